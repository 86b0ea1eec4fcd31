/*
 * Stand-in for QuickTime for Java: quicktime.std.StdQTException, part of the media player
 * stand-in (a plain clock-driven player, not a decoder).
 */
package quicktime.std;

import quicktime.QTException;

/**
 * Failure reported by a QuickTime toolbox call.
 */
public class StdQTException extends QTException {
	private static final long serialVersionUID = 1L;

	public StdQTException(String message) {
		super(message);
	}
}
