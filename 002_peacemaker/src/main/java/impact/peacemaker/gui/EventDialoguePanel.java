/*
 * Shows one game event as a dialog with scrolling text, a subtitle, an optional inset image, an
 * optional video button and a close control. Callers set the event with setGameEvent, and may call
 * addVideoButton and setInsetImage, before showing it. setHidden(false) makes the rest of the
 * frame inactive, fires the event into the frame, refreshes score and bars and starts the event's
 * sound. Closing goes through cancelButtonClicked, which removes any running video and hides the
 * panel; hiding stops the video and the sound.
 */
package impact.peacemaker.gui;

import impact.peacemaker.engine.GameEvent;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.SwingConstants;

public class EventDialoguePanel extends DialogPanel implements ActionComponent
{
	private static final long serialVersionUID = -3408906259628836542L;

	/**
	 * Only addCloseButtonNonStandard creates this; the standard close control is the button
	 * wrapped by fCloseLabel.
	 */
	protected ActionButton fCloseButton = null;
	protected ActionButton fVideoButton = null;
	
	private String fVideoFile;
	
	private Image fInsetImage = null;
	private int fInsetX = 0;
	private int fInsetY = 0;
	
	/**
	 * May be null, in which case showing and hiding skip the sound steps.
	 */
	private GameEvent gameEvent = null;

	private static final int CLOSE_LABEL_X = 500;
	private static final int CLOSE_LABEL_Y = 308;
	private static final int CLOSE_LABEL_WIDTH = 148;
	private static final int CLOSE_LABEL_HEIGHT = 20;

	private LabeledActionButton fCloseLabel;

	private boolean fBlack;
	
	public EventDialoguePanel(GameFrame gameFrame, String id, Image bg, int topX, int topY,
			int titleX, int titleY, int subTitleX, int subTitleY, String title, String subTitle)
	{
		super(id, bg, topX, topY, topX, topY, titleX, titleY, subTitleX, subTitleY, title, subTitle, gameFrame);
		
		set800x600Offset(0, -15);
		set1024x768Offset(0, -35);
		
		setLocation(fPanelx, fPanely);
		
		InterfaceData interfaceData = InterfaceData.getInstance();
		ComponentOrientation componentOrientation = interfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());

		// Absolute positioning, so each child below gets an explicit location and size.
		setLayout(null);
		
		add(fTextScroll);
		fTextLabel.setFont(DialogPanel.TEXT_FONT);
		fTextScroll.setLocation(10, 42);
		fTextScroll.setSize(335, 255);
		
		add(fSubTitleLabel);
		fSubTitleLabel.setLocation(125, 100);
		fSubTitleLabel.setSize(350, 35);
		
