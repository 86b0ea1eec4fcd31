package impact.peacemaker.resources.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The data translation manager, run as its users run it, lists an action the translation lacks in the missing file.
 */
class TranslationManagerDataTest {

	@Test
	void anActionMissingFromTheTranslationIsListedAsMissing(@TempDir Path pDir) throws Exception {
		Path lData = Files.createDirectories(pDir.resolve("impact/peacemaker/resources/data"));
		Path lOut = Files.createDirectories(pDir.resolve("src/impact/peacemaker/resources/data"));
		DataDocument lArabic = DataDocument.Factory.parse(getClass().getClassLoader().getResource("impact/peacemaker/resources/data/data.ar.xml"));
		XmlPlayerActions lActions = lArabic.getData().getGameArray(0).getPlayerActions();
		String lDropped = lActions.getPlayerActionArray(0).getActionID();
		lActions.removePlayerAction(0);
		lArabic.save(lData.resolve("data.ar.xml").toFile());
		DataDocument lEmpty = DataDocument.Factory.newInstance();
		lEmpty.addNewData();
		lEmpty.save(lData.resolve("data.new.ar.xml").toFile());
		lEmpty.save(lData.resolve("data.new.he.xml").toFile());

		Process lRun = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				pDir + File.pathSeparator + System.getProperty("java.class.path"), TranslationManagerData.class.getName())
				.directory(pDir.toFile()).redirectErrorStream(true).redirectOutput(pDir.resolve("log").toFile()).start();
		assertEquals(0, lRun.waitFor());

		XmlGame lMissing = DataDocument.Factory.parse(lOut.resolve("data.missing.ar.xml").toFile()).getData().getGameArray(0);
		assertTrue(Arrays.stream(lMissing.getPlayerActions().getPlayerActionArray()).anyMatch(a -> a.getActionID().equals(lDropped)));
		assertTrue(Files.readString(pDir.resolve("log")).contains(lDropped));
	}
}
