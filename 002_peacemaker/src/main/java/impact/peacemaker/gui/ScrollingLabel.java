package impact.peacemaker.gui;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.SwingUtilities;

/**
 * {@link JLabelMultiRes} showing an image or a text that moves at a set number of
 * pixels per second and fades in, stays, fades out and stays hidden for set times,
 * telling its {@link CycleListener} when the fade cycles are complete.
 *
 */
public class ScrollingLabel extends JLabelMultiRes{

	private static final long serialVersionUID = 6304927415519230287L;

	/**
	 * Told when the fade cycles of a label are complete
	 */
	public interface CycleListener{
		public void cycleComplete();
	}

	/** time in ms between two steps of a move or a fade */
	private static final int STEP = 40;

	/** told when the fade cycles are complete, may be null */
	protected CycleListener fListener = null;

	private Image fImage = null;

	private int fInitX = 0;
	private int fInitY = 0;

	/** location as last set, before any resolution scaling */
	private int fX = 0;
	private int fY = 0;

	private int fXPixPerSecond = 0;
	private int fYPixPerSecond = 0;

	private boolean fLoop = false;
	private int fLoopDistance = 0;

	private int fShowTime = 0;
	private int fHideTime = 0;
	private int fFadeTime = 500;

	/**
	 * Volatile because the move and fade threads write it and paint reads it on the Swing thread.
	 */
	private volatile float fAlpha = 1f;

	/** the running move and fade; set to null to end them */
	private volatile Thread fAnimThread = null;
	private volatile Thread fFadeThread = null;

	/**
	 * Constructors
	 */

	public ScrollingLabel(Image image, CycleListener listener){
		super();
		fImage = image;
		fListener = listener;
	}

	public ScrollingLabel(Image image){
		this(image, null);
	}

	public ScrollingLabel(String text){
		super(text);
	}

	public Image getImage(){
		return fImage;
	}

	public void setLocation(int x, int y){
		fX = x;
		fY = y;
		// Kept so that animate starts from the last location set, not from the scaled one.
		super.setLocation(x, y);
	}

	/**
	 * Set the location the label goes back to on {@link #reset()} and when a loop wraps.
	 */
	public void setInitLocation(int x, int y){
		fInitX = x;
		fInitY = y;
		setLocation(x, y);
	}

	public void setXPixPerSecond(int pixPerSecond){
		fXPixPerSecond = pixPerSecond;
	}

	public void setYPixPerSecond(int pixPerSecond){
		fYPixPerSecond = pixPerSecond;
	}

	/**
	 * When looping, the label goes back to its init location each time it has moved
	 * the given distance in pixels from there.
	 */
	public void setLoop(boolean loop, int distance){
		fLoop = loop;
		fLoopDistance = distance;
	}

	/** time in ms the label stays shown between fading in and out */
	public void setShowTime(int time){
		fShowTime = time;
	}

	/** time in ms the label stays hidden after fading out */
	public void setHideTime(int time){
		fHideTime = time;
	}

	/** time in ms of one fade in or out */
	public void setFadeTime(int time){
		fFadeTime = time;
	}

	/**
	 * Move the label from where it is now at the set pixels per second until {@link #stop()}.
	 */
	public void animate(){
		fAnimThread = new Thread(){
			public void run(){
				int startX = fX;
				int startY = fY;
				long startTime = System.currentTimeMillis();
				// Ends once stop() or a newer animate() replaces fAnimThread.
				while (fAnimThread == this){
					long time = System.currentTimeMillis() - startTime;
					// Position comes from elapsed time, not from the number of steps, so the speed
					// holds when a sleep runs long. For example, 30 px/s after 1500 ms gives
					// startX + 45.
					final int x = startX + (int)(fXPixPerSecond * time / 1000);
					final int y = startY + (int)(fYPixPerSecond * time / 1000);
					// Distance is counted as |dx| + |dy|. Once it is reached, the next step starts
					// again from the init location.
					if (fLoop && Math.abs(x - fInitX) + Math.abs(y - fInitY) >= fLoopDistance){
						startX = fInitX;
						startY = fInitY;
						startTime = System.currentTimeMillis();
					}
					// The location is set on the Swing thread, so x and y are final copies.
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							setLocation(x, y);
						}
					});
					if (!pause(this, STEP)) return;
				}
			}
		};
		fAnimThread.start();
	}

	/**
	 * Stop moving the label.
	 */
	public void stop(){
		fAnimThread = null;
	}

	/**
	 * Fade the label in, keep it shown, fade it out and keep it hidden, the given number
	 * of times, then tell the listener.
	 */
	public void cycleFade(final int cycles){
		fFadeThread = new Thread(){
			public void run(){
				// With cycles at 0 or less, the listener is told at once.
				for (int i = 0; i < cycles; i++){
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							setVisible(true);
						}
					});
					// Stops at the first step ended by cancel() or by a newer cycleFade(). The
					// listener is then not told, and the label keeps its last alpha.
					if (!fade(this, 0f, 1f) || !pause(this, fShowTime) || !fade(this, 1f, 0f)) return;
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							setVisible(false);
						}
					});
					if (!pause(this, fHideTime)) return;
				}
				if (fListener != null){
					// Called on the fade thread, not on the Swing thread.
					fListener.cycleComplete();
				}
			}
		};
		fFadeThread.start();
	}

	/**
	 * Abort the fade cycles without telling the listener.
	 */
	public void cancel(){
		fFadeThread = null;
	}

	/**
	 * Put the label back at its init location, fully shown.
	 */
	public void reset(){
		// The running threads go on, and a fade still under way overwrites this alpha.
		fAlpha = 1f;
		setLocation(fInitX, fInitY);
	}

	/**
	 * Fade from one alpha to another over the fade time.
	 *
	 * @return false if the fade was ended by another one or by {@link #cancel()}
	 */
	private boolean fade(Thread thread, float from, float to){
		long startTime = System.currentTimeMillis();
		long time = 0;
		while (time < fFadeTime){
			// Linear in time. For example, a fade from 0 to 1 with a 500 ms fade time gives 0.4 at
			// 200 ms. A fade time of 0 skips the loop, so there is no division by zero.
			fAlpha = from + (to - from) * time / fFadeTime;
			repaint();
			if (!pause(thread, STEP)) return false;
			time = System.currentTimeMillis() - startTime;
		}
		fAlpha = to;
		repaint();
		// Stricter than pause: only the running fade thread counts here.
		return fFadeThread == thread;
	}

	/**
	 * Sleep while the given move or fade thread is still the running one.
	 *
	 * @return false if it was ended meanwhile
	 */
	private boolean pause(Thread thread, long time){
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// An interrupt only cuts the sleep short; the thread goes on.
		return thread == fAnimThread || thread == fFadeThread;
	}

	/**
	 * Paint at the current fade alpha
	 */
	public void paint(Graphics g){
		((Graphics2D) g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, fAlpha));
		// The composite is set first, so the whole label is painted at the fade alpha.
		super.paint(g);
	}

	public void paintComponent(Graphics g){
		// A text-only label paints as a plain label; an image is drawn unscaled at the top left.
		if (fImage == null){
			super.paintComponent(g);
			return;
		}
		g.drawImage(fImage, 0, 0, this);
	}
}
