/*
 * Shows one plot event in a fading dialog: the event's header as the title, its title in a "from"
 * pane, its text in a scroll area, its image inset, a Close button and a Video button. The
 * constructor fills all of these from the GameEvent's event data. When the dialog becomes visible,
 * setHidden fires the event into the GameFrame, updates score and bars, and makes every other
 * component inactive. After the fade-in, postFadeIn opens the event video over the image inset.
 * Closing, or the end of the video, stops and removes the video panel and clears fVideoPanel;
 * closing also hides the dialog and reactivates the frame.
 */
package impact.peacemaker.gui;

import impact.peacemaker.engine.GameEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

////////////////////////////////////////////////////////////////////////
//class PlotDialog
//
//
///////////////////////////////////////////////////////////////////////
public class PlotDialog extends DialogPanel implements ActionComponent{


    ///////////////////////////////////////////////////////////////////////
    //	Constants
    ///////////////////////////////////////////////////////////////////////
    private static final long serialVersionUID = -8878532188567662167L;

    ///////////////////////////////////////////////////////////////////////
    //	Member Variables
    ///////////////////////////////////////////////////////////////////////
    //Buttons
    private ActionButton  			fCancelButton				= null;
    /**
     * Starts playback through openVideo. openVideo deactivates it while a video panel exists, and
     * it is reactivated when that panel is removed.
     */
    protected ActionButton  			fVideoButton				= null;


    /**
     * Receives the event title through setFrom and is drawn at HEADER_X/HEADER_Y.
     */
    private ImagePanel.MyJTextPane			fFromLabel		= new ImagePanel.MyJTextPane();
    private ImagePanel            fImage = null;
    private String fVideoFile = null;
    /**
     * Volatile because the playback thread in openVideo reads this field while the GUI code may
     * set it to null; a null means no video is showing.
     */
    private volatile VideoPanelQt fVideoPanel = null;

    private GameEvent fGameEvent = null;


    //Constants for setting up Dialogue
    public static final int  	DIALOGUE_X					= 101;
    public static final int  	DIALOGUE_Y					= 55;

    public static final int	PLOT_DIALOGUE_TITLE1_X				= 10;
    public static final int	PLOT_DIALOGUE_TITLE1_Y				= 10;

    public static final int	PLOT_DIALOGUE_TITLE2_X				= 10;
    public static final int	PLOT_DIALOGUE_TITLE2_Y				= 10;

    public static final int	PLOT_DIALOGUE_TEXT_X 				= 35;
    public static final int	PLOT_DIALOGUE_TEXT_Y				= 140;
    public static final int	PLOT_DIALOGUE_TEXT_WIDTH 			= 225;
    public static final int	PLOT_DIALOGUE_TEXT_HEIGHT			= 305;

    public static final int	PLOT_DIALOGUE_INSET_X				= 262;
    public static final int	PLOT_DIALOGUE_INSET_Y				= 165;



    ///////////////////////////////////////////////////////////////////////
    //	MEMBER VARIABLES
    //////////////////////////////////////////////////////////////////////
    protected static Font TITLE_FONT = null;
    /**
     * These fonts are static but are reassigned in every constructor, so all PlotDialog instances
     * share the fonts of the most recently built one.
     */
    protected static Font HEADER_FONT = null;
    protected static Font TEXT_FONT = null;
    protected static Font BUTTON_FONT = null;

    ///////////////////////////////////////////////////////////////////////
    //	CONSTANTS
    ///////////////////////////////////////////////////////////////////////

    private static final int TITLE_X = 7;
    private static final int TITLE_Y = 12;
    /**
     * Static and reassigned on each construction to the width of the plotDialogue image, so the
     * title spans the whole dialog.
     */
    private static int	TITLE_WIDTH  = -1;
    private static final int	TITLE_HEIGHT = 50;

    private static final int HEADER_X = 150;
    private static final int HEADER_Y = 80;
    /**
     * Set in the constructor to the image width minus HEADER_X minus 85. For example, an 800-pixel
     * image gives 800 - 150 - 85 = 565.
     */
    private static int HEADER_WIDTH = 0;
    private static final int HEADER_HEIGHT = 67;

    private static final int TEXT_X 	= 70;
    private static final int TEXT_Y 	= 160;
    private static final int TEXT_WIDTH 	= 250;
    private static final int TEXT_HEIGHT  = 310;

    private static final int IMG_X 	= 336;
    private static final int IMG_Y 	= 160;
    private static final int IMG_WIDTH 	= 400;
    private static final int IMG_HEIGHT = 297;

    /**
     * START_* fields place the Close button in the lower right corner of the dialog.
     */
    private static final int START_X = 580;
    private static final int START_Y = 501;
    private static final int START_WIDTH = 146;
    private static final int START_HEIGHT = 23;

    /**
     * Same origin and size as the image inset (IMG_*), so the video covers the inset exactly.
     */
    private static final int VIDEO_X = 336;
    private static final int VIDEO_Y = 160;
    private static final int VIDEO_WIDTH	= 400;
    private static final int VIDEO_HEIGHT = 297;

