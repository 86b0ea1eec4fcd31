/*
 * Runs TranslationManagerData and TranslationManagerEvents as child Java processes in a temporary
 * folder and parses the files they write. Each test feeds the tools the bundled Arabic data or
 * events with one entry removed, stripped or renamed. The run helper saves the translation and the
 * new-translation files under a resource folder at the front of the child's class path, and
 * returns the src folder whose merged and missing files the tests read. The two nested classes
 * give the final-check methods a main, so they start the same way as the tools.
 */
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
 * The translation managers, run as their users run them, merge the translation by id, list what it lacks in the
 * missing file and, in their final checks, write the proofed Arabic texts into the final file.
 */
class TranslationManagerTest {

	/** The integration folder that the final checks read from, a file name prefix outside Windows. */
	private static final String INTEGRATION = "C:\\code\\main integration\\";

	@Test
	void anActionMissingFromTheTranslationIsListedAsMissing(@TempDir Path pDir) throws Exception {
		DataDocument lArabic = DataDocument.Factory.parse(getClass().getClassLoader().getResource("impact/peacemaker/resources/data/data.ar.xml"));
		XmlPlayerActions lActions = lArabic.getData().getGameArray(0).getPlayerActions();
		// Removing the first action from the translation must make the tool list its id as missing
		// and write that id to the log.
		String lDropped = lActions.getPlayerActionArray(0).getActionID();
		lActions.removePlayerAction(0);
		DataDocument lEmpty = DataDocument.Factory.newInstance();
		lEmpty.addNewData();
		// The new-translation files get an empty document holding only its root data element.
		Path lOut = run(pDir, TranslationManagerData.class, "data", lArabic, lEmpty);

		XmlGame lMissing = DataDocument.Factory.parse(lOut.resolve("data.missing.ar.xml").toFile()).getData().getGameArray(0);
		assertTrue(Arrays.stream(lMissing.getPlayerActions().getPlayerActionArray()).anyMatch(a -> a.getActionID().equals(lDropped)));
		assertTrue(Files.readString(pDir.resolve("log")).contains(lDropped));
	}

	@Test
	void aTranslatedActionWithoutSubActionsIsMerged(@TempDir Path pDir) throws Exception {
		DataDocument lArabic = DataDocument.Factory.parse(getClass().getClassLoader().getResource("impact/peacemaker/resources/data/data.ar.xml"));
		XmlMenuAction lAction = lArabic.getData().getGameArray(0).getPlayerActions().getPlayerActionArray(0);
		// Strips every sub-action so that the merge is tested on an action that has none.
		while (lAction.sizeOfSubActionArray() > 0) {
			lAction.removeSubAction(0);
		}
		DataDocument lEmpty = DataDocument.Factory.newInstance();
		lEmpty.addNewData();
		Path lOut = run(pDir, TranslationManagerData.class, "data", lArabic, lEmpty);

		XmlGame lMerged = DataDocument.Factory.parse(lOut.resolve("data.merged.ar.xml").toFile()).getData().getGameArray(0);
		assertTrue(Arrays.stream(lMerged.getPlayerActions().getPlayerActionArray()).anyMatch(a -> a.getActionID().equals(lAction.getActionID())));
	}

