/*
 * Builds the opening dialog, which shows a title, a sender header, scrolling body text, an inset
 * image and Close, Tutorial and Video buttons, and plays an intro video over the image. The
 * constructor places every child at fixed coordinates and passes itself to each ActionButton as
 * the listener, so clicks arrive in actionPerformed as command strings. After the fade-in,
 * postFadeIn schedules openVideo, which lays an IntroVideo over the image and opens and then plays
 * it on a background thread. The fVideoPanel field is shared by that thread, cancelButtonClicked
 * and IntroVideo.postVideoAction; the last two stop and remove the panel, clear the field and
 * re-enable the video button.
 */
package impact.peacemaker.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Image;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Describes initial dialog
 *
 */
public class IntroDialog extends DialogPanel implements ActionComponent{

	/**
	 * Generated serial key
	 */
	private static final long serialVersionUID = -8878532188567662167L;

	private ActionButton fCancelButton           = null;
	
	private ActionButton fTutorialButton         = null;
	
	protected ActionButton fVideoButton          = null;
	
	private ImagePanel.MyJTextPane fFromLabel    = new ImagePanel.MyJTextPane();

	private ImagePanel fImage                    = null;

	private String fVideoFile                    = null;

	/**
	 * Volatile because the play thread in openVideo reads it while GUI actions may set it to null;
	 * null means no video is on screen.
	 */
	private volatile VideoPanelQt fVideoPanel         = null;
	
	/**
	 * These fonts are static but assigned in the constructor, so each new dialog replaces them for
	 * every instance.
	 */
	protected static Font TITLE_FONT        = null;
	
	protected static Font HEADER_FONT       = null;
	
	protected static Font TEXT_FONT         = null;
	
	protected static Font BUTTON_FONT       = null;
		
	private static final int TITLE_X        = 7;
	
	private static final int TITLE_Y        = 12;
	
	private static int       TITLE_WIDTH    = -1;
	
	private static final int TITLE_HEIGHT   = 50;
	
	private static final int HEADER_X       = 150;
	
	private static final int HEADER_Y       = 80;
	
	/**
	 * Set by the constructor to the image width minus 250, so an 800 pixel wide image gives a 550
	 * pixel header.
	 */
	private static int       HEADER_WIDTH   = 0;
	
	private static final int HEADER_HEIGHT  = 67;
	
	private static final int TEXT_X         = 70;
	
	private static final int TEXT_Y         = 160;
	
	private static final int TEXT_WIDTH     = 250;
	
	private static final int TEXT_HEIGHT    = 310;
	
	private static final int IMG_X          = 336;
	
	private static final int IMG_Y          = 160;
	
	private static final int IMG_WIDTH      = 400;
	
	private static final int IMG_HEIGHT     = 297;
	
	private static final int TUT_X          = 370;
	
	private static final int TUT_Y          = 501;
	
	private static final int TUT_WIDTH      = 175;
	
	private static final int TUT_HEIGHT     = 23;
	
	private static final int START_X        = 580;
	
	private static final int START_Y        = 501;
	
	private static final int START_WIDTH    = 146;
	
	private static final int START_HEIGHT   = 23;
	
	private static final int VIDEO_X        = 336;

	private static final int VIDEO_Y        = 160;

	private static final int VIDEO_WIDTH    = 400;

	private static final int VIDEO_HEIGHT   = 297;

	private static final int WATCH_X        = 561;
		
	private static final int WATCH_Y        = 308;

	private static final int WATCH_WIDTH    = 72;
	
	private static final int WATCH_HEIGHT    = 16;

	
	private LabeledActionButton fCloseLabel;
	private LabeledActionButton fTutLabel;
		

	public IntroDialog(GameFrame frame, String id, Image cImage, int x, int y, String videoFile)  {
		
		super(id, cImage, x, y, x, y, x, 165, x, 165, "", "", frame);
		
		
		
		ComponentOrientation o = InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());
		
		set800x600Offset(0, -30);
		set1024x768Offset(10, -50);
		
		// BE SURE TO RESET THE LOCATION FOR THE ABOVE TO WORK
		setLocation(fPanelx, fPanely);
		
		Font font = ResourceDB.fTrebucFont;
		
		fVideoFile = videoFile;
		
		TITLE_FONT  = font.deriveFont(Font.BOLD, 18); 
		
		BUTTON_FONT = font.deriveFont(Font.BOLD, 17);

				
		TEXT_FONT   = new Font("Arial", Font.PLAIN, 15);
		
