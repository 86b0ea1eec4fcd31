/*
 * Drives ScrollingLabel's timers in real time. The fade tests count down a latch from the label's
 * end listener. The motion tests read the label's position after sleeps, so their bounds are wide
 * enough to allow for timer jitter.
 */
package impact.peacemaker.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A scrolling label moves at its speed and tells its listener when its fades are done.
 */
class ScrollingLabelTest {

	@Test
	void fadeCyclesEndHiddenAndCallTheListenerBack() throws Exception {
		CountDownLatch lDone = new CountDownLatch(1);
		ScrollingLabel lLabel = label(lDone);
		lLabel.setVisible(false);
		// With label's 100 ms fades and 50 ms show and hide times, two cycles fit well inside the
		// five-second wait.
		lLabel.cycleFade(2);
		assertTrue(lDone.await(5, TimeUnit.SECONDS));
		assertFalse(lLabel.isVisible());
	}

	@Test
	void aCancelledCycleDoesNotCallTheListener() throws Exception {
		CountDownLatch lDone = new CountDownLatch(1);
		ScrollingLabel lLabel = label(lDone);
		lLabel.cycleFade(1);
		Thread.sleep(60);
		// Cancelling 60 ms into a single cycle must keep the listener silent for the next 600 ms.
		lLabel.cancel();
		assertFalse(lDone.await(600, TimeUnit.MILLISECONDS));
	}

	@Test
	void animateMovesUntilStopped() throws Exception {
		ScrollingLabel lLabel = new ScrollingLabel("news");
		lLabel.setInitLocation(100, 100);
		lLabel.setXPixPerSecond(200);
		lLabel.setYPixPerSecond(-100);
		lLabel.animate();
		Thread.sleep(300);
		lLabel.stop();
		Thread.sleep(100);
		// An empty invokeAndWait lets queued Swing location updates run before the position is
		// read.
		SwingUtilities.invokeAndWait(() -> { });
		int lX = lLabel.getX();
		// At 200 px/s for about 0.3 s, x nears 100 + 60 = 160; at -100 px/s, y nears 100 - 30 =
		// 70.
		assertTrue(lX > 110 && lX < 240, "x " + lX);
		assertTrue(lLabel.getY() < 90, "y " + lLabel.getY());
		Thread.sleep(200);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(lX, lLabel.getX());
	}

	@Test
	void aLoopGoesBackToTheStartAfterItsDistance() throws Exception {
		ScrollingLabel lLabel = new ScrollingLabel("news");
		lLabel.setInitLocation(0, 0);
		lLabel.setXPixPerSecond(-400);
		lLabel.setLoop(true, 50);
		lLabel.animate();
		int lMin = 0;
		for (int i = 0; i < 20; i++) {
			Thread.sleep(25);
			lMin = Math.min(lMin, lLabel.getX());
		}
		lLabel.stop();
		// At -400 px/s for about 0.5 s, x would reach -200 without a loop; resetting after 50 px
		// keeps the minimum near -50.
		assertTrue(lMin <= -30 && lMin > -120, "min x " + lMin);
	}

	private static ScrollingLabel label(CountDownLatch aDone) {
		ScrollingLabel lLabel = new ScrollingLabel(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), aDone::countDown);
		lLabel.setFadeTime(100);
		lLabel.setShowTime(50);
		lLabel.setHideTime(50);
		return lLabel;
	}
}
