/*
 * Plays a QuickTime movie file from the temp directory inside a Swing panel, and hides the panel
 * when the movie ends, when it is clicked, or when it fails to open. Static methods manage the one
 * shared QuickTime session: startup opens it and sets fOk, and every instance method checks fOk
 * before touching QuickTime. shutdown, pauseAndClose and resumeAndOpen act on fCurrentVideo, the
 * panel that play last registered. A panel is used by calling open to build the movie and its
 * component and then play; setFile stops and resets the panel before a new file is opened. All
 * QuickTime work is serialised on one static lock, and the end-of-movie callback, a mouse press
 * and a failed open all finish through postVideoAction.
 */
package impact.peacemaker.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import quicktime.QTException;
import quicktime.QTNullPointerException;
import quicktime.QTSession;
import quicktime.app.view.QTComponent;
import quicktime.app.view.QTFactory;
import quicktime.std.StdQTException;
import quicktime.std.clocks.ExtremesCallBack;
import quicktime.std.clocks.TimeBase;
import quicktime.std.movies.Movie;
import quicktime.std.movies.media.DataRef;

public abstract class VideoPanelQt extends JPanel implements MouseListener {
	private static final long serialVersionUID = 8477118947987244073L;
	/**
	 * The panel is sized to the video size minus the inset, so a 640x480 video with insets of 40
	 * and 30 gives a 600x450 panel.
	 */
	private int fVideoWidth = 0, fVideoHeight = 0, fInsetWidth = 0,
			fInsetHeight = 0;

	/**
	 * Set by play and cleared by stop, so the static pause and resume methods only reach a video
	 * that was started and not stopped.
	 */
	protected static VideoPanelQt fCurrentVideo = null;

	private GameFrame fGameFrame;
	private String fFilename;

	protected QTComponent fQtComponent;

	protected Color fNoVidColor = Color.WHITE;

	private Movie fMovie;
	private int fTime;

	private MyExtremesCallBack fMyExtremesCallBack;
	private boolean fCloseOnEnd;
	protected boolean fFailed;

	/**
	 * True only after QTSession.open succeeds in startup; while it is false, instances skip all
	 * QuickTime calls and open marks them as failed.
	 */
	protected static boolean fOk = false;

	/**
	 * A single lock shared by all instances, the static session methods, the end-of-movie callback
	 * and the GUI thread started by play.
	 */
	private static final Object fLock = new Object();

	/**
	 * When true, open rethrows QuickTime failures to its caller instead of logging them and
	 * showing the warning dialog.
	 */
	protected boolean fThrowException = false;

	/**
	 * Both Exceptions and Errors are only logged, which leaves fOk false so that later calls do
	 * nothing.
	 */
	public static void startup() {
		synchronized (fLock) {
			try {
				QTSession.open();
				fOk = true;
			} catch (Exception e) {
				System.err.println(e.getMessage());
			} catch (Error e) {
				System.err.println(e.getMessage());
			}
		}
	}