		HEADER_FONT = new Font("Arial", Font.BOLD, 17);
		

		
		// cImage must already be loaded, because Image.getWidth returns -1 while the width is
		// still unknown.
		TITLE_WIDTH = cImage.getWidth(null);
		HEADER_WIDTH = cImage.getWidth(null) - HEADER_X - 100;

			
		fTitleLabel.setLocation(TITLE_X, TITLE_Y);
		fTitleLabel.setSize(TITLE_WIDTH, TITLE_HEIGHT);
		fTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fTitleLabel.setVerticalAlignment(SwingConstants.CENTER);
		fTitleLabel.setFont(TITLE_FONT);
		fTitleLabel.setComponentOrientation(o);
		
	
						
		fTextScroll.setLocation(TEXT_X, TEXT_Y);
		fTextScroll.setSize(TEXT_WIDTH, TEXT_HEIGHT);
		fTextLabel.setFont(TEXT_FONT);
		fTextLabel.setComponentOrientation(o);
		add(fTextScroll);
		
		
		add(fFromLabel);
		fFromLabel.setLocation(HEADER_X, HEADER_Y);
		fFromLabel.setSize(HEADER_WIDTH, HEADER_HEIGHT);
		fFromLabel.setFont(HEADER_FONT);
		fFromLabel.setComponentOrientation(o);
			
		fImage = new ImagePanel("inset", frame.getResources().introImage, 0, 0);
		
		// The BorderLayout wrapper stretches fImage over the 400 by 297 area at IMG_X, IMG_Y, the
		// same rectangle the video later covers.
		JPanel imagePanel = new JPanel(new BorderLayout());
		
		
		imagePanel.setOpaque(false);
		imagePanel.setLocation(IMG_X, IMG_Y);
		imagePanel.setSize(IMG_WIDTH, IMG_HEIGHT);
		fImage.setHidden(false);
		imagePanel.add(fImage, BorderLayout.CENTER);
		
		
		add(imagePanel);
		
		fCancelButton = new ActionButton("Close", START_X, START_Y, START_WIDTH, START_HEIGHT, this, false);
		add(fCancelButton);
		fActionButtonList.add(fCancelButton);
		
		//Label
		fCloseLabel = new LabeledActionButton(
				toHtml(InterfaceData.getInstance().getMiscText("CLOSE").toUpperCase()), fCancelButton);
		// The LabeledActionButton constructor has copied the button's location and moved the
		// button inside itself at 0,0, sized to the label, so clicks on the label text also reach
		// actionPerformed as "Close".
		fCloseLabel.setLabelFont(BUTTON_FONT);
		fCloseLabel.setLabelColor(new Color(80,80,80));
		fCloseLabel.setIcon(fGameFrame.getResources().buttonX);
		fCloseLabel.setComponentOrientation(o);
		fCloseLabel.setHAlignment(JLabel.RIGHT);
		fCloseLabel.setVAlignment(SwingConstants.CENTER);
		add(fCloseLabel);

				
		fTutorialButton    = new ActionButton("Tutorial", TUT_X, TUT_Y, TUT_WIDTH, TUT_HEIGHT, this, false);
		add(fTutorialButton);
		fActionButtonList.add(fTutorialButton);		
				
		fTutLabel = new LabeledActionButton(
				toHtml(InterfaceData.getInstance().getMiscText("TIMELINE").toUpperCase()), fTutorialButton);
		fTutLabel.setLabelFont(BUTTON_FONT);
		fTutLabel.setHAlignment(JLabel.RIGHT);
		fTutLabel.setVAlignment(SwingConstants.CENTER);
		fTutLabel.setLabelColor(new Color(80,80,80));
		fTutLabel.setIcon(fGameFrame.getResources().buttonCheck);
		fTutLabel.setComponentOrientation(o);
		add(fTutLabel);	
		
			
					
		// The video button gets no label and is not put in fActionButtonList, unlike the two
		// buttons above.
		fVideoButton   = new ActionButton("Video",  WATCH_X, WATCH_Y, WATCH_WIDTH, WATCH_HEIGHT, this, false);		
		add(fVideoButton);
		
