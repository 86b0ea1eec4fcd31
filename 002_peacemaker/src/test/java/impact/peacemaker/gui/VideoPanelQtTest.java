/*
 * Checks that postVideoAction runs only for a video that plays to its end. Three panels share one
 * empty temporary movie file: all three are opened, two are played and one of those is stopped.
 * Each panel has its own counter that records its end calls.
 */
package impact.peacemaker.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/**
 * The end of a movie closes its video panel.
 */
class VideoPanelQtTest {

	@Test
	void onlyAPlayedMovieEndsItsVideo() throws Exception {
		// the movie file, where the game looks for its media
		Path lDir = Path.of(Config.TEMP_DIR);
		// Records the topmost folder this test creates, or null if the temp folder already exists,
		// so the finally block deletes only what the test made.
		Path lMade = Files.exists(lDir) ? null : Files.exists(lDir.getParent()) ? lDir : lDir.getParent();
		Path lFile = Files.createTempFile(Files.createDirectories(lDir), "movie", ".mp4");
		try {
			AtomicInteger lOpened = new AtomicInteger(), lPlayed = new AtomicInteger(), lStopped = new AtomicInteger();
			VideoPanelQt.startup();
			VideoPanelQt lOpenedVideo = video(lFile, lOpened), lPlayedVideo = video(lFile, lPlayed), lStoppedVideo = video(lFile, lStopped);
			lOpenedVideo.open();
			lPlayedVideo.open();
			lStoppedVideo.open();
			lPlayedVideo.play();
			lStoppedVideo.play();
			Thread.sleep(700);
			lStoppedVideo.stop();
			Thread.sleep(2000);
			assertEquals(0, lOpened.get());
			assertEquals(1, lPlayed.get());
			assertEquals(0, lStopped.get());
		} finally {
			Files.delete(lFile);
			// Deletes from the temp folder upward, children before parents, while the path is
			// still inside the folder the test made.
			for (Path lPath = lDir; lMade != null && lPath.startsWith(lMade); lPath = lPath.getParent()) {
				Files.delete(lPath);
			}
		}
	}

	private static VideoPanelQt video(Path file, AtomicInteger ends) {
		return new VideoPanelQt(null, "", file.getFileName().toString(), 100, 100, 0, 0, false, true, Color.BLACK) {
			private static final long serialVersionUID = 1L;

			public void postVideoAction() {
				ends.incrementAndGet();
			}
		};
	}
}
