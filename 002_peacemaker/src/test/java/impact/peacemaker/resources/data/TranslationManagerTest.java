package impact.peacemaker.resources.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.apache.xmlbeans.XmlObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The translation managers, run as their users run them, list what the translation lacks in the missing file.
 */
class TranslationManagerTest {

	@Test
	void anActionMissingFromTheTranslationIsListedAsMissing(@TempDir Path pDir) throws Exception {
		DataDocument lArabic = DataDocument.Factory.parse(getClass().getClassLoader().getResource("impact/peacemaker/resources/data/data.ar.xml"));
		XmlPlayerActions lActions = lArabic.getData().getGameArray(0).getPlayerActions();
		String lDropped = lActions.getPlayerActionArray(0).getActionID();
		lActions.removePlayerAction(0);
		DataDocument lEmpty = DataDocument.Factory.newInstance();
		lEmpty.addNewData();
		Path lOut = run(pDir, TranslationManagerData.class, "data", lArabic, lEmpty);

		XmlGame lMissing = DataDocument.Factory.parse(lOut.resolve("data.missing.ar.xml").toFile()).getData().getGameArray(0);
		assertTrue(Arrays.stream(lMissing.getPlayerActions().getPlayerActionArray()).anyMatch(a -> a.getActionID().equals(lDropped)));
		assertTrue(Files.readString(pDir.resolve("log")).contains(lDropped));
	}

	@Test
	void anEventMissingFromTheTranslationIsListedAsMissing(@TempDir Path pDir) throws Exception {
		EventDataDocument lArabic = EventDataDocument.Factory.parse(getClass().getClassLoader().getResource("impact/peacemaker/resources/data/events.ar.xml"));
		String lDropped = lArabic.getEventData().getEventArray(0).getID();
		lArabic.getEventData().removeEvent(0);
		EventDataDocument lEmpty = EventDataDocument.Factory.newInstance();
		lEmpty.addNewEventData();
		Path lOut = run(pDir, TranslationManagerEvents.class, "events", lArabic, lEmpty);

		XmlEvent[] lMissing = EventDataDocument.Factory.parse(lOut.resolve("events.missing.ar.xml").toFile()).getEventData().getEventArray();
		assertTrue(Arrays.stream(lMissing).anyMatch(e -> e.getID().equals(lDropped)));
	}

	/**
	 * Runs the tool's main in a folder that holds the translation and the translators' new files on its
	 * class path, and returns the folder the tool writes into.
	 */
	private Path run(Path pDir, Class<?> pTool, String pFile, XmlObject pTranslation, XmlObject pNew) throws Exception {
		Path lData = Files.createDirectories(pDir.resolve("impact/peacemaker/resources/data"));
		Path lOut = Files.createDirectories(pDir.resolve("src/impact/peacemaker/resources/data"));
		pTranslation.save(lData.resolve(pFile + ".ar.xml").toFile());
		pNew.save(lData.resolve(pFile + ".new.ar.xml").toFile());
		pNew.save(lData.resolve(pFile + ".new.he.xml").toFile());
		Process lRun = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				pDir + File.pathSeparator + System.getProperty("java.class.path"), pTool.getName())
				.directory(pDir.toFile()).redirectErrorStream(true).redirectOutput(pDir.resolve("log").toFile()).start();
		assertEquals(0, lRun.waitFor());
		return lOut;
	}
}