		setFadable(true);
	}

	public void  openVideo(){
		int openDelay = 300;
		int playDelay = 200;
		
		// Kept inactive while a video is showing; cancelButtonClicked and postVideoAction turn it
		// back on.
		fVideoButton.setActive(false);
		
		if(fImage != null){
			fImage.getWidth();
			fImage.getHeight();
		}
		
		// Created at 0,0 and then moved to VIDEO_X, VIDEO_Y, so it sits exactly over the inset
		// image.
		fVideoPanel = new IntroVideo(fGameFrame, "incident", fVideoFile, 0, 0, VIDEO_WIDTH, VIDEO_HEIGHT);		
		add(fVideoPanel);
		fVideoPanel.setLocation(VIDEO_X, VIDEO_Y);

		
		// The thread waits 300 ms, opens the video, waits 300 ms more and plays only if the dialog
		// is still visible, so playback starts about 600 ms after the call. It reads fVideoPanel
		// again before each step because closing the dialog can clear it in between.
		Thread videoPlayThread = new Thread(){
			public void run(){
				try{
					
					Thread.sleep(openDelay);
					VideoPanelQt video = fVideoPanel;
					if(video != null) video.open();
					Thread.sleep(openDelay);
										
					video = fVideoPanel;
					if(IntroDialog.this.isVisible() && video != null)
						video.play();
				}catch(Exception e){e.printStackTrace();}
			}
		};
		
		videoPlayThread.start();
	}		
	
	/**
	 * Move the location of the dialog
	 * @param xLoc int
	 * @param yLoc int
	 */
	public void setLocation(int xLoc, int yLoc) {
		super.setLocation(xLoc, yLoc);
	}

	public void setFrom(String from){
		fFromLabel.setText(toHtml(from));	
	}
	
	
	/**
	 * When a button is pressed the string of the button name
	 * will be passed in
	 */
	public void actionPerformed(String cmd) {
		
		// Close and Tutorial both hide the dialog and then fire the game's inciting incident;
		// Tutorial also opens the timeline dialog, and any other command goes to the game frame.
		if ("Close".equals(cmd)) {
			cancelButtonClicked();
			fGameFrame.fireIncitingIncedent();			
			return;
		}
		else if ("Tutorial".equals(cmd)) {
			cancelButtonClicked();
			fGameFrame.fireIncitingIncedent();
			fGameFrame.showDialog(fGameFrame.getTimeline());
		}		
		else if ("Video".equals(cmd)) {
			openVideo();
		}
		else {
			fGameFrame.actionPerformed(cmd);
		}
	}
	
	/**
	 * Set hidden
	 * 	 
	 */
	public void setHidden(boolean hidden) {
		super.setHidden(hidden);

		// Showing the dialog makes the rest of the frame inactive; cancelButtonClicked undoes this
		// with setAllActive.
		if (false == hidden)
			fGameFrame.setAllInactiveExceptDialogue(this, false, false);
	}	

	
	
	/**
	 * Closes the panel.
	 */
	public void cancelButtonClicked() {
		GuiThreader t = new GuiThreader() {
			public void guiAction() {
					
				// The video is stopped and removed before hiding. Clearing the field makes a
				// pending play thread skip play() and makes postVideoAction skip removal.
				if(fVideoPanel != null){
					fVideoButton.setActive(true);
					fVideoPanel.stop();
					IntroDialog.this.remove(fVideoPanel);
					fVideoPanel = null;
				}
				 	
				setHidden(true);					
				fGameFrame.setAllActive();
				fGameFrame.repaint();		
			}
		};
		t.start();
	}


	public void actionEntered(ActionButton r) {
		// Not needed
	}
	

	/**
	 * Re-reads the localized button texts and the layout direction, for use after the language
	 * changes; unlike the constructor, it does not uppercase the texts.
	 */
	public void resetStrings(){
		ComponentOrientation o = InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());
		fCloseLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("CLOSE")));
		fTutLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("TIMELINE")));
		
		fCloseLabel.setComponentOrientation(o);
		fTutLabel.setComponentOrientation(o);
		fTitleLabel.setComponentOrientation(o);
		fFromLabel.setComponentOrientation(o);
		fTextLabel.setComponentOrientation(o);
	}
	
	/**
	 * Starts the intro video on its own once the fade-in ends, through the same path as the Video
	 * button.
	 */
	public void postFadeIn(){
		GuiThreader thread = new GuiThreader() {
			public void guiAction() {
				openVideo();
			}
		};		
		
		thread.start();
	}
	
	/**
	 * Class used to play intro video
	 *
	 */
	private class IntroVideo extends VideoPanelQt{

		/**
		 * Generated serial key
		 */
		private static final long serialVersionUID = -2257521811989615604L;

		public IntroVideo(GameFrame gameFrame, String name, String videoFile, int x, int y, int width, int height) {
			super(gameFrame, name, videoFile, width, height, 0, 0, false, true, Color.WHITE);
		}	
		
		/**
		 * Overrides the base hook to stop and detach the panel if it is still attached, re-enable
		 * the video button and repaint so the inset image shows again.
		 */
		public void postVideoAction(){
			super.postVideoAction();			
			
			if(fVideoPanel != null){
				fVideoPanel.stop();
				fVideoButton.setActive(true);			
				IntroDialog.this.remove(fVideoPanel);
			}
			fVideoPanel = null;			
			IntroDialog.this.repaint();
		}
	}
}