    /**
     * WATCH_* fields place the Video button at (561, 308), inside the area of the image inset.
     */
    private static final int WATCH_X = 561;
    private static final int WATCH_Y = 308;
    private static final int WATCH_WIDTH = 72;
    private static final int WATCH_HEIGHT = 16;

    private LabeledActionButton fCloseLabel;


    ////////////////////////////////////////////////////////////////////////
    //			CONSTRUCTOR
    ////////////////////////////////////////////////////////////////////////
    public PlotDialog(GameFrame gameframe, GameEvent event){


        // The dialog image comes from the frame's resources, and the title and header positions
        // are passed on to DialogPanel.
        super("plot", gameframe.getResources().plotDialogue, Integer.MIN_VALUE, Integer.MIN_VALUE,Integer.MIN_VALUE, Integer.MIN_VALUE,
                TITLE_X, TITLE_Y, HEADER_X, HEADER_Y, "", "",gameframe);

        set800x600Offset(0,-30);
        set1024x768Offset(10,-50);

        fGameEvent = event;
        InterfaceData theInterfaceData = InterfaceData.getInstance();
        ComponentOrientation orientation = InterfaceData.getLanguageOrientation(
                UserConfigSettings.getInstance().getLang());

        Font font = ResourceDB.fTrebucFont;

        // The event's video name gets a leading slash before it is passed to PlotVideo.
        fVideoFile = "/" + event.getEvent().getVideo();

        TITLE_FONT = font.deriveFont(Font.BOLD, 18f);
        BUTTON_FONT = font.deriveFont(Font.BOLD ,17f);
        TEXT_FONT = new Font("Arial",Font.PLAIN,15);
        HEADER_FONT = new Font("Arial",Font.BOLD,17);

        TITLE_WIDTH = gameframe.getResources().plotDialogue.getWidth(null);
        // Depends on HEADER_X, so the header pane starts at x=150 and stops 85 pixels short of the
        // right edge.
        HEADER_WIDTH = gameframe.getResources().plotDialogue.getWidth(null)-HEADER_X-85;

        fTitleLabel.setLocation(TITLE_X,TITLE_Y);
        fTitleLabel.setSize(TITLE_WIDTH,TITLE_HEIGHT);
        fTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fTitleLabel.setVerticalAlignment(SwingConstants.CENTER);
        fTitleLabel.setFont(TITLE_FONT);
        fTitleLabel.setComponentOrientation(orientation);

        fTextScroll.setLocation(TEXT_X,TEXT_Y);
        fTextScroll.setSize(TEXT_WIDTH,TEXT_HEIGHT);
        fTextLabel.setFont(TEXT_FONT);
        fTextLabel.setComponentOrientation(orientation);

        add(fTextScroll);

        add(fFromLabel);
        fFromLabel.setLocation(HEADER_X,HEADER_Y);
        fFromLabel.setSize(HEADER_WIDTH,HEADER_HEIGHT);
        fFromLabel.setFont(HEADER_FONT);
        fFromLabel.setComponentOrientation(orientation);

        // The ImagePanel goes into a transparent BorderLayout holder, so it fills the fixed IMG_*
        // bounds while the dialog itself keeps absolute positions.
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.setLocation(IMG_X,IMG_Y);
        panel.setSize(IMG_WIDTH,IMG_HEIGHT);
        fImage = new ImagePanel("inset", gameframe.getResources().getPlotEventImage(event.getEvent().getImage()), 0, 0);
        fImage.setHidden(false);
        panel.add(fImage,BorderLayout.CENTER);
        add(panel);

        // Only the Close button goes into the inherited action list; it is shown through
        // fCloseLabel. The Video button is added as a plain component only.
        fCancelButton = new ActionButton("Close", START_X,START_Y,START_WIDTH,START_HEIGHT,this,false);
        fActionButtonList.add(fCancelButton);

        // Close caption: the "CLOSE" misc text, uppercased, right-aligned, dark grey, with the
        // buttonX icon.
        fCloseLabel = new LabeledActionButton(toHtml(theInterfaceData.getMiscText("CLOSE").toUpperCase()),fCancelButton);
        fCloseLabel.setLabelFont(BUTTON_FONT);
        fCloseLabel.setHAlignment(SwingConstants.RIGHT);
        fCloseLabel.setVAlignment(SwingConstants.CENTER);
        fCloseLabel.setLabelColor(new Color(80,80,80));
        fCloseLabel.setComponentOrientation(orientation);
        fCloseLabel.setIcon(fGameFrame.getResources().buttonX);
        add(fCloseLabel);

        fVideoButton = new ActionButton("Video", WATCH_X,WATCH_Y,WATCH_WIDTH,WATCH_HEIGHT,this,false);
        add(fVideoButton);


        //set contents strings
        setFrom(event.getEvent().getTitle());
        setTitle(event.getEvent().getHeader());
        setText(event.getEvent().getText());

        // Turns on fading, which is what triggers postFadeIn and the automatic video start.
        setFadable(true);
    }

