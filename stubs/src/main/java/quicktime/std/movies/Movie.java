/*
 * Stand-in for QuickTime for Java: quicktime.std.movies.Movie, part of the media player stand-in
 * (a plain clock-driven player, not a decoder): a movie opens from an existing file and then only
 * runs its clock; nothing is decoded, shown or heard.
 */
package quicktime.std.movies;

import java.io.File;

import quicktime.std.StdQTException;
import quicktime.std.clocks.TimeBase;
import quicktime.std.movies.media.DataRef;

/**
 * A movie: its clock and its volume.
 */
public class Movie {
	private final TimeBase fTimeBase = new TimeBase();
	private float fVolume = 1;

	/**
	 * Opens the movie of a <code>file://</code> reference: a new movie, stopped at time 0.
	 * 
	 * @throws StdQTException if the file does not exist
	 */
	public static Movie fromDataRef(DataRef ref, int flags) throws StdQTException {
		String lUrl = ref.getUniversalResourceLocator();
		if (!lUrl.startsWith("file://") || !new File(lUrl.substring(7)).isFile()) {
			throw new StdQTException("Cannot open movie: " + lUrl);
		}
		return new Movie();
	}

	public TimeBase getTimeBase() {
		return fTimeBase;
	}

	public void start() throws StdQTException {
		fTimeBase.setRate(1);
	}

	public void stop() throws StdQTException {
		fTimeBase.setRate(0);
	}

	public void setRate(float rate) {
		fTimeBase.setRate(rate);
	}

	public int getTime() {
		return fTimeBase.getTime();
	}

	public void setTimeValue(int time) {
		fTimeBase.setTime(time);
	}

	public void goToBeginning() {
		fTimeBase.setTime(0);
	}

	public float getVolume() {
		return fVolume;
	}

	public void setVolume(float volume) {
		fVolume = volume;
	}

	/**
	 * Does nothing: the clock of the stand-in needs no tasking.
	 */
	public void setActive(boolean active) {
	}

	/**
	 * Does nothing: the stand-in draws no frames.
	 */
	public void update() {
	}
}
