/*
 * Builds and runs a fixed-layout dialog that shows the inciting incident for a player's role: a
 * title, a header, scrollable body text, an inset image, and buttons that close the dialog or play
 * a video. The constructor fetches the incident record for the role, logs it, places every child
 * at absolute coordinates and fills in the text. resetStrings later re-reads the same record to
 * refresh the text and orientation. The buttons report to actionPerformed, which calls openVideo
 * or cancelButtonClicked. fVideoPanel and fIsPlaying are shared by openVideo, cancelButtonClicked,
 * setHidden and the nested video class, which clears them when playback ends so that a later click
 * can start the video again.
 */
package impact.peacemaker.gui;

import impact.peacemaker.common.Log;
import impact.peacemaker.resources.data.XmlIncitingIncident;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Image;

import javax.swing.SwingConstants;

public class IncitingIndcedentPanel extends DialogPanel implements ActionComponent
{
	private static final long serialVersionUID = 1580787074649809083L;
	protected ActionButton fCloseButton = null;
	protected ActionButton fVideoButton = null;
	/**
	 * Video file name, taken from the incident in the constructor and used by openVideo.
	 */
	private String fVideoFile = null;

	/**
	 * Non-null only while a video panel is on the dialog: openVideo creates it, and
	 * cancelButtonClicked or the end of playback removes it and sets it back to null.
	 */
	private VideoPanelQt fVideoPanel = null;
	/**
	 * Guards openVideo against starting a second panel while one is playing.
	 */
	private boolean fIsPlaying = false;

	private ImagePanel.MyJTextPane fHeaderLabel = new ImagePanel.MyJTextPane();

	private ImagePanel fImage = null;

	/**
	 * These static fonts are reassigned by every constructor call, so all instances share the
	 * fonts set by the latest one.
	 */
	protected static Font TITLE_FONT = null;
	protected static Font HEADER_FONT = null;
	protected static Font TEXT_FONT = null;
	protected static Font BUTTON_FONT = null;
	protected static Font WATCH_FONT = null;

	/**
	 * Absolute pixel bounds for the children; because the layout is null, these values alone place
	 * each component.
	 */
	private static final int TITLE_X = 6;
	private static final int TITLE_Y = 9;
	private static final int TITLE_WIDTH = 799;
	private static final int TITLE_HEIGHT = 21;

	private static final int HEADER_X = 510;
	private static final int HEADER_Y = 50;
	private static final int HEADER_WIDTH = 280;
	private static final int HEADER_HEIGHT = 75;

	private static final int TEXT_X = 510;
	private static final int TEXT_Y = 125;
	private static final int TEXT_WIDTH = 280;
	private static final int TEXT_HEIGHT = 165;

	/**
	 * Top-left corner of both the inset image and the video panel, so the video is drawn over the
	 * image.
	 */
	private static final int VIDEO_X = 55;
	private static final int VIDEO_Y = 52;

	private static final int WATCH_X = 560;
	private static final int WATCH_Y = 308;
	private static final int WATCH_WIDTH = 100;
	private static final int WATCH_HEIGHT = 16;

	/**
	 * Puts the play button on the watch label's row, 1 pixel past its right edge (560 + 100 = 660,
	 * and the play button starts at 661).
	 */
	private static final int PLAY_X = 661;
	private static final int PLAY_Y = 308;
	private static final int PLAY_WIDTH = 25;
	private static final int PLAY_HEIGHT = 16;

	private static final int CLOSE_X = 620;
	private static final int CLOSE_Y = 348;
	private static final int CLOSE_WIDTH = 145;
	private static final int CLOSE_HEIGHT = 24;



	private LabeledActionButton fCloseLabel;
	private LabeledActionButton fWatchLabel;
	/**
	 * Kept so that resetStrings can look up the same incident again.
	 */
	private String fRole;