    /**
     * The 300x200 default applies only while fImage is null. Otherwise the video takes the inset's
     * current size.
     */
    public void openVideo() {
        int videoWidth = 300;
       int videoHeight = 200;

        fVideoButton.setActive(false);
       if(fImage != null){
            videoWidth = fImage.getWidth();
            videoHeight = fImage.getHeight();
        }

        // A new PlotVideo replaces any earlier reference in fVideoPanel, and it is placed at
        // VIDEO_X/VIDEO_Y over the image.
        fVideoPanel=new PlotVideo(fGameFrame,"plot", fVideoFile, 26, 132, videoWidth, videoHeight);
        add(fVideoPanel);
        fVideoPanel.setLocation(VIDEO_X,VIDEO_Y);

        // open and play run on a separate thread, each after a 300 ms pause, so the caller does
        // not block.
        new Thread(){
            @Override
            public void run(){
                try {
                    Thread.sleep(300);
                    // The volatile field is copied into a local before each call. If the dialog
                    // was closed or the video ended meanwhile, the field is null and the step is
                    // skipped, and the null check and the call act on the same reference.
                    VideoPanelQt video = fVideoPanel;
                    if (video != null)
                        video.open();
                    Thread.sleep(300);
                    video = fVideoPanel;
                    if (video != null)
                        video.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }}.start();

    }

    public void setFrom(String fromStr){

        fFromLabel.setText(toHtml(fromStr));
    }

    /**
     * Only "Video" opens the video. "Close", null and any other action all close the dialog.
     */
    public void actionPerformed(String whichbutton){
        if("Close".equals(whichbutton))
            cancelButtonClicked();
        else if("Video".equals(whichbutton))
            openVideo();
        else cancelButtonClicked();
    }

    @Override
    public void setHidden(boolean hidden){
        super.setHidden(hidden);
        // Becoming visible applies the event's effects: the event is fired, score and bars are
        // refreshed, every other component except this dialog is made inactive, and map targets
        // are held. Hiding releases the targets.
        if(!hidden) {
            fGameFrame.fireEvent(fGameEvent);
            fGameFrame.setScore();
            fGameFrame.setBars();
            fGameFrame.setAllInactiveExceptDialogue(this,false,false);
            //hold map targets
            fGameFrame.getMapPanel().holdTargets();
        }
        else{
            //unhold map targets
            fGameFrame.getMapPanel().unholdTargets();
        }

    }

    /**
     * Closing stops, removes and clears any video, hides the dialog (which releases the map
     * targets through setHidden), makes the frame active again and repaints it.
     */
    public void cancelButtonClicked(){
        new GuiThreader() {

            @Override
            public void guiAction() {
                if (fVideoPanel != null) {
                    fVideoButton.setActive(true);
                    fVideoPanel.stop();
                    remove(fVideoPanel);
                    fVideoPanel = null;
                }

                setHidden(true);
                fGameFrame.setAllActive();
                fGameFrame.repaint();
            }

        }.start();
        // Called after the GuiThreader is started, without waiting on its guiAction.
        fGameFrame.getEvent();
    }


    public void actionEntered(ActionButton button){
    }

    @Override
    public void resetStrings() {

        InterfaceData theInterfaceData = InterfaceData.getInstance();
        ComponentOrientation  orientation = InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());
        fTitleLabel.setComponentOrientation(orientation);
        fTextLabel.setComponentOrientation(orientation);
        fFromLabel.setComponentOrientation(orientation);
        fCloseLabel.setComponentOrientation(orientation);

        // The close caption is reset without uppercasing, unlike in the constructor.
        fCloseLabel.setText(toHtml(theInterfaceData.getMiscText("CLOSE")));
    }

    @Override
    public void postFadeIn() {
        // Runs openVideo through a GuiThreader once the fade-in has finished, so the video starts
        // without a click.
        new GuiThreader() {

            @Override
            public void guiAction() {
                openVideo();
            }

        }.start();
    }

    /**
     * Inner class so that, when playback ends, it can reach the dialog's fVideoPanel and
     * fVideoButton and remove itself from the dialog.
     */
    private class PlotVideo extends VideoPanelQt {

        private static final long serialVersionUID = -2257521811989615604L;

        public PlotVideo(GameFrame frame, String name, String videoFile,
                int x, int y, int width, int height) {
            // Only the size and the frame are passed up. The video is placed at offset 0,0, and
            // openVideo sets its position afterwards.
            super(frame, name, videoFile, width, height, 0, 0, false, true, Color.WHITE);
        }

        @Override
        public void postVideoAction() {
            super.postVideoAction();
            // Same cleanup as cancelButtonClicked, minus hiding the dialog, so the image and the
            // Video button are usable again after playback.
            fVideoPanel.stop();
            fVideoButton.setActive(true);
            // PlotDialog.this is needed because a bare remove or repaint would act on the video
            // panel itself instead of the dialog.
            PlotDialog.this.remove(fVideoPanel);
            fVideoPanel = null;
            PlotDialog.this.repaint();
        }



    }
}