	/**
	 * The current video is paused and detached before the session closes, so no movie is left
	 * running against a closed session.
	 */
	public static void shutdown() {
		synchronized (fLock) {
			if (fOk) {
				try {
					pauseAndClose();
					QTSession.close();
				} catch (Exception e) {
					System.err.println(e.getMessage());
					e.printStackTrace();
				} catch (Error e) {
					System.err.println(e.getMessage());
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reopens and restarts the video that pauseAndClose detached, waiting 300 ms before each step;
	 * any exception that open rethrows reaches the caller.
	 */
	public static void resumeAndOpen() throws Exception {
		synchronized (fLock) {
			if (fOk && fCurrentVideo != null) {
				Thread.sleep(300);
				fCurrentVideo.open(); // may throw Exception
				Thread.sleep(300);
				fCurrentVideo.play();
			}
		}
	}

	public static void pauseAndClose() {
		synchronized (fLock) {
			if (fOk && fCurrentVideo != null) {
				fCurrentVideo.pause();
				fCurrentVideo.close();
			}
		}
	}

	/**
	 * Unlike the other session methods, this takes no lock and does not check or change fOk.
	 */
	public static void deactivate() {
		QTSession.exitMovies();
		QTSession.close();
		QTSession.terminate();
	}

	/**
	 * Reopens and re-enters the QuickTime session without changing fOk, so it only has an effect
	 * where startup already succeeded.
	 */
	public static void reinit() {
		try {
			QTSession.open();
			System.err.println("Re-initilizing Quicktime...");
			boolean initialized = QTSession.isInitialized();
			System.err.println("Quicktime init is " + initialized);
			QTSession.initialize(2);
			QTSession.enterMovies();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	public VideoPanelQt(GameFrame frame, String filePrefix, String filename,
			int videoWidth, int videoHeight, int insetWidth, int insetHeight,
			boolean filterName, boolean closeOnEnd, Color noVidColor) {
		synchronized (fLock) {
			fGameFrame = frame;

			// When QuickTime is unavailable, only the frame is stored; the filename and sizes stay
			// unset and open will later mark the panel as failed.
			if (fOk) {
				fFilename = "file://" + Config.TEMP_DIR + filename;

				fQtComponent = null;
				fMovie = null;
				fTime = 0;
				fCloseOnEnd = closeOnEnd;
				fNoVidColor = noVidColor;

				setLayout(new BorderLayout());
				setBackground(Color.BLACK);

				fVideoWidth = videoWidth - insetWidth;
				fVideoHeight = videoHeight - insetHeight;
				fInsetWidth = insetWidth;
				fInsetHeight = insetHeight;

				fFailed = false;

				setSize(fVideoWidth, fVideoHeight);

				// The panel starts hidden and only becomes visible once open has added the movie
				// component.
				setVisible(false);

				addMouseListener(this);

			}
		}
	}

	/**
	 * Sets a new file for the video clip. Call this method before calling open.
	 * 
	 * @param filename
	 */
	public void setFile(String filename) {
		// The old movie is stopped and its component detached before the new path is stored, so
		// the next open starts from a clean state.
		stop();
		reset();
		fFilename = "file://" + Config.TEMP_DIR + filename;
	}

	/**
	 * fMovie is cleared before setVisible(false), so the hide here does not try to stop a movie
	 * again.
	 */
	private void reset() {
		if (fQtComponent != null) {
			remove(fQtComponent.asComponent());
		}
		fQtComponent = null;
		fMovie = null;
		fTime = 0;
		fFailed = false;
		setVisible(false);

	}

	public void open() throws Exception {

		synchronized (fLock) {

			if (fOk) {

				// Open the video...
				try {

					System.err.println("Playing movie: " + fFilename);

					// The movie is rewound to time 0 after loading, so playback always starts from
					// the beginning.
					fMovie = Movie.fromDataRef(new DataRef(fFilename), 1);

					fMovie.update();
					fMovie.setTimeValue(0);

					if (fCloseOnEnd) {
						// Hide the panel once the movie reaches its end
						fMyExtremesCallBack = new MyExtremesCallBack(fMovie
								.getTimeBase(), 2);
						fMyExtremesCallBack.callMeWhen();
					}

					Thread.sleep(300);
					fQtComponent = QTFactory.makeQTComponent(fMovie);
					fQtComponent.asComponent().setBackground(fNoVidColor);
					// The movie component is made unfocusable and disabled, yet still gets this
					// listener, so a press on the video reaches mousePressed and ends playback.
					fQtComponent.asComponent().setFocusable(false);
					fQtComponent.asComponent().setEnabled(false);
					add(fQtComponent.asComponent());
					fQtComponent.asComponent().addMouseListener(this);

					// Set visible to true
					setVisible(true);

					validate();

				} catch (Exception e) {
					// The Exception and Error branches behave the same: rethrow when
					// fThrowException is set, otherwise log, mark the panel failed and warn the
					// user.
					if (fThrowException) {
						throw e;
					} else {
						System.err.println("Error playing file: " + fFilename);
						e.printStackTrace();
						fFailed = true;
						showQuicktimeWarning(fGameFrame, e);
					}
				} catch (Error e) {
					if (fThrowException) {
						throw e;
					} else {
						System.err.println("Error playing file: " + fFilename);
						e.printStackTrace();
						fFailed = true;
						showQuicktimeWarning(fGameFrame, e);
					}
				}
			} else { // Quicktime stubbornly refuses to work.
				fFailed = true;
				if (fThrowException) {
					throw new Exception();
				}
			}
		}

		// Runs after the lock is released, so a failed video hides itself and restores the music
		// straight away.
		if (fFailed) {
			// If the video fails, finish the video action right away.
			postVideoAction();
		}
	}

	public void close() {
		synchronized (fLock) {
			if (fOk) {
				try {
					fTime = fMovie.getTime();
					fTime = 0;
					remove(fQtComponent.asComponent());
					validate();
				} catch (Exception e) {
					System.out.println(e.getMessage());
				} catch (Error e) {
					System.out.println(e.getMessage());
				}
			}
		}
	}

	/**
	 * The music is lowered and the movie volume is set to 0.7, or to 0 when music is off; the
	 * movie itself is shown, rewound and started on the thread that GuiThreader starts.
	 */
	public void play() {
		synchronized (fLock) {

			if (fOk) {

				fCurrentVideo = this;

				try {
					// Change audio
					SoundManager.getInstance().lowerMusic();

					if (UserConfigSettings.getInstance().isMusicOn()) {
						fMovie.setVolume(0.7f);
					} else {
						fMovie.setVolume(0.0f);
					}

					// Play movie
					Thread.sleep(300);
					(new GuiThreader() {
						public void guiAction() {
							synchronized (fLock) {
								// Try to be visible
								VideoPanelQt.this.setVisible(true);

								VideoPanelQt.this.invalidate();
								VideoPanelQt.this.validate();
								VideoPanelQt.this.repaint();

								try {
									// start movie
									fMovie.setTimeValue(0);
									fMovie.start();
									Thread.sleep(300);
									fMovie.update();
								} catch (StdQTException e) {
									e.printStackTrace();
								} catch (InterruptedException e) {
									e.printStackTrace();
								} catch (Exception e) // catch-all
								{
									e.printStackTrace();
								} catch (Error e) {
									e.printStackTrace();
								}
							}
						}
					}).start();

				} catch (Exception e) {
					System.out.println(e.getMessage());
				}
			}
		}
	}

	/**
	 * Clears fCurrentVideo first, so the static pause and resume methods no longer reach this
	 * panel even if stopping fails.
	 */
	public void stop() {
		synchronized (fLock) {
			if (fOk) {

				fCurrentVideo = null;

				try {
					// stop movie
					fMovie.stop();

					// Raise music levels
					SoundManager.getInstance().raiseMusic();
				} catch (Exception e) {
					System.out.println(e.getMessage());
				} catch (Error e) {
					System.out.println(e.getMessage());
				}
			}
		}
	}

	/**
	 * Every hide mutes and stops the movie, so postVideoAction and reset cannot leave sound
	 * playing behind a hidden panel; this override takes no lock.
	 */
	public void setVisible(boolean visible) {
		if (!visible && fMovie != null) {
			try {
				System.err.println("Stopping movie...");
				fMovie.setVolume(0f);
				fMovie.stop();
			} catch (StdQTException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
		super.setVisible(visible);
	}

	/**
	 * Stops playback without touching the music level or fCurrentVideo, so resume or resumeAndOpen
	 * can carry on later.
	 */
	public void pause() {
		synchronized (fLock) {
			if (fOk) {
				try {
					// stop movie
					fMovie.stop();
				} catch (Exception e) {
					System.out.println(e.getMessage());
				} catch (Error e) {
					System.out.println(e.getMessage());
				}
			}
		}
	}

	/**
	 * The volume is taken again from the current music setting before restarting, and the movie
	 * continues from its current time.
	 */
	public void resume() {
		synchronized (fLock) {
			if (fOk) {
				try {
					if (!UserConfigSettings.getInstance().isMusicOn()) {
						fMovie.setVolume(0.0f);
					} else {
						fMovie.setVolume(0.7f);
					}
					fMovie.start();

				} catch (Exception e) {
					System.out.println(e.getMessage());
				} catch (Error e) {
					System.out.println(e.getMessage());
				}
			}
		}
	}

	// For the MouseListener...
	public void mouseClicked(MouseEvent event) {
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}

	/**
	 * Any press on the panel or its movie component stops the movie and ends the video the same
	 * way as reaching its end.
	 */
	public void mousePressed(MouseEvent event) {
		synchronized (fLock) {
			if (fMovie != null) {
				try {
					fMovie.stop();
				} catch (StdQTException e) {
					e.printStackTrace();
				} catch (QTNullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
				}
			}
			postVideoAction();
		}
	}

	/**
	 * Raises the music again and hides the panel once the video is done.
	 */
	public void postVideoAction() {

		// Called when a failed open finishes, on a mouse press and from the end-of-movie callback,
		// so it must work whether or not a movie exists.
		SoundManager.getInstance().raiseMusic();

		// Make the panel invisible.
		setVisible(false);

	}

	/**
	 * Registered by open when fCloseOnEnd is set; execute cancels the callback before ending the
	 * video, so it fires only once for each opened movie.
	 */
	private class MyExtremesCallBack extends ExtremesCallBack {
		public MyExtremesCallBack(TimeBase base, int triggerType)
				throws QTException {
			super(base, triggerType);
		}

		public void execute() {
			synchronized (fLock) {
				try {
					cancelAndCleanup();

					VideoPanelQt.this.postVideoAction();

				} catch (Exception e) {
					System.err.println(e.getMessage());
					e.printStackTrace();
				} catch (Error e) {
					System.err.println(e.getMessage());
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Uses the frame's localized warning dialog and falls back to a plain JOptionPane message when
	 * no frame is given.
	 */
	public static void showQuicktimeWarning(GameFrame frame, Error e) {
		if (frame != null) {
			frame.showWarningDialog(InterfaceData.getInstance().getMiscText(
					"WARNING"), InterfaceData.getInstance().getMiscText(
					"QUICKTIME_ERROR"), null);
		} else {
			JOptionPane
					.showMessageDialog(
							null,
							"There is a problem with your quicktime installation.  Please reinstall Quicktime if this problem persists");
		}
	}

	/**
	 * Prints the stack trace, then shows the localized warning through the frame, so it expects a
	 * non-null frame.
	 */
	public static void showQuicktimeWarning(GameFrame frame, Exception e) {
		e.printStackTrace();
		frame.showWarningDialog(InterfaceData.getInstance().getMiscText(
				"WARNING"), InterfaceData.getInstance().getMiscText(
				"QUICKTIME_ERROR"), null);
	}

	public static void showQuicktimeWarning(GameFrame frame) {
		frame.showWarningDialog(InterfaceData.getInstance().getMiscText(
				"WARNING"), InterfaceData.getInstance().getMiscText(
				"QUICKTIME_ERROR"), null);
	}
}
