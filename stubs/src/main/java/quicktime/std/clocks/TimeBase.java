/*
 * Stand-in for QuickTime for Java: quicktime.std.clocks.TimeBase, the clock of one movie in the
 * media player stand-in (a plain clock-driven player, not a decoder). Time is in milliseconds;
 * every movie plays for DURATION, then stops at its end, unless it loops.
 */
package quicktime.std.clocks;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The clock of a movie: time, rate, loop flag and the armed end callback.
 */
public class TimeBase {
	/** Play time of a movie, in milliseconds. */
	private static final int DURATION = 1500;

	/** Runs the ends of the movies, outside any lock of the clocks. */
	private static final ScheduledExecutorService ENDS = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread lThread = new Thread(r, "QuickTime movie ends");
		lThread.setDaemon(true);
		return lThread;
	});

	private int fTime = 0;
	private long fSince = 0;
	private float fRate = 0;
	private int fFlags = 0;
	/** Counts the changes of the clock; an end planned before the last change is void. */
	private int fRun = 0;

	ExtremesCallBack fCallBack = null;

	/**
	 * @param flags 1: loop
	 */
	public synchronized void setFlags(int flags) {
		fFlags = flags;
	}

	public synchronized int getTime() {
		int lTime = fTime + (int) ((System.currentTimeMillis() - fSince) * fRate);
		return (fFlags & 1) != 0 ? lTime % DURATION : Math.min(lTime, DURATION);
	}

	public synchronized void setTime(int time) {
		fTime = time;
		restart();
	}

	public synchronized void setRate(float rate) {
		fTime = getTime();
		fRate = rate;
		restart();
	}

	private void restart() {
		fSince = System.currentTimeMillis();
		final int lRun = ++fRun;
		if (fRate > 0 && (fFlags & 1) == 0) {
			ENDS.schedule(() -> end(lRun), (long) ((DURATION - fTime) / fRate), TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * The movie reached its end: it stops there and runs the armed callback once.
	 */
	private void end(int run) {
		ExtremesCallBack lCallBack;
		synchronized (this) {
			if (run != fRun) {
				return;
			}
			fTime = DURATION;
			fRate = 0;
			fRun++;
			lCallBack = fCallBack;
			fCallBack = null;
		}
		if (lCallBack != null) {
			lCallBack.execute();
		}
	}
}