		// This button goes into fActionButtonList but is not added as a component; fCloseLabel
		// wraps it and is added instead. Its name "Close" is what actionPerformed matches.
		ActionButton closeButton = new ActionButton("Close", CLOSE_LABEL_X, CLOSE_LABEL_Y, CLOSE_LABEL_WIDTH, CLOSE_LABEL_HEIGHT, this, false);
		fActionButtonList.add(closeButton);
		fCloseLabel = new LabeledActionButton(toHtml(InterfaceData.getInstance().getCloseString().toUpperCase()), closeButton);
		fCloseLabel.setHAlignment(SwingConstants.RIGHT);
		fCloseLabel.setVAlignment(SwingConstants.CENTER);
		fCloseLabel.setLabelFont(DialogPanel.TEXT_FONT);
		fCloseLabel.setLabelColor(new Color(80,80,80));
		fCloseLabel.setIcon(fGameFrame.getResources().buttonX);
		fCloseLabel.setComponentOrientation(componentOrientation);
		add(fCloseLabel);
	}
	
	/**
	 * Black events get the white icon and light grey text for a dark background; otherwise the
	 * normal icon and dark grey text are restored.
	 */
	public void setBlackEvent(boolean black) {
		if (black) {
			fCloseLabel.setIcon(fGameFrame.getResources().buttonXWhite);
			fCloseLabel.setLabelColor(new Color(200,200,200));
			fCloseLabel.repaint();
		} else {
			fCloseLabel.setIcon(fGameFrame.getResources().buttonX);
			fCloseLabel.setLabelColor(new Color(80,80,80));
		}
	}

	@Override
	public void setHidden(boolean hidden)
	{
		super.setHidden(hidden);
		if (false == hidden) {
			fGameFrame.setAllInactiveExceptDialogue(this, true, false);
		}
		if (hidden) {
			if (fVideoPanel != null)
				fVideoPanel.stop();
			if (gameEvent != null && gameEvent.getEvent() != null) {
				String soundFile = gameEvent.getEvent().getSound();
				SoundManager.getInstance().stopSound(soundFile);
			}
			fGameFrame.repaint();
		} else {
			// Score and bars are refreshed only after the event has been fired into the frame.
			fGameFrame.fireEvent(gameEvent);
			fGameFrame.setScore();
			fGameFrame.setBars();
			if (gameEvent != null && gameEvent.getEvent() != null) {
				String soundFile = gameEvent.getEvent().getSound();
				SoundManager.getInstance().playSound(soundFile, false, 0.5f, false);
			}
		}
	}
	
	public void setTextBounds(int x, int y, int width, int height)
	{
		fTextScroll.setLocation(x, y);
		fTextScroll.setSize(width, height);
	}
	
	/**
	 * Stops and removes a playing video and re-enables its button. It then hides the panel and
	 * reactivates the frame inside a GuiThreader, and calls the frame's getEvent.
	 */
	public void cancelButtonClicked()
	{
		if (fVideoPanel != null)
		{
			fVideoButton.setActive(true);
			fVideoPanel.stop();
			this.remove(fVideoPanel);
			fVideoPanel = null;
		}
		new GuiThreader()
		{
			public void guiAction()
			{
				EventDialoguePanel.this.setHidden(true);
				EventDialoguePanel.this.fGameFrame.setAllActive();
				EventDialoguePanel.this.fGameFrame.repaint();
			}
		}.start();
		fGameFrame.getEvent();
	}
	
	public void setGameEvent(GameEvent event) {
		this.gameEvent = event;
	}
	
	public void setInsetImage(Image insetImage, int x, int y)
	{
		fInsetImage = insetImage;
		fInsetX = x;
		fInsetY = y;
	}
	
	/**
	 * Non-null only while a video is open: openVideo sets it, and postVideoAction and
	 * cancelButtonClicked clear it.
	 */
	private VideoPanelQt fVideoPanel;
	/**
	 * Must run before any "Video" action, since openVideo relies on fVideoButton and fVideoFile
	 * set here.
	 */
	public void addVideoButton(String videoFile, int xPos, int yPos)
	{
		fVideoButton = new ActionButton("Video", xPos, yPos, 75, 75, this);
		add(fVideoButton);
		fActionButtonList.add(fVideoButton);
		
		fVideoFile = videoFile;
	}
	
	public void addCloseButtonNonStandard(int xPos, int yPos, int width, int height)
	{
		fCloseButton = new ActionButton("Close", xPos, yPos, width, height, this);
		add(fCloseButton);
		fActionButtonList.add(fCloseButton);
		super.setActionButtonList(fActionButtonList);
	}
	
	public void paintComponent(Graphics g)
	{
		// A hidden panel paints nothing, not even its background.
		if (isHidden())
			return;
		super.paintComponent(g);
		if (null != fInsetImage)
		{
			g.drawImage(fInsetImage, fInsetX, fInsetY, this);
		}
	}
	
	/**
	 * When playback ends, postVideoAction removes the player and re-enables the video button. The
	 * x and y arguments are not passed on, because openVideo places the panel itself.
	 */
	private class EventVideo extends VideoPanelQt
	{
		public EventVideo(GameFrame gameFrame, String name, String videoFile, int x, int y, int width,
				int height)
		{
			super(gameFrame, name, videoFile, 
					width, height, 0, 0, false, false, Color.WHITE);
		}
		private static final long serialVersionUID = -2257521811989615604L;
		@Override
		public void postVideoAction()
		{
			fVideoPanel.stop();
			fVideoButton.setActive(true);
			EventDialoguePanel.this.remove(fVideoPanel);
			fVideoPanel = null;
			
			EventDialoguePanel.this.repaint();
		}
	}
	
	/**
	 * Sizes the player from the inset image, or 300 by 200 without one. For example, a 320x240
	 * inset gives a 319x240 player at (26, 132). If open throws, the trace is printed and play is
	 * still tried.
	 */
	public void openVideo()
	{
		int width = 300;
		int height = 200;
		
		fVideoButton.setActive(false);
		
		if (fInsetImage != null) {
			width = fInsetImage.getWidth(null);
			height = fInsetImage.getHeight(null);
		}
		
		fVideoPanel = new EventVideo(fGameFrame, "event", fVideoFile, 26, 132, width - 1, height);
		add(fVideoPanel);
		fVideoPanel.setLocation(26, 132);
		try
		{
			fVideoPanel.open();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		if (fVideoPanel != null)
			fVideoPanel.play();
		
	}

	public void actionEntered(ActionButton select) 
	{
	}

	/**
	 * Null is ignored, "Video" opens the video, and every other name closes the dialog.
	 */
	public void actionPerformed(String eventName)
	{
		if (null == eventName)
			return;
		if ("Close".equals(eventName)) 
			cancelButtonClicked();
		else if ("Video".equals(eventName))
		{
			openVideo();
		} else {
			cancelButtonClicked();
		}
	}

	@Override
	public void resetStrings()
	{
		InterfaceData interfaceData = InterfaceData.getInstance();
		ComponentOrientation orientation = interfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());
		fCloseLabel.setText(interfaceData.getMiscText("CLOSE"));
		fTextLabel.setComponentOrientation(orientation);
		fTitleLabel.setComponentOrientation(orientation);
		repaint();
	}
}
