/*
 * Stand-in for QuickTime for Java: quicktime.std.movies.media.DataRef, part of the media player
 * stand-in (a plain clock-driven player, not a decoder).
 */
package quicktime.std.movies.media;

/**
 * A reference to the data of a movie, by URL.
 */
public class DataRef {
	private final String fUrl;

	public DataRef(String url) {
		fUrl = url;
	}

	public String getUniversalResourceLocator() {
		return fUrl;
	}
}