	public IncitingIndcedentPanel(GameFrame gameFrame, String role, String id, Image backgroundImage, int panelIndent, int panelTop, int titleX, int titleY, int subTitleX, int subTitleY, String panelTitle, String subTitle)
	{
		super(id, backgroundImage, panelIndent, panelTop, 
				panelIndent, panelTop, titleX, titleY, 
				subTitleX, subTitleY, panelTitle, subTitle, gameFrame);
		set800x600Offset(0, -15);
		set1024x768Offset(0, -40);
		setLocation(fPanelx, fPanely);
		// With a null layout, the bounds set below are final and nothing resizes the children.
		setLayout(null);
		fRole = role;
		// The record's title, header, text, watch label and video file fill the dialog below.
		XmlIncitingIncident incident = InterfaceData.getInstance().getIncitingEvent(role);

		// Log incident
		Log.CURRENT_LOG.writeInciting(incident);

		Font font = ResourceDB.fTrebucFont;
		String lang = UserConfigSettings.getInstance().getLang();
		ComponentOrientation orientation = InterfaceData.getLanguageOrientation(lang);

		TITLE_FONT = font.deriveFont(Font.BOLD, 20f);
		BUTTON_FONT = font.deriveFont(Font.BOLD, 17f);
		TEXT_FONT = new Font("Arial", Font.PLAIN, 14);
		HEADER_FONT = new Font("Arial", Font.BOLD, 19);
		WATCH_FONT = new Font("Arial", Font.PLAIN, 12);

		fTitleLabel.setLocation(TITLE_X, TITLE_Y);
		fTitleLabel.setSize(TITLE_WIDTH, TITLE_HEIGHT);
		fTitleLabel.setFont(TITLE_FONT);
		fTitleLabel.setForeground(new Color(214, 214, 214));
		fTitleLabel.setComponentOrientation(orientation);

		// The body text is added through its scroll pane, so only fTextScroll gets bounds and
		// fTextLabel only gets styling.
		fTextScroll.setLocation(TEXT_X, TEXT_Y);
		fTextScroll.setSize(TEXT_WIDTH, TEXT_HEIGHT);

		fTextLabel.setFont(TEXT_FONT);
		fTextLabel.setForeground(Color.WHITE);
		fTextLabel.setComponentOrientation(orientation);
		add(fTextScroll);

		fHeaderLabel.setLocation(HEADER_X, HEADER_Y);
		fHeaderLabel.setSize(HEADER_WIDTH, HEADER_HEIGHT);
		fHeaderLabel.setFont(HEADER_FONT);
		fHeaderLabel.setComponentOrientation(orientation);
		fHeaderLabel.setForeground(new Color(213, 202, 66));
		add(fHeaderLabel);
		
		fImage = new ImagePanel("inset",gameFrame.getResources().incitingVidBackground, VIDEO_X, VIDEO_Y);
		fImage.setHidden(false);
		add(fImage);
		// The name "Close" matches the string that actionPerformed tests for.
		fCloseButton = new ActionButton("Close", CLOSE_X, CLOSE_Y, 
				CLOSE_WIDTH, CLOSE_HEIGHT, this, false);
		fActionButtonList.add(fCloseButton);

		fCloseLabel = new LabeledActionButton(toHtml(InterfaceData.getInstance().getCloseString().toUpperCase()), fCloseButton);
		fCloseLabel.setLabelFont(BUTTON_FONT);
		fCloseLabel.setHAlignment(SwingConstants.RIGHT);
		fCloseLabel.setVAlignment(SwingConstants.CENTER);
		fCloseLabel.setLabelColor(new Color(214, 214, 214));
		fCloseLabel.setIcon(fGameFrame.getResources().buttonXWhite);
		fCloseLabel.setComponentOrientation(orientation);
		add(fCloseLabel);

		fVideoButton = new ActionButton("Video", WATCH_X, WATCH_Y, WATCH_WIDTH, WATCH_HEIGHT, this,
				false);
		fActionButtonList.add(fVideoButton);

		// Small play button next to the watch label
		ActionButton playButton = new ActionButton("Video", PLAY_X, PLAY_Y, PLAY_WIDTH, PLAY_HEIGHT, this, false);
		// Uses the same "Video" action as fVideoButton, so either button starts the same video; it
		// is added to the panel directly instead of through a label.
		fActionButtonList.add(playButton);
		add(playButton);
		
		fWatchLabel = new LabeledActionButton(toHtml(incident.getWatch()), fVideoButton);
		fWatchLabel.setLabelFont(WATCH_FONT);
		fWatchLabel.setLabelColor(Color.WHITE);
		fWatchLabel.setComponentOrientation(orientation);
		
		fWatchLabel.setHAlignment(SwingConstants.RIGHT);
		add(fWatchLabel);

		setFadable(true);

		fTitleLabel.setText(toHtml(incident.getTitle()));
		fHeaderLabel.setText(toHtml(incident.getHeader()));
		fTextLabel.setText(toHtml(incident.getText()));
		// Moves the caret and the scroll bar to the start so that long text opens at its top.
		fTextLabel.setCaretPosition(0);
		fTextScroll.getVerticalScrollBar().setValue(0);
		
		fVideoFile = incident.getVideoFile();
	}

	@Override
	public void setHidden(boolean newStatus)
	{
		super.setHidden(newStatus);
		// Showing the dialog makes the rest of the frame inactive; hiding it stops any running
		// video and repaints the whole frame.
		if (false == newStatus)
		{
			fGameFrame.setAllInactiveExceptDialogue(this, true, false);
		}
		else
		{
			if(fVideoPanel != null)
			{
				fVideoPanel.stop();
			}
			fGameFrame.repaint();
		}
	}

