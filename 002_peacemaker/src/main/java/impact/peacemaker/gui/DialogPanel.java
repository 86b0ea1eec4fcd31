/*
 * A sliding popup panel that shows a title, a subtitle and scrollable text over a background
 * image, and can grow from its start point to its end point. The constructor builds the fonts,
 * wraps the text pane in a transparent scroll pane and sizes the title labels from the image
 * width. setHidden moves the panel between layers of the frame's layered pane and, when zoom is
 * on, starts expandAnim. expandAnim runs a background thread that derives position and size from
 * elapsed time on a sine or cosine curve, applies them with setBounds, then calls the postActionIn
 * or postActionOut hook. paintComponent keeps the image centred while the panel grows.
 */
package impact.peacemaker.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class DialogPanel extends SlidingPanel {
	private static final long serialVersionUID = 4462425560055801680L;
	/**
	 * These fonts are static but each constructor reassigns TITLE_FONT and BUTTON_FONT, so every
	 * instance shares the fonts derived by the most recent construction.
	 */
	protected static Font TITLE_FONT = null, BUTTON_FONT = null, TEXT_FONT = new Font("Dialog", Font.PLAIN, 18);
	protected final JLabel fTitleLabel = new JLabel("", JLabel.CENTER);
	protected final ImagePanel.MyJTextPane fSubTitleLabel = new ImagePanel.MyJTextPane(), fTextLabel = new ImagePanel.MyJTextPane();
	protected final JScrollPane fTextScroll = new MyJScrollPane(); 
	/**
	 * fWidth and fHeight hold the full size captured when expandAnim starts, and fCurrWidth and
	 * fCurrHeight hold the size of the current step; fWidth stays 0 until an animation runs, and
	 * paintComponent checks for that.
	 */
	private int fWidth = 0, fHeight = 0, fCurrWidth = 0, fCurrHeight = 0;
	private boolean fCanceled = false;
	/**
	 * The factors are radians per millisecond: at 0.001 the sine curve peaks after about 1571 ms,
	 * and at 0.002 the cosine curve reaches zero after about 785 ms.
	 */
	protected float fSlideInFactor, fSlideOutFactor;
	protected GameFrame fGameFrame;
	private boolean fZoomable = false; //makes the panel animate from the center at start up if true
	private int fLayer = GameFrame.POPUP_LAYER;
	protected boolean fSwapLayersOnHide = true; //makes the dialogs always to back when not visible 
	
	public DialogPanel(String id, Image bg, int startx, int starty, int endx, int endy, int titleX, int titleY, int subTitleX, int subTitleY, String title, String subTitle, GameFrame gameframe) {
		super(gameframe, id, bg, startx, starty, endx, endy, titleX, titleY, subTitleX, subTitleY, title, subTitle);
		fSlideInFactor = 0.001f; 
		fSlideOutFactor = 0.002f;
		this.fAutoAdjustResolution = true;
		TITLE_FONT = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 18);
		BUTTON_FONT = ResourceDB.fTrebucFont.deriveFont(Font.PLAIN, 17);
		setFadable(true);
		
		fGameFrame = gameframe;
		// The view is set through setViewportView so that MyJScrollPane records the text pane and
		// resizes it with itself; the transparent, borderless viewport lets the background image
		// show through.
		fTextScroll.setViewportView(fTextLabel);
		fTextScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		fTextScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		fTextScroll.setOpaque(false);
		fTextScroll.setBorder(null);
		fTextScroll.getViewport().setOpaque(false);
		fTextScroll.getViewport().setBorder(null);
		fTextScroll.getVerticalScrollBar().setValue(0);
		
		setLayout(null);
		add(fTitleLabel);
		fTitleLabel.setFont(TITLE_FONT);
		fTitleLabel.setForeground(new Color(80,80,80));
		fTitleLabel.setLocation(0, titleY);
		add(fSubTitleLabel);
		fSubTitleLabel.setFont(TITLE_FONT);
		fSubTitleLabel.setLocation(20, subTitleY);
		// The labels are sized from the image width only when an image exists; otherwise they keep
		// their default size.
		if (bg != null) {
			fTitleLabel.setSize(bg.getWidth(null), 50);
			fTitleLabel.setVerticalAlignment(SwingConstants.TOP);
			fSubTitleLabel.setSize(bg.getWidth(null), 20);
		}
		ComponentOrientation language = InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());
		fTextLabel.setComponentOrientation(language);
	}

	public void setLayer(int layer) {
		fLayer = layer;
	}
	
	/**
	 * Hiding sends the panel to the back of the default layer when fSwapLayersOnHide is set;
	 * showing puts it on fLayer, so a value from setLayer applies at the next show, and starts
	 * expandAnim(true) if zoom is on.
	 */
	public void setHidden(boolean hide) {
		super.setHidden(hide);
		if (hide)
			new GuiThreader(){
				public void guiAction() {
					if (fSwapLayersOnHide) {//only for Dialogs!!
						fGameFrame.getLayeredPane().moveToBack(DialogPanel.this);
						fGameFrame.getLayeredPane().setLayer(DialogPanel.this, JLayeredPane.DEFAULT_LAYER);	
					}
				}
			}.start();
		else {
			new GuiThreader(){
				public void guiAction() {
					fGameFrame.getLayeredPane().setLayer(DialogPanel.this, fLayer);	
					if (fZoomable) expandAnim(true);
				}
			}.start();
		}
	}
	
	public void setTitle(String title) {//in CAPITALS
		fTitleLabel.setText(toHtml(title.toUpperCase()));
	}
	
	public void setSubTitle(String subTitle) {
		fSubTitleLabel.setText(toHtml(subTitle));
	}
	
	/**
	 * The caret and both scroll bars are reset so that new text always opens at its top instead of
	 * at the previous scroll offset.
	 */
	public void setText(String text) {
		fTextLabel.setText(toHtml(text));
		fTextLabel.setCaretPosition(0);
		fTextScroll.getVerticalScrollBar().setValue(0);
		fTextScroll.getHorizontalScrollBar().setValue(0);
	}
	
	public void setZoom(boolean z) {
		fZoomable = z;
	}
	
	/**
	 * expand=true takes the cosine branch, which ends in postActionOut; expand=false takes the
	 * sine branch, which ends in postActionIn. Both start from a zero-size panel at the start
	 * point.
	 */
	public void expandAnim(boolean expand) {
		final boolean rightOrLeft = !expand;
		fWidth = fPanelWidth; fHeight = fPanelHeight;
		fCurrXPos = fStartx; fCurrYPos = fStarty; fCurrHeight = 0; fCurrWidth = 0;
		new GuiThreader(){public void guiAction(){setBounds(fStartx, fStarty, fCurrWidth, fCurrHeight);}}.start();
		try {
			new Thread(){
				private long fFirstTime = 0;
				private int fPrevXPos = fCurrXPos, fPrevYPos = fCurrYPos;
				public void run(){
					//first time right to left
					if (rightOrLeft) {
						fFirstTime = 0;
						fPrevXPos = fCurrXPos = fStartx;
						fPrevYPos = fCurrYPos = fStarty;
						fCurrHeight = fCurrWidth = 0;
						// With fStartx=100 and fEndx=400, x is 100 at t=0, 250 at about 524 ms and
						// capped at 400 near 1571 ms. The loop keeps going while x does not
						// decrease.
						while(fPrevXPos<=fCurrXPos && !fCanceled) {
							fPrevXPos = fCurrXPos;
							fCurrXPos = getNextX(rightOrLeft);
							fPrevYPos = fCurrYPos;
							fCurrYPos = getNextY(rightOrLeft);
							fCurrWidth = getNextWidth(true);
							fCurrHeight = getNextHeight(true);
							if (fPrevXPos<=fCurrXPos) {
								try {
									SwingUtilities.invokeAndWait(new Thread(){
										public void run() {
											setBounds(fCurrXPos, fCurrYPos, fCurrWidth, fCurrHeight);
											System.err.println(fCurrXPos);
											if (isHidden()) DialogPanel.this.setHidden(false); 
										}
									});
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								} catch (InvocationTargetException e1) {
									e1.printStackTrace();
								}
								try {
									Thread.sleep(30);
								} catch (InterruptedException e1) {
									e1.printStackTrace();}
							} else {
								try {
									SwingUtilities.invokeAndWait(new Thread(){
										public void run() {
											setBounds(fCurrXPos, fCurrYPos, fCurrWidth, fCurrHeight);
											if (isHidden()) DialogPanel.this.setHidden(false); 
										}
									});
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								} catch (InvocationTargetException e1) {
									e1.printStackTrace();
								}
								break;
							}
						}
						postActionIn();
					} else { //now left to right
						fFirstTime = 0;
						fPrevXPos = fCurrXPos = fStartx;
						fPrevYPos = fCurrYPos = fStarty;
						fCurrHeight = fCurrWidth = 0;
						// x = (fStartx-fEndx)*cos(0.002*t)+fEndx, clamped at fEndx. From 400 down
						// to 100 this gives 400 at t=0, 250 at about 524 ms and 100 at about 785
						// ms, which ends the loop.
						while(fCurrXPos>fEndx) {
							new GuiThreader() {
								public void preGuiAction() {
									fPrevXPos = fCurrXPos;
									fCurrXPos = getNextX(false);
									fPrevYPos = fCurrYPos;
									fCurrYPos = getNextY(false);
									fCurrWidth = getNextWidth(true);
									fCurrHeight = getNextHeight(true);
								}
								
								public void guiAction() {
									setBounds(fCurrXPos, fCurrYPos, fCurrWidth, fCurrHeight);
								}
								
								public void postGuiAction() {
									try {
										Thread.sleep(30);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}.start();
						}
						postActionOut();
					}					
				}
				// fFirstTime is set by whichever of getNextX or getNextY runs first, so both
				// coordinates follow the same clock.
				private int getNextX(boolean reverse) {
					if (fFirstTime == 0) fFirstTime = System.currentTimeMillis();
					long currTime = System.currentTimeMillis() - fFirstTime;
					int value = -1;
					if (reverse) {
						value = (int)((fEndx - fStartx) * Math.sin(fSlideInFactor*currTime)) + fStartx;
						value = value>fEndx?fEndx:value;
					} else {  
						value = (int)((fStartx - fEndx)*Math.cos(fSlideOutFactor*currTime)) + fEndx;
						value = value<fEndx?fEndx:value;
					}
					return value;
				}
				// Width scales with horizontal progress: for start 100, end 400 and x=250,
				// percent=(100-250)/(100-400)=0.5, which gives half of fWidth; above 1 it is
				// capped at the full width.
				private int getNextWidth(boolean reverse) {
					if (reverse) {
						float percent = (float)(fStartx - fCurrXPos) / (float)(fStartx - fEndx);
						int returnVal;
						returnVal = (int)(percent>1?fWidth:fWidth*percent);
						return returnVal;
					}
					return fWidth;
				}
				private int getNextY(boolean reverse) {
					if (fFirstTime == 0) fFirstTime = System.currentTimeMillis();
					long currTime = System.currentTimeMillis() - fFirstTime;
					int value = -1;
					if (reverse) {
						value = (int)((fEndy - fStarty) * Math.sin(fSlideInFactor*currTime)) + fStarty;
					} else {  
						value = (int)((fStarty - fEndy)*Math.cos(fSlideOutFactor*currTime)) + fEndy;
						value = value<fEndy?fEndy:value;
					}
					return value;
				}
				// Height uses the same progress ratio as width, measured on the y axis.
				private int getNextHeight(boolean reverse) {
					if (reverse) {
						//at the start y = startY, at the end y = endY. 
						float percent = (float)(fStarty - fCurrYPos) / (float)(fStarty - fEndy);
						int returnVal;
						returnVal = (int)(percent>1?fHeight:fHeight*percent);
						return returnVal;
					}
					return fHeight;
				}
			}.start();
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * Both hooks are empty here; subclasses override them to act once a slide finishes.
	 */
	public void postActionIn() {
	}
	public void postActionOut() {
	}
	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		if (UserConfigSettings.getInstance().isAntiAliasingOn())
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// While the panel is growing, the image is shifted by half the missing size to stay
		// centred: with fWidth=400 and fCurrWidth=200 it is drawn at x=-100.
		if (fWidth == 0)
			g.drawImage(fPanelImage, 0, 0, null);
		else
			g.drawImage(fPanelImage, (fCurrWidth - fWidth)/2,(fCurrHeight - fHeight)/2 , this);
	}

	protected class MyJScrollPane extends JScrollPane {
		private static final long serialVersionUID = 39729941024726873L;
		private Component fLabel;
		/**
		 * Each resize also sets the preferred size, and resizes the recorded view to the pane
		 * width and viewport height. The view's preferred width leaves room for the horizontal
		 * scroll bar width plus 10 pixels.
		 */
		public void setSize(int width, int height) {
			super.setSize(width, height);
			super.setPreferredSize(new Dimension(width, height));
			setMinimumSize(new Dimension(10, 10));
			if (fLabel != null) {
				fLabel.setSize(width, getViewport().getHeight());
				fLabel.setPreferredSize(new Dimension(width - getHorizontalScrollBar().getWidth() - 10, getViewport().getHeight()));
				fLabel.setMinimumSize(new Dimension(10, 10));
			}
		}
		public void setViewportView(Component view) {
			super.setViewportView(view);
			fLabel = view;
		}
	}
}
