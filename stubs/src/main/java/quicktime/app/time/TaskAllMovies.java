/*
 * Stand-in for QuickTime for Java: quicktime.app.time.TaskAllMovies, part of the media player
 * stand-in (a plain clock-driven player, not a decoder). Its clocks run by themselves, so there is
 * nothing to task.
 */
package quicktime.app.time;

/**
 * Keeps the movies playing.
 */
public final class TaskAllMovies {
	public static void addMovieAndStart() {
	}

	public static void removeMovie() {
	}
}
