package impact.peacemaker.gui;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLEditorKit;

/**
 * 
 *         Superclass for different panels to be drawn on top of the
 *         backgroundPanel. Allows panels to be turned on and off, to have custom
 *         xy locations, to fade in and out, and contain a list of action
 *         buttons that are also turned on/off when the panel is on/off, as well
 *         as the ability to handle clicks.
 * 
 */
public class ImagePanel extends JPanel implements MouseListener {
	
	private static final long serialVersionUID = -9024766733018961774L;

	/**
	 * Sentinel coordinate that init replaces with a centered position. The constants below sit at
	 * the top of the int range so they cannot clash with real pixel coordinates.
	 */
	public static final int CENTER=Integer.MIN_VALUE;
	public static final int OFF_SCREEN_LEFT = Integer.MAX_VALUE;
	public static final int OFF_SCREEN_RIGHT = Integer.MAX_VALUE - 1;
	public static final int OFF_SCREEN_TOP = Integer.MAX_VALUE - 2;
	public static final int OFF_SCREEN_BOTTOM = Integer.MAX_VALUE - 3;
	
	private static final Logger LOGGER = Logger.getLogger("gui");

	public Image getPanelImage() {
		return fPanelImage;
	}

	public String getPanelName() {
		return fName;
	}

	public boolean isActive() {
		return fActive;
	}

	public void setActive(boolean active) {
		fActive = active;
		for (ActionButton b : fActionButtonList) {
			b.setActive(active);
		}
	}

	public boolean isInteractive() {
		return fInteractive;
	}

	public void setInteractive(boolean interactive) {
		for (ActionButton b : fActionButtonList) {
			b.setActive(interactive);
		}
		fInteractive = interactive;

	}

	public boolean isHidden() {
		return fHidden;
	}

