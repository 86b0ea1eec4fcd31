/*
 * Stand-in for QuickTime for Java: quicktime.QTSession, part of the media player stand-in
 * (a plain clock-driven player, not a decoder). Opening always succeeds: there is no native
 * library to set up, the session state is only recorded.
 */
package quicktime;

/**
 * The QuickTime session.
 */
public final class QTSession {
	private static boolean fInitialized = false;

	public static void open() {
		fInitialized = true;
	}

	public static void close() {
		fInitialized = false;
	}

	public static void initialize(int flags) {
		fInitialized = true;
	}

	public static boolean isInitialized() {
		return fInitialized;
	}

	public static void enterMovies() {
	}

	public static void exitMovies() {
	}

	public static void terminate() {
		fInitialized = false;
	}
}
