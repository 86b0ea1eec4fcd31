/*
 * Slides a titled panel between a start and an end position along x or y, easing it over time on a
 * background thread that hands each new position to the Swing event thread with invokeAndWait and
 * sleeps between frames. playAnimX and playAnimY first turn marker values (CENTER, OFF_SCREEN_*)
 * into pixels from the frame and panel sizes, put start and end in ascending order, then pick
 * which way to move. fLastInOrOut lets a newer request in the other direction end a running loop,
 * while fIsAnimating blocks repeated same-direction requests and mouse presses. Subclasses get
 * postActionIn or postActionOut on the animation thread when a slide ends.
 */
package impact.peacemaker.gui;

import java.awt.Image;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public abstract class SlidingPanel extends TitlePanel {

	private static final Logger LOGGER = Logger.getLogger("gui");

	protected int fStartx;

	protected int fStarty;

	protected int fCurrXPos;

	protected int fCurrYPos;

	protected int fEndx;

	protected int fEndy;

	private boolean fCanceled = false;

	/**
	 * Once set it stays true, so later calls, which find start and end already ordered, keep
	 * inverting the direction the same way.
	 */
	private boolean fSwappedDirection = false;

	protected final GameFrame fGameFrame;

	/**
	 * Pause between frames in milliseconds; a 700 ms slide gives roughly 14 frames, fewer since
	 * each frame also waits on the event thread.
	 */
	private static long SLEEP = 50;

	private boolean fIsIn = false;

	/**
	 * Duration in milliseconds of the sine-eased move from start to end; TIME_OUT is for the
	 * cosine-eased move back.
	 */
	protected long TIME_IN = 700;

	protected long TIME_OUT = 400;

	/**
	 * Volatile because the animation thread reads it in its loop condition while a later call on
	 * another thread may flip it.
	 */
	private volatile boolean fLastInOrOut = false;

	protected boolean fIsAnimating = false;

	protected String SOUND_IN = "gui_BranchOpen_ST.wav";

	protected String SOUND_OUT = "gui_BranchClose_ST.wav";

	static final double PIOVER2 = Math.PI / 2;

	public SlidingPanel(GameFrame aGm, String aPanelName, Image aPanelImage, int startx, int starty, int endx, int endy, int title1X, int title1Y,
	    int title2X, int title2Y, String aTitle1, String aTitle2) {
		super(aPanelName, aPanelImage, startx, starty, title1X, title1Y, title2X, title2Y, aTitle1, aTitle2);

		// Start values come from the superclass fields, so a marker passed as startx stays a
		// marker until a slide resolves it; endx and endy are stored raw for the same reason.
		fCurrXPos = fPanelx;

		fCurrYPos = fPanely;

		this.fStartx = fPanelx;

		this.fStarty = fPanely;

		this.fEndx = endx;

		this.fEndy = endy;

		fGameFrame = aGm;

	}

	/**
	 * slides panel into gamearea or slide it out
	 *
	 * @param aInOrOut "@link=true" means slide in, "@link=false" means slide out
	 *
	 */
	public void playAnimX(final boolean aInOrOut) {

		// A repeat request in the running direction is dropped; an opposite request passes, and by
		// changing fLastInOrOut makes the running thread's loop stop.
		if (fIsAnimating && (aInOrOut == fLastInOrOut)) {
			return;
		}
		fLastInOrOut = aInOrOut;
		fIsAnimating = true;

		if (aInOrOut) {
			if (SOUND_IN != null) {
				SoundManager.getInstance().playSound(SOUND_IN, false, 0.2f, false);
			}
		}
		else {
			if (SOUND_OUT != null) {
				SoundManager.getInstance().playSound(SOUND_OUT, false, 0.2f, false);
			}
		}

		// Stays non-interactive until the animation thread finishes.
		setInteractive(false);

		// fill fStartx with correct value; the extreme int values mark centered, right and left positions

		switch (fStartx) {
		case CENTER:
			fStartx = (fGameFrame.getWidth() / 2) - (getWidth() / 2);
			break;
		case OFF_SCREEN_RIGHT:
			fStartx = fGameFrame.getWidth();
			break;
		case OFF_SCREEN_LEFT:
			// At 800x600 the panel starts 25 pixels further left than at 1024x768.
			switch (UserConfigSettings.getInstance().getResolution()) {
			case res800x600:
				fStartx = 0 - getWidth() - 25;
				break;
			case res1024x768:
				fStartx = 0 - getWidth();
				break;
			}
			break;
		}

		// fill fEndx with correct value

		switch (fEndx) {
		case CENTER:
			fEndx = (fGameFrame.getWidth() / 2) - (getWidth() / 2);
			break;
		case OFF_SCREEN_RIGHT:
			fEndx = fGameFrame.getWidth();
			break;
		case OFF_SCREEN_LEFT:
			fEndx = 0 - getWidth();
			break;
		}

		// Example: start OFF_SCREEN_RIGHT on a 1024-wide frame gives 1024, end CENTER with a
		// 400-wide panel gives 312; they swap to 312 and 1024, so a slide in runs the cosine
		// branch from 1024 down to 312.
		if (fEndx < fStartx) {
			fSwappedDirection = true;

			int temp = fEndx;

			fEndx = fStartx;

			fStartx = temp;
		}

		// True moves from fStartx up to fEndx using TIME_IN; false moves from fEndx down to
		// fStartx using TIME_OUT, so timing follows the motion, not whether it is in or out.
		final boolean rightOrLeft;

		if (fSwappedDirection) {
			rightOrLeft = !aInOrOut;
		}
		else {
			rightOrLeft = aInOrOut;
		}

		try {
			new Thread() {

				private long fFirstTime = 0;

				private int fPrevXPos = fCurrXPos;

				@Override
                public void run() {
					if (rightOrLeft) {

						fFirstTime = 0;

						fCurrXPos = fStartx;

						fPrevXPos = fCurrXPos;

						// Ends exactly on fEndx because getNextX returns fEndx once the elapsed
						// time passes TIME_IN.
						while (fCurrXPos != fEndx && !fCanceled && aInOrOut == fLastInOrOut) {
							fPrevXPos = fCurrXPos;

							fCurrXPos = getNextX(rightOrLeft);

							try {
								// Waiting for the event thread before sleeping keeps frames from
								// piling up in the event queue.
								SwingUtilities.invokeAndWait(new Thread() {
									@Override
                                    public void run() {
										setXY(fCurrXPos, fCurrYPos);

										// The first frame of a forward slide makes a hidden panel
										// visible.
										if (isHidden()) {
											setHidden(false);
										}
									}
								});
							}
							catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							catch (InvocationTargetException e1) {
								e1.printStackTrace();
							}

							try {
								Thread.sleep(SLEEP);
							}
							catch (InterruptedException e1) {
								e1.printStackTrace();
							}

						}
						// Runs even when the loop stopped early for an opposite request.
						postActionIn();
						setInteractive(true);
					}
					else {
						fFirstTime = 0;

						fCurrXPos = fEndx;

						fPrevXPos = fCurrXPos;

						// Unlike the forward loop, this one does not stop on fCanceled.
						while (fCurrXPos != fStartx && aInOrOut == fLastInOrOut) {
							fPrevXPos = fCurrXPos;

							fCurrXPos = getNextX(rightOrLeft);

							try {
								SwingUtilities.invokeAndWait(new Thread() {
									@Override
                                    public void run() {
										setXY(fCurrXPos, fCurrYPos);
									}
								});
							}
							catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							catch (InvocationTargetException e1) {
								e1.printStackTrace();
							}

							try {
								Thread.sleep(SLEEP);
							}
							catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}
						postActionOut();
						setInteractive(true);
					}
					// a slide the other way asked for meanwhile has taken over
					if (aInOrOut == fLastInOrOut) {
						// Only a thread whose direction is still current records the final state
						// and clears the flags; a superseded thread leaves them to the newer one.
						fIsIn = aInOrOut;

						fCanceled = false;

						fIsAnimating = false;
					}
				}

				private int getNextX(boolean rightward) {
					// The clock starts on the first frame, not when the thread is created.
					if (fFirstTime == 0) {
						fFirstTime = System.currentTimeMillis();
					}

					long timeElapsed = System.currentTimeMillis() - fFirstTime;

					int result = -1;

					if (rightward) {
						float time = (float) timeElapsed / (float) TIME_IN;
						if (time > 1.0f) {
							return fEndx;
						}
						// Example: start 312, end 1024, 350 of 700 ms gives sin(pi/4) about 0.707,
						// 712 times that truncates to 503, result 815.
						result = (int) ((fEndx - fStartx) * Math.sin(time * PIOVER2)) + fStartx;
					}
					else {
						float time = (float) timeElapsed / (float) TIME_OUT;
						if (time > 1.0f) {
							return fStartx;
						}
						// Cosine runs from fEndx at time zero to fStartx at the end; 200 of 400 ms
						// also gives 815 for the same bounds.
						result = (int) ((fEndx - fStartx) * Math.cos(time * PIOVER2)) + fStartx;
					}
					return result;
				}
			}.start();

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * slides panel into gamearea on a y coordinate or slides it out
	 *
	 * @param aInOrOut "@link=true" means slide in, "@link=false" means slide out
	 */
	public void playAnimY(final boolean aInOrOut) {

		if (fIsAnimating && (aInOrOut == fLastInOrOut)) {
			return;
		}

		fLastInOrOut = aInOrOut;
		fIsAnimating = true;

		if (aInOrOut) {
			// Unlike playAnimX this ignores SOUND_IN and SOUND_OUT and plays fixed names at volume
			// 0.05.
			SoundManager.getInstance().playSound("gui_BranchOpen_ST.wav", false, 0.05f, false);
		}
		else {
			SoundManager.getInstance().playSound("gui_BranchClose_ST.wav", false, 0.05f, false);
		}

		setInteractive(false);

		// fill fStarty with correct value; the extreme int values mark centered, bottom and top positions

		switch (fStarty) {
		case CENTER:
			fStarty = (fGameFrame.getHeight() / 2) - (getHeight() / 2);
			break;
		case OFF_SCREEN_BOTTOM:
			fStarty = fGameFrame.getHeight();
			break;
		case OFF_SCREEN_TOP:
			fStarty = 0 - getHeight();
			break;
		}

		// fill fEndy with correct value

		switch (fEndy) {
		case CENTER:
			fEndy = (fGameFrame.getHeight() / 2) - (getHeight() / 2);
			break;
		case OFF_SCREEN_BOTTOM:
			fEndy = fGameFrame.getHeight();
			break;
		case OFF_SCREEN_TOP:
			fEndy = 0 - getHeight();
			break;
		}

		// Same ordering as in playAnimX; the shared fSwappedDirection flag is set by either axis.
		if (fEndy < fStarty) {
			fSwappedDirection = true;

			int temp = fEndy;

			fEndy = fStarty;

			fStarty = temp;
		}

		final boolean downOrUp;

		if (fSwappedDirection) {
			downOrUp = !aInOrOut;
		}
		else {
			downOrUp = aInOrOut;
		}

		try {
			new Thread() {

				private long fFirstTime = 0;

				private int fPrevYPos = fCurrXPos;

				@Override
                public void run() {
					if (downOrUp) {

						fFirstTime = 0;

						fCurrYPos = fStarty;

						fPrevYPos = fCurrYPos;

						while (fEndy != fCurrYPos && !fCanceled && aInOrOut == fLastInOrOut) {
							fPrevYPos = fCurrYPos;

							fCurrYPos = getNextY(downOrUp);

							try {
								SwingUtilities.invokeAndWait(new Thread() {
									@Override
                                    public void run() {
										// Only y changes; x keeps the last value from fCurrXPos.
										setXY(fCurrXPos, fCurrYPos);

										if (isHidden()) {
											setHidden(false);
										}
									}
								});
							}
							catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							catch (InvocationTargetException e1) {
								e1.printStackTrace();
							}

							try {
								Thread.sleep(SLEEP);
							}
							catch (InterruptedException e1) {
								e1.printStackTrace();
							}

						}
						postActionIn();
						setInteractive(true);
					}
					else {
						fFirstTime = 0;

						fCurrYPos = fEndy;

						fPrevYPos = fCurrYPos;

						while (fCurrYPos != fStarty && aInOrOut == fLastInOrOut) {
							fPrevYPos = fCurrYPos;

							fCurrYPos = getNextY(downOrUp);

							try {
								SwingUtilities.invokeAndWait(new Thread() {
									@Override
                                    public void run() {
										// Clamped so the panel is never placed above fStarty.
										setXY(fCurrXPos, fCurrYPos < fStarty ? fStarty : fCurrYPos);
									}
								});
							}
							catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							catch (InvocationTargetException e1) {
								e1.printStackTrace();
							}

							try {
								Thread.sleep(SLEEP);
							}
							catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}
						postActionOut();
						setInteractive(true);
					}
					// a slide the other way asked for meanwhile has taken over
					if (aInOrOut == fLastInOrOut) {
						fIsIn = aInOrOut;

						fCanceled = false;

						fIsAnimating = false;
					}
				}

				private int getNextY(boolean lDownOrUp) {

					if (fFirstTime == 0) {
						fFirstTime = System.currentTimeMillis();
					}

					long timeElapsed = System.currentTimeMillis() - fFirstTime;

					int lResult = -1;

					// True grows y from fStarty to fEndy, which moves the panel down the screen.
					if (lDownOrUp) {
						float lTime = (float) timeElapsed / (float) TIME_IN;
						if (lTime > 1.0f) {
							return fEndy;
						}
						lResult = (int) ((fEndy - fStarty) * Math.sin(lTime * PIOVER2)) + fStarty;
					}
					else {
						float lTime = (float) timeElapsed / (float) TIME_OUT;
						if (lTime > 1.0f) {
							return fStarty;
						}
						lResult = (int) ((fEndy - fStarty) * Math.cos(lTime * PIOVER2)) + fStarty;
					}

					return lResult;
				}
			}.start();
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * returns boolean representing slid in/out state of panel
	 *
	 * @return boolean
	 */
	public boolean isInOrOut() {

		// Changes only when a slide ends without being superseded, so it still holds the previous
		// state during an animation.
		return fIsIn;
	}

	/**
	 * Called on the animation thread, not the event thread, after the loop ends and before
	 * interaction is turned back on.
	 */
	public abstract void postActionOut();

	public abstract void postActionIn();

	public void setFront() {
	}

	public void setBack() {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Presses during a slide are dropped.
		if (!fIsAnimating) {
			super.mousePressed(e);
		}
	}

}
