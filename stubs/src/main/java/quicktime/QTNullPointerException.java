/*
 * Stand-in for QuickTime for Java: quicktime.QTNullPointerException, part of the media player
 * stand-in (a plain clock-driven player, not a decoder). The stand-in never throws it.
 */
package quicktime;

/**
 * Use of a QuickTime object whose native part is gone.
 */
public class QTNullPointerException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