	public void setHidden(final boolean aValue) {
		fHidden = aValue;
		if (fIsFadable && UserConfigSettings.getInstance().isFadeEffectOn()) {
			if (aValue) {
				setVisible(false);
			} else {
				fadeIn();
			}

		} else {
			setVisible(!aValue);
			// Without the fade, the postFadeIn/postFadeOut hooks still run on a separate thread
			// after the fade time, so subclasses see the same delay whether or not fading is on.
			new Thread() {
				public void run() {
					try {
						Thread.sleep(fEndFadeTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (aValue) {
						postFadeOut();
					} else {
						postFadeIn();
					}
				}

			}.start();
		}
	}

	public void setFadable(boolean aValue) {
		fIsFadable = aValue;
	}

	public boolean isFadable() {
		return fIsFadable;
	}

	public void setInc(int x, int y) {
		fPanelincx = x;
		fPanelincy = y;
	}

	public void setXY(int x, int y) {
		fPanelx = x;
		fPanely = y;
		// Only a top-aligned panel (y of 0) whose image is taller than the window is shifted. With
		// a 768-high window and a 1000-high image, move_up is (768 - 1000) / 2 = -116, so the
		// panel moves up 116 pixels and the overflow is split evenly above and below.
		if (fPanely == 0 && fPanelImage != null && fPanelImage.getHeight(null) > GameFrame.getMainWindowSize().height) {
				int move_up = (GameFrame.getMainWindowSize().height - fPanelImage.getHeight(null)) / 2;
				System.out.println("Image doesn't fit screen.  Recentering by moving up " + move_up);
				fPanely += move_up;
			}
		setLocation(fPanelx, fPanely);
	}

	public void setActionButtonList(List<ActionButton> abl) {
		fActionButtonList = abl;
	}
	/**
	 * initialize panel with a name and an image with which to fill the panel.
	 * Also sets size to the size of the image, and its location to the given
	 * coordinates (CENTER centers it in the GameFrame).
	 * 
	 * @param pName
	 *            - name of the panel.
	 * @param panelImage
	 *            - image with which to fill the panel.
	 */
	private void init(String pName, Image panelImage, int aPanelx,
			int aPanely) {
		fName = pName;
		fPanelImage = panelImage;
		fPanelx=aPanelx;
		fPanely=aPanely;
		if (fPanelImage != null) {
			fPanelWidth=fPanelImage.getWidth(null);
			fPanelHeight=fPanelImage.getHeight(null);
		}
		fPanely = aPanely;
		// Centering example: a 1024-wide window and a 400-wide image give 512 - 200 = 312. If the
		// image is null, the default 100x100 size is used.
		if (aPanelx == CENTER) {
			fPanelx = GameFrame.getMainWindowSize().width / 2 - fPanelWidth / 2;
		} 
		if (aPanely == CENTER) {
			fPanely = GameFrame.getMainWindowSize().height / 2 - fPanelHeight / 2;
		} 
		// This tests the caller's aPanely, so a CENTER y is never shifted again here.
		if (aPanely==0 && fPanelImage != null && fPanelImage.getHeight(null) > GameFrame.getMainWindowSize().height) {
			int move_up=(GameFrame.getMainWindowSize().height - fPanelImage.getHeight(null)) / 2;
			System.out.println("Image doesn't fit screen.  Recentering by moving up "+move_up);
			fPanely +=move_up;
		}
		setOpaque(false);
		// The overridden setLocation reads fAutoAdjustResolution, so that field must be set before
		// init runs, as the two-flag constructor does.
		setSize(fPanelWidth, fPanelHeight);
		setLocation(fPanelx,fPanely);
		addMouseListener(this);
		setDoubleBuffered(false);
		setComponentOrientation(InterfaceData.getLanguageOrientation(UserConfigSettings
				.getInstance().getLang()));
	}

	/**
	 * initialize panel with a name and an image with which to fill the panel.
	 * Also sets size to the size of the image, and its location to the given
	 * coordinates (CENTER centers it in the GameFrame).
	 * 
	 * @param pName
	 *            - name of the panel.
	 * @param panelImage
	 *            - image with which to fill the panel.
	 */
	public ImagePanel(String pName, Image panelImage, int aPanelx,
			int aPanely) {
		init(pName, panelImage, aPanelx, aPanely);
	}

	
	/**
	 * initialize panel with a name and an image with which to fill the panel.
	 * Also sets size to the size of the image, and its location to the given
	 * coordinates (CENTER centers it in the GameFrame).
	 * 
	 * @param pName
	 *            - name of the panel.
	 * @param panelImage
	 *            - image with which to fill the panel.
	 */
	public ImagePanel(String pName, Image panelImage, int aPanelx,
			int aPanely, boolean autoAdjust) {
		// Assigned before init because init places the panel through the resolution-aware
		// setLocation.
		fAutoAdjustResolution = autoAdjust;
		init(pName, panelImage, aPanelx, aPanely);
	}

	/**
	 * initialize panel with a name and an image with which to fill the panel.
	 * Also sets size to the size of the image, and its location to the
	 * default position (512, 384).
	 * 
	 * @param pName
	 *            - name of the panel.
	 * @param panelImage
	 *            - image with which to fill the panel.
	 */
	public ImagePanel(String pName, Image panelImage) {
		init(pName, panelImage, 512, 384);
	}

	/**
	 * change background image.
	 */
	public void setPanelImage(Image pPanelImage) {
		fPanelImage = pPanelImage;
	}

	/**
	 * find action button corresponding to mouse click.
	 */
	protected ActionButton findActionButton(MouseEvent e) {
		// Swing returns this panel itself when no child is at the point, and that case yields
		// null.
		Component c = getComponentAt(e.getX(), e.getY());
		if (c instanceof ActionButton) {
			return (ActionButton) c;
		} else {
			return null;
		}
	}

	/**
	 * paint component back to front.
	 * 
	 * @param g
	 *            - Graphics context on which to draw.
	 */
	@Override
	public void paintComponent(Graphics g) {
		// A hidden panel draws nothing, but its child components are still painted by paint.
		if (fHidden) {
			return;
		} else {
			// draw background image to the screen
			if (UserConfigSettings.getInstance()
					.isAntiAliasingOn()) {
				((java.awt.Graphics2D)g).
      			setRenderingHint(java.awt.RenderingHints.
      		             KEY_TEXT_ANTIALIASING, 
      		             java.awt.RenderingHints.
      		                 VALUE_TEXT_ANTIALIAS_ON);
			}
			g.drawImage(fPanelImage, 0, 0, this);
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent arg0) {
		if (isHidden()) {
			return;
		}
		if (!isActive()) {
			return;
		}
	}

	public void mouseEntered(MouseEvent arg0) {
		if (fHidden) {
			return;
		}
	}

	public void mouseExited(MouseEvent arg0) {
		if (fHidden) {
			return;
		}
	}

	public void mousePressed(MouseEvent arg0) {
		if (fHidden) {
			return;
		}
	}

	public void mouseReleased(MouseEvent arg0) {
		if (fHidden) {
			return;
		}
	}

	/**
	 * Create alpha composite for fading in and out.
	 * 
	 * @param alpha
	 *            - transparency level 0.0 to 1.0
	 * @return alpha composite to allow effect at transparency level alpha.
	 */
	private AlphaComposite makeComposite(double alpha) {
		int type = AlphaComposite.SRC_OVER;
		try {
			return (AlphaComposite.getInstance(type, (float) alpha));
		} catch (IllegalArgumentException e) {
			System.err.println("Alpha value of " + alpha + " is invalid.");
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * fade out the game dialog
	 */
	private void fadeOut() {
		new Thread() {
			public void run() {
				// A newer fade cancels the running one and polls every 100 ms until it ends.
				// fFadeCanceled is cleared only when that fade finishes, so the two fades never
				// run at the same time.
				if (fIsFading) {
					fFadeCanceled = true;
					while (fIsFading) { // waiting for first fade to end
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				fIsFading = true;
				long startFadeTime = System.currentTimeMillis();
				long elapsed = 0;
				while (elapsed < fEndFadeTime && !fFadeCanceled) {
					elapsed = System.currentTimeMillis() - startFadeTime;
					// Alpha falls linearly with time. With a 500 ms fade, 125 ms elapsed gives
					// 0.75. The last pass can overshoot, for example 520 ms gives -0.04, which the
					// clamp below raises to 0.
					fAlpha =(1.0 - elapsed / (double) fEndFadeTime);
					if (fAlpha > 1) {
						fAlpha = 1;
					}
					if (fAlpha < 0) {
						fAlpha = 0;
					}
					try {
						// invokeAndWait does the repaint on the event thread and waits for it, so
						// each frame is painted before the 50 ms sleep that follows.
						javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								repaint();
							}
						});
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
				fIsFading = false;
				fFadeCanceled = false;
				setVisible(false);
				postFadeOut();
			}
		}.start();
	}

	/**
	 * fade in the game dialog
	 */
	private void fadeIn() {
		// The panel starts invisible and is shown only after the first low-alpha frame. The
		// !fHidden checks keep a panel that was hidden during the fade from reappearing.
		setVisible(false);
		new Thread() {
			@Override
			public void run() {
				if (fIsFading) {
					fFadeCanceled = true;
					while (fIsFading) { // waiting for first fade to end
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				fIsFading = true;
				long startFadeTime = new Date().getTime();
				long millis = System.currentTimeMillis();
				long elapsed = 0;
				while (elapsed < fEndFadeTime && !fFadeCanceled) {
					elapsed = System.currentTimeMillis() - millis;
					// The inverse of fadeOut: 125 ms of a 500 ms fade gives alpha 0.25, and any
					// overshoot past the fade time is clamped to 1.
					fAlpha = (elapsed / (double) fEndFadeTime);
					if (fAlpha > 1) {
						fAlpha = 1;
					}
					if (fAlpha < 0) {
						fAlpha = 0;
					}
					try {
						javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								repaint();
							}
						});
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
					if (!isVisible() && !fHidden) {
						setVisible(true);
					}
				}
				fIsFading = false;
				fFadeCanceled = false;
				if (!isVisible() && !fHidden) {
					setVisible(true);
				}
				postFadeIn();
			}
		}.start();
	}

	public void postFadeIn() {
		// for subclasses to override
	}

	public void postFadeOut() {
		// for subclasses to override

	}
	
	public void resetStrings() {
	}

	/**
	 * sets alpha transparency to fade components in and out.
	 */

	public void paint(Graphics g) {
		// The composite is applied only while a fade runs. fAlpha is clamped to the range 0 to 1,
		// which AlphaComposite accepts.
		if (fIsFading) {
			((java.awt.Graphics2D) g).setComposite(makeComposite(fAlpha));
		}
		super.paint(g);
	}

	/**
	 * Set fade time.
	 * 
	 * @param new_time
	 *            - time in ms to fade in or out.
	 */
	public void setFadeTime(long new_time) {
		// This also sets the delay before the post-fade hooks run when fading is off.
		fEndFadeTime = new_time;
	}

	/**
	 * can set custom location based on user's screen resolution
	 */
	@Override
	public void setLocation(int x, int y) {
		int xout=x;
		int yout=y;
			if(fAutoAdjustResolution){

				switch (UserConfigSettings.getInstance()
						.getResolution()) {
					case res800x600:
						// 0.78125 is 800/1024, so positions laid out for 1024x768 are scaled down.
						// For example, x 512 becomes 400 before the offset is added. Other
						// resolutions keep x and y unchanged.
						xout=(int)(x*0.78125f)+fOffsetX800x600;
						yout=(int)(y*0.78125f)+fOffsetY800x600;
						break;
					case res1024x768:
						xout=x+fOffsetX1024x768;
						yout=y+fOffsetY1024x768;
						break;
					default:
						break;
				}
			} else {
				switch (UserConfigSettings.getInstance()
						.getResolution()) {
					case res800x600:
						xout=x+fOffsetX800x600;
						yout=y+fOffsetY800x600;
						break;
					case res1024x768:
						xout=x+fOffsetX1024x768;
						yout=y+fOffsetY1024x768;
						break;
					default:
						break;
				}
			}
		super.setLocation(xout,yout);
	}
	/**
	 * Converts a string to html format.
	 * 
	 * @param s
	 *            - string to be converted
	 * @return string with <html> and </html> tags inserted on ends.
	 */
	protected String toHtml(final String s) {
		// s is inserted as-is, so any markup inside it is rendered. For example, "Hi" becomes
		// "<HTML>Hi</HTML>".
		return "<HTML>" + s + "</HTML>";
	}

	public void set800x600Offset(int x, int y) {
		fOffsetX800x600 = x;
		fOffsetY800x600 = y;
		// The location is recomputed from the stored base coordinates, so calling this repeatedly
		// replaces the offset rather than adding to it.
		setLocation(fPanelx, fPanely);
	}
	public void set1024x768Offset(int x, int y) {
		fOffsetX1024x768 = x;
		fOffsetY1024x768 = y;
		setLocation(fPanelx, fPanely);
	}
	//name of the panel
	protected String fName;
	//Current background image
	protected transient Image fPanelImage;
	//is the fading in/out animation actively running?
	protected volatile boolean fIsFading = false;
	
	/**
	 * if we receive a request so fade in a panel while
	 * one is already fading in, then cancel the old fade request,
	 * wait for it to complete, then request this fade.
	 */
	private volatile boolean fFadeCanceled = false;

	//current alpha state fade 
	private double fAlpha = 1.0;
	//time in ms to fade in/fade out
	private long fEndFadeTime = 500;
	//xoffset for 800x600 formatting
	private int fOffsetX800x600 = 0;
	//yoffset for 800x600 formatting
	private int fOffsetY800x600 = 0;
	//xoffset for 1024x768 formatting
	private int fOffsetX1024x768 = 0;
	//yoffset for 1024x768 formatting
	private int fOffsetY1024x768 = 0;
	//adjust panel for resolution size?
	protected boolean fAutoAdjustResolution = false;
	//is it active?
	private boolean fActive = true;
	//is it interactive?
	private boolean fInteractive = true;
	//is it hidden?
	private volatile boolean fHidden = true;
	//is it fadable?
	private boolean fIsFadable = false;
	//x location
	protected int fPanelx = 512;
	//y location
	protected int fPanely = 384;

	protected int fPanelWidth=100;
	protected int fPanelHeight=100;
	
	// x,y increments set by setInc
	private int fPanelincx = 0;
	private int fPanelincy = 0;

	// list of action buttons 
	protected List<ActionButton> fActionButtonList = new ArrayList<ActionButton>();
	
	public class LinkListener implements HyperlinkListener {
		public void hyperlinkUpdate(HyperlinkEvent evt) {
			// Only clicks open a URL; hover enter and exit events are ignored.
			if(evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				displayExternalUrl(evt.getURL().toExternalForm());
			}
		}

		public void displayExternalUrl(String url) {
			String os = System.getProperty("os.name");

			try {
				if(os.startsWith("Mac OS")) {
					// The Mac-only class is looked up by reflection, so this code loads on other
					// platforms where that class does not exist.
					Class fileMgr = Class.forName("com.apple.eio.FileManager");
					Method openURL = fileMgr.getDeclaredMethod("openURL",
							new Class[] {String.class});
					openURL.invoke(null, new Object[] {url});
				}
				else if (os.startsWith("Windows"))
					Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
				else {//assume Unix or Linux
					String[] browsers = {
							"firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape" };
					String browser = null;

					// Browsers are tried in list order, and the first one that "which" finds (exit
					// code 0) is used.
					for (int count = 0; count < browsers.length && browser == null; count++)
						if (Runtime.getRuntime().exec(
								new String[] {"which", browsers[count]}).waitFor() == 0)
							browser = browsers[count];

					if (browser == null)
						throw new Exception("Could not find web browser");
					else
						Runtime.getRuntime().exec(new String[] {browser, url});
				}
			}
			catch(Exception e) {
				// Every failure, including no browser found, ends in a dialog instead of
				// propagating.
				JOptionPane.showMessageDialog(null, "Error opening external browser:\n" + e.getLocalizedMessage());
			}
		}
	}
	
	protected class MyJTextPane extends JTextPane {
		
		private static final long serialVersionUID = 6738077686721914222L;

		public MyJTextPane() {
			super();
			init();
		}
		
		private void init(){
			setOpaque(false);
			setEditorKit(new HTMLEditorKit());
			// Makes HTML content use the component's own font and colors.
			putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
			setFocusable(false);
		}
		
		public void setLinkable(boolean linkable) {
			if (linkable) {
				addHyperlinkListener(new LinkListener());
				setFocusable(true);
				// A JEditorPane only fires hyperlink events when it is not editable.
				setEditable(false);
			}
		}
		
		@Override
		public boolean getScrollableTracksViewportWidth() {
		     // Returning false keeps the pane at its preferred width inside a scroll pane instead
		     // of wrapping to the viewport.
		     return false;
		}

		public void setCenterAlignment() {
			   SimpleAttributeSet center = new SimpleAttributeSet();
			   StyleConstants.setAlignment(center, StyleConstants.ALIGN_CENTER);
			   // Centering covers only the text present at the time of the call.
			   getStyledDocument().setParagraphAttributes(0, getDocument().getLength(), center, false);
		}
		
	
	}

}
