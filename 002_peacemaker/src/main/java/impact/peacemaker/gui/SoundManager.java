package impact.peacemaker.gui;

import java.util.HashMap;

import quicktime.app.time.TaskAllMovies;
import quicktime.std.StdQTException;
import quicktime.std.movies.Movie;
import quicktime.std.movies.media.DataRef;

/**
 * plays sound effects and music through QuickTime movies.
 *
 */

public class SoundManager {
	/**
	 * Singleton design pattern
	 */
	private static SoundManager INSTANCE = new SoundManager();

	private Movie fMusicMovie;

	private final HashMap<String, Movie> fMovies = new HashMap<String, Movie>();

	public static SoundManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Name of the music last started; restartMusic uses it.
	 */
	private static String fCurrentMusic = null;

	/**
	 * does nothing
	 * 
	 */
	public static void reinit() {
	}

	/**
	 * forgets the loaded sounds and stops the music
	 */
	public static void stopAll() {
		try {
			// Clearing the cache makes the next play of an effect load it again from disk.
			INSTANCE.fMovies.clear();
			if (INSTANCE.fMusicMovie != null) {
				INSTANCE.fMusicMovie.stop();
				INSTANCE.fMusicMovie = null;
			}
		}
		catch (StdQTException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		catch (Error e) {
			e.printStackTrace();
		}
	}

	public static void restartMusic() {
		// aNew true reloads the track even when the name is unchanged.
		INSTANCE.playSound(fCurrentMusic, true, true);
	}

	private void playSoundQt(String aResourceName, boolean aLoop, boolean aNew, float aVolume) {
		if (aResourceName == null) {
			return;
		}

		final String lLowerResource = aResourceName.toLowerCase();
		// The extension decides the kind. Names ending in .wav, in any case, are effects cached
		// per name. Any other name is music, and only one music movie is held at a time.
		if (lLowerResource.endsWith(".wav")) {// sound
			try {
				boolean lSoundOn = UserConfigSettings.getInstance().isSoundEffectsOn();
				if (!lSoundOn) {
					return;
				}
				Movie movie = fMovies.get(aResourceName);
				// The first play loads from Config.TEMP_DIR and caches the movie. Later plays stop
				// and rewind the cached movie instead of loading it.
				if (movie == null) {// resource not loaded yet
					String file = "file://" + Config.TEMP_DIR + aResourceName;
					DataRef ref = new DataRef(file);
					// 1: create the movie active
					movie = Movie.fromDataRef(ref, 1);
					fMovies.put(aResourceName, movie);
					// loop the sound
					if (aLoop) {
						// The loop flag is set only on loading, so a cached effect keeps the
						// looping chosen on its first play.
						movie.getTimeBase().setFlags(1);
					}
					TaskAllMovies.addMovieAndStart();
				}
				else {
					movie.stop();
				}
				movie.setActive(true);
				movie.goToBeginning();
				movie.setVolume(aVolume);
				movie.start();
			}
			catch (Exception | Error e) {
				// errors of the sound system are ignored
			}

		}
		else {// music
			boolean lMusicOn = UserConfigSettings.getInstance().isMusicOn();

			if (!lMusicOn) {
				return;
			}
			// The same music name without aNew is a no-op, so repeated calls do not restart the
			// track.
			if (!aNew && SoundManager.fCurrentMusic != null && SoundManager.fCurrentMusic.equals(aResourceName)) {
				return; // Don't reload existing music
			}
			try {
				String file = "file://" + Config.TEMP_DIR + aResourceName;
				DataRef ref = new DataRef(file);
				Movie movie = Movie.fromDataRef(ref, 1);
				// loop the music
				movie.getTimeBase().setFlags(1);
				// The new track starts silent. lowerMusic with aNew false fades the old track on
				// this thread before raiseMusic fades the new one in on its own thread.
				movie.setVolume(0);
				lowerMusic(fMusicMovie, false);
				fMusicMovie = null;
				raiseMusic(movie);
				fMusicMovie = movie;
				SoundManager.fCurrentMusic = aResourceName;
			}
			catch (Exception | Error e) {
				// errors of the sound system are ignored
			}
		}
	}

	/**
	 * stops music
	 */
	public void stopMusic() {
		if (fMusicMovie != null) {
			try {
				fMusicMovie.setRate(0);
				fMusicMovie.setActive(false);
				TaskAllMovies.removeMovie();
			}
			catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
	}

	/**
	 * plays sound <code>aResourceName</code> at the default volume
	 * 
	 * @param aResourceName
	 *           resource name.
	 * @param aLoop
	 *           boolean loop or no loop.
	 * @param aNew
	 *           boolean whether music that is already playing gets restarted.
	 */
	public void playSound(String aResourceName, boolean aLoop, boolean aNew) {
		playSound(aResourceName, aLoop, 0.45f, aNew);
	}

	/**
	 * plays sound <code>aResourceName</code> <br>
	 * volume setting 0-1
	 * 
	 * @param aResourceName
	 *           resource name.
	 * @param aLoop
	 *           boolean loop or no loop.
	 * @param aNew
	 *           boolean whether music that is already playing gets restarted.
	 * @param aVolume
	 *           volumn's float value. (0 <= aVolume <= 1)
	 */
	public void playSound(String aResourceName, boolean aLoop, float aVolume, boolean aNew) {
		playSoundQt(aResourceName, aLoop, aNew, aVolume);
	}

	/**
	 * stops sound
	 * 
	 * @param aResourceName
	 */
	public void stopSound(String aResourceName) {
		// Only effects already played can be stopped; an unknown name does nothing.
		Movie movie = fMovies.get(aResourceName);
		if (movie != null) {
			try {
				movie.stop();
			}
			catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
	}

	/**
	 * makes music fade out
	 */
	public void lowerMusic() {
		lowerMusic(fMusicMovie, false);
	}

	/**
	 * makes music fade out
	 */
	public void lowerMusic(final Movie aMovie, boolean aNew) {
		if (aMovie == null) {
			return;
		}
		boolean lMusicOn = UserConfigSettings.getInstance().isMusicOn();

		if (!lMusicOn) {
			return;
		}

		Thread lThread = new Thread() {
			@Override
			public void run() {
				float para = 0.75f;

				if (aMovie != null) {
					try {
						para = aMovie.getVolume();
					}
					catch (Exception e) {
						System.out.println(e.getMessage());
					}
					// Steps down by 0.05 every 20 ms. From 0.75 that is about 15 steps, roughly
					// 300 ms.
					while (para > 0) {
						try {
							aMovie.setVolume(para);
							Thread.sleep(20);
						}
						catch (Exception e) {
							System.out.println(e.getMessage());
						}
						para -= 0.05f;
					}
					try {
						fMusicMovie.setRate(0);
						fMusicMovie.setActive(false);
						TaskAllMovies.removeMovie();
					}
					catch (Exception e) {
						System.out.println(e.getMessage());
					}
				}
			}
		};

		// aNew true fades in the background; false blocks the caller until the fade is done.
		if (aNew) {
			lThread.start();
		}
		else {
			lThread.run();
		}
	}

	/**
	 * makes music raise to volume level 0.75 and start when necessary
	 */
	public void raiseMusic() {
		raiseMusic(fMusicMovie);
	}

	/**
	 * makes music raise to volume level 0.75 and start when necessary
	 */
	public void raiseMusic(final Movie aMovie) {
		boolean lMusicOn = UserConfigSettings.getInstance().isMusicOn();

		if (!lMusicOn) {
			return;
		}

		Thread lThread = new Thread() {
			@Override
			public void run() {
				float para = 0;
				if (aMovie != null) {
					try {
						TaskAllMovies.addMovieAndStart();
						aMovie.setActive(true);
						aMovie.setRate(1);
					}
					catch (Exception e) {
						System.out.println(e.getMessage());
					}
					try {
						para = aMovie.getVolume();
					}
					catch (Exception e) {
						System.out.println(e.getMessage());
					}
					// Steps up by 0.05 every 20 ms until reaching 0.75. From silence that is about
					// 15 steps, roughly 300 ms.
					while (para < 0.75) {
						try {
							aMovie.setVolume(para);
							Thread.sleep(20);
						}
						catch (Exception e) {
							System.out.println(e.getMessage());
						}
						para += 0.05f;
					}
				}
			}
		};

		lThread.start();

	}

}