	@Test
	void theFinalArabicDataTakesTheProofedTexts(@TempDir Path pDir) throws Exception {
		DataDocument lArabic = DataDocument.Factory.parse(getClass().getClassLoader().getResource("impact/peacemaker/resources/data/data.ar.xml"));
		// The proofed copy differs only in the first action's header, so "proofed" in the final
		// file shows that the proofed text was taken.
		DataDocument lProofed = (DataDocument) lArabic.copy();
		lProofed.getData().getGameArray(0).getPlayerActions().getPlayerActionArray(0).getMenuData().getHeader().setStringValue("proofed");
		// pDir is also the child's working folder. Outside Windows, these names resolve relative
		// to pDir, so they are the same files that a relative open in the child reaches.
		for (String lName : new String[] { "hebrew\\data.he.xml", "hebrew\\data.new.he.xml", "arabic\\data.noproof.ar.xml" }) {
			lArabic.save(pDir.resolve(INTEGRATION + lName).toFile());
		}
		lProofed.save(pDir.resolve(INTEGRATION + "arabic\\data.proof.ar.xml").toFile());
		// The translation and the new files are both the unchanged Arabic data, so the proofed
		// header can only come from the proof file saved above.
		run(pDir, ValidateData.class, "data", lArabic, lArabic);

		XmlGame lFinal = DataDocument.Factory.parse(pDir.resolve(INTEGRATION + "arabic\\data.final.ar.xml").toFile()).getData().getGameArray(0);
		assertEquals("proofed", lFinal.getPlayerActions().getPlayerActionArray(0).getMenuData().getHeader().getStringValue());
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

	@Test
	void aTranslatedEventWithTheIdPrefixIsMerged(@TempDir Path pDir) throws Exception {
		EventDataDocument lArabic = EventDataDocument.Factory.parse(getClass().getClassLoader().getResource("impact/peacemaker/resources/data/events.ar.xml"));
		String lId = lArabic.getEventData().getEventArray(0).getID();
		// The "EVENT_ID: " prefix goes on the translated id; the assertion then looks for the
		// event under its bare id in the merged file.
		lArabic.getEventData().getEventArray(0).setID("EVENT_ID: " + lId);
		EventDataDocument lEmpty = EventDataDocument.Factory.newInstance();
		lEmpty.addNewEventData();
		Path lOut = run(pDir, TranslationManagerEvents.class, "events", lArabic, lEmpty);

		XmlEvent[] lMerged = EventDataDocument.Factory.parse(lOut.resolve("events.merged.ar.xml").toFile()).getEventData().getEventArray();
		assertTrue(Arrays.stream(lMerged).anyMatch(e -> e.getID().equals(lId)));
	}

	@Test
	void aHebrewFileWithFewerEventsStillGivesTheFinalArabicFile(@TempDir Path pDir) throws Exception {
		EventDataDocument lArabic = EventDataDocument.Factory.parse(getClass().getClassLoader().getResource("impact/peacemaker/resources/data/events.ar.xml"));
		EventDataDocument lHebrew = (EventDataDocument) lArabic.copy();
		// The Hebrew files lose their last event, yet the final Arabic file must still hold every
		// Arabic event.
		lHebrew.getEventData().removeEvent(lHebrew.getEventData().sizeOfEventArray() - 1);
		for (String lName : new String[] { "arabic\\events.proof.ar.xml", "arabic\\events.noproof.ar.xml", "arabic\\events.new.ar.xml" }) {
			lArabic.save(pDir.resolve(INTEGRATION + lName).toFile());
		}
		for (String lName : new String[] { "hebrew\\events.he.xml", "hebrew\\events.new.he.xml" }) {
			lHebrew.save(pDir.resolve(INTEGRATION + lName).toFile());
		}
		run(pDir, ValidateEvents.class, "events", lArabic, lArabic);

		XmlEvent[] lFinal = EventDataDocument.Factory.parse(pDir.resolve(INTEGRATION + "arabic\\events.final.ar.xml").toFile()).getEventData().getEventArray();
		assertEquals(lArabic.getEventData().sizeOfEventArray(), lFinal.length);
	}

	/** Merges, then checks the final Arabic data against the proofed and Hebrew files. */
	static class ValidateData {
		public static void main(String[] pArgs) {
			// Uses the same language code and base name that run saves the files under.
			new TranslationManagerData("ar", "data").validateData();
		}
	}

	/** Merges, then checks the final Arabic events against the proofed and Hebrew files. */
	static class ValidateEvents {
		public static void main(String[] pArgs) {
			new TranslationManagerEvents("ar", "events").validateFiles();
		}
	}

	/**
	 * Runs the tool's main in a folder that holds the translation and the translators' new files on its
	 * class path, and returns the folder the tool writes into.
	 */
	private Path run(Path pDir, Class<?> pTool, String pFile, XmlObject pTranslation, XmlObject pNew) throws Exception {
		// The translation is saved under the package path of the bundled resources, so with pDir
		// first on the class path the child loads it ahead of the bundled copy.
		Path lData = Files.createDirectories(pDir.resolve("impact/peacemaker/resources/data"));
		Path lOut = Files.createDirectories(pDir.resolve("src/impact/peacemaker/resources/data"));
		pTranslation.save(lData.resolve(pFile + ".ar.xml").toFile());
		pNew.save(lData.resolve(pFile + ".new.ar.xml").toFile());
		// The same document goes to both the Arabic and the Hebrew new files.
		pNew.save(lData.resolve(pFile + ".new.he.xml").toFile());
		// Starts the current Java runtime with pDir ahead of the test class path, working in pDir.
		// All output goes to the log file that the first test reads.
		Process lRun = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				pDir + File.pathSeparator + System.getProperty("java.class.path"), pTool.getName())
				.directory(pDir.toFile()).redirectErrorStream(true).redirectOutput(pDir.resolve("log").toFile()).start();
		// A nonzero exit from the tool fails the test before any output is parsed.
		assertEquals(0, lRun.waitFor());
		return lOut;
	}
}
