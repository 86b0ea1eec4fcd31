/*
 * Stand-in for QuickTime for Java: quicktime.QTException, the checked error of the media player
 * stand-in (a plain clock-driven player, not a decoder).
 */
package quicktime;

/**
 * Failure of a QuickTime call.
 */
public class QTException extends Exception {
	private static final long serialVersionUID = 1L;

	public QTException(String message) {
		super(message);
	}
}