	/**
	 * Tears down any video first, clearing fVideoPanel and fIsPlaying so the dialog can play again
	 * when reopened, then hides the dialog and reactivates the frame in a GuiThreader job.
	 */
	public void cancelButtonClicked()
	{
		if(fVideoPanel != null)
		{
			fVideoButton.setActive(true);
			fVideoPanel.stop();
			remove(fVideoPanel);
			fVideoPanel = null;
			fIsPlaying = false;
		}
		(new GuiThreader()
		{
			@Override
			public void guiAction()
			{
				IncitingIndcedentPanel.this.setHidden(true);
				IncitingIndcedentPanel.this.fGameFrame.setAllActive();
				IncitingIndcedentPanel.this.fGameFrame.repaint();
			}
		}).start();		
	}
	
	public void openVideo()
	{
		// The 300 by 200 fallback is used only when there is no inset image; otherwise the video
		// takes the image's size and covers it exactly at VIDEO_X, VIDEO_Y.
		int videoWidth = 300;
		int videoHeight = 200;

		// Returns at once while a video is playing, so repeated clicks on either Video button do
		// nothing.
		if(fIsPlaying)
		{
			return;
		}

		// Stays disabled until playback ends or the dialog is cancelled; both of those paths
		// re-enable it.
		fVideoButton.setActive(false);

		if(fImage != null)
		{
			videoWidth = fImage.getWidth();
			videoHeight = fImage.getHeight();
		}
		fVideoPanel = new IncidentVideo(fGameFrame, "incident", fVideoFile, 26, 132, videoWidth, videoHeight);
		add(fVideoPanel);

		// The on-screen position comes from this call.
		fVideoPanel.setLocation(VIDEO_X, VIDEO_Y);

		// If open or play throws, the trace is printed and fIsPlaying stays false, so a later
		// click builds a new panel.
		try{
			if(!fIsPlaying)
			{
				if(fVideoPanel != null)
				{
					fVideoPanel.open();				
				}

				if(fVideoPanel != null)
				{
					fVideoPanel.play();
					fIsPlaying = true;
				}
			}						
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A null action is ignored; "Close" and "Video" go to their handlers.
	 */
	public void actionPerformed(String action)
	{
		if( action == null )
		{
			return;
		}		
		if( "Close".equals(action) )
		{
			cancelButtonClicked();
		}
		else if( "Video".equals(action) )
		{
			openVideo();
		}
		else
		{
			// Unknown actions close the panel
			cancelButtonClicked();
		}
	}

	/**
	 * Hovering over a button does nothing in this dialog.
	 */
	public void actionEntered(ActionButton button){}
	/**
	 * A video panel whose end-of-playback hook undoes what openVideo set up: it stops and removes
	 * fVideoPanel, re-enables the video button and clears fIsPlaying.
	 */
	private class IncidentVideo extends VideoPanelQt
	{
		private static final long serialVersionUID = -2257521811989615604L;
		public IncidentVideo(GameFrame frame,String name, String filename, int x, int y, int width,
				int height) {
			super(frame,name, filename, width, height, 0, 0,
					false, true, Color.BLACK);
		}
		
		@Override
		public void postVideoAction() 
		{      
			// Runs the base behaviour first, then resets the outer dialog's state. It can reach
			// those fields directly because this is an inner, non-static class.
			super.postVideoAction();
			fVideoPanel.stop();
			fVideoButton.setActive(true);
			IncitingIndcedentPanel.this.remove(fVideoPanel);
			fVideoPanel = null;
			IncitingIndcedentPanel.this.repaint();
			fIsPlaying = false;
		}
		
	}

	@Override
	public void resetStrings() {
		XmlIncitingIncident incident = InterfaceData.getInstance().getIncitingEvent(fRole);
		InterfaceData data = InterfaceData.getInstance();
		String lang = UserConfigSettings.getInstance().getLang();
		ComponentOrientation orientation = InterfaceData.getLanguageOrientation(lang);
		fTitleLabel.setText(toHtml(incident.getTitle()));
		fHeaderLabel.setText(toHtml(incident.getHeader()));
		fTextLabel.setText(toHtml(incident.getText()));
		fWatchLabel.setText(toHtml(incident.getWatch()));
		fCloseLabel.setText(toHtml(data.getMiscText("CLOSE")));
		fCloseLabel.setComponentOrientation(orientation);
		fTitleLabel.setComponentOrientation(orientation);
		fHeaderLabel.setComponentOrientation(orientation);
		fTextLabel.setComponentOrientation(orientation);
	}


}
