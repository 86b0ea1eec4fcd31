/*
 * Stand-in for QuickTime for Java: quicktime.app.view.QTFactory, part of the media player stand-in
 * (a plain clock-driven player, not a decoder).
 */
package quicktime.app.view;

import quicktime.std.movies.Movie;

/**
 * Makes the views of movies.
 */
public final class QTFactory {
	public static QTComponent makeQTComponent(Movie movie) {
		return new QTComponent();
	}
}
