/*
 * Runs the console programs through their main methods in two ways. The engine run and the Reuters
 * counter each start a child JVM with this test's class path, headless, with home and working
 * folder set to a temporary folder. The image and sound list tools run in this JVM with System.out
 * redirected. The checks look at printed text or, for the counter, at the file it writes.
 */
package impact.peacemaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import impact.peacemaker.resources.images.ImageListManager2;
import impact.peacemaker.resources.sound.events.SoundListManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The console programs run through their main: the engine run and the resource tools.
 */
class ProgramsTest {

	@Test
	void theEngineRunPrintsTheEventsOfItsTurns(@TempDir File aDir) throws Exception {
		String lOut = run(aDir, "impact.peacemaker.engine.PeaceMaker2");
		// Default toString of a GameEvent, class name then "@", at the start of a line shows the
		// events were printed.
		assertTrue(lOut.contains("\nimpact.peacemaker.engine.GameEvent@"), lOut);
	}

	@Test
	void theImageListsArePrintedAsXml() throws Exception {
		String lImages = "(  <Data:Image>[^/<]+\\.png</Data:Image>\n)+";
		assertTrue(out(() -> ImageListManager2.main(null)).matches("<Data:Actions>\n" + lImages + "</Data:Actions>\n<Data:Feedback>\n"
				+ lImages + "</Data:Feedback>\n<Data:AI>\n" + lImages + "</Data:AI>\n"));
	}

	@Test
	void theEventSoundNamesArePrinted() throws Exception {
		assertTrue(out(() -> SoundListManager.main(null)).contains("\"ais_Cheer_ST.wav\",\n"));
	}

	@Test
	void theReutersCounterRunsWithItsWindowsPathsAndWritesItsCount(@TempDir File aDir) throws Exception {
		run(aDir, "impact.peacemaker.resources.images.ReutersCounter");
		// Where backslash and colon are plain file-name characters, the counter's Windows path is
		// a relative name, so the file lands in the working folder aDir.
		assertEquals("TOTAL REUTERS FILES: 0\nDUPLICATE FILES: 0\nUNIQUE REUTERS: 0",
				Files.readString(new File(aDir, "C:\\output.txt").toPath()));
	}

	/** Runs a main in a child JVM in a folder and returns what it printed. */
	private static String run(File aDir, String aMain) throws Exception {
		Process lRun = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
				"-Duser.home=" + aDir, "-cp", System.getProperty("java.class.path"), aMain)
				.directory(aDir).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		// All output is read before waitFor, so a full pipe cannot block the child; standard error
		// is discarded for the same reason.
		String lOut = new String(lRun.getInputStream().readAllBytes());
		// waitFor returns false if the child is still running after 60 seconds.
		assertTrue(lRun.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, lRun.exitValue());
		return lOut;
	}

	/** What a main prints to System.out. */
	private static String out(Runnable aMain) {
		PrintStream lOut = System.out;
		ByteArrayOutputStream lBytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(lBytes));
		try {
			aMain.run();
		}
		finally {
			System.setOut(lOut);
		}
		return lBytes.toString();
	}
}
