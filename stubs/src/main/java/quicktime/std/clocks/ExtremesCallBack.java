/*
 * Stand-in for QuickTime for Java: quicktime.std.clocks.ExtremesCallBack, part of the media player
 * stand-in (a plain clock-driven player, not a decoder).
 */
package quicktime.std.clocks;

/**
 * A one-shot callback run when a movie plays to its end. The stand-in knows only the stop
 * extreme (flag 2).
 */
public abstract class ExtremesCallBack {
	private final TimeBase fTimeBase;

	public ExtremesCallBack(TimeBase base, int flags) {
		fTimeBase = base;
	}

	/**
	 * Arms the callback: <code>execute()</code> runs once, on another thread, when the movie plays to its end.
	 */
	public void callMeWhen() {
		synchronized (fTimeBase) {
			fTimeBase.fCallBack = this;
		}
	}

	public void cancelAndCleanup() {
		synchronized (fTimeBase) {
			if (fTimeBase.fCallBack == this) {
				fTimeBase.fCallBack = null;
			}
		}
	}

	public abstract void execute();
}
