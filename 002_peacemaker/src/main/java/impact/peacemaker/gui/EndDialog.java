/*
 * Builds the end-of-game dialog from a GameEvent: the event's text sits in a scroll area beside
 * its image, and the event's video can play over that image. Whether the video path contains "win"
 * decides the buttons: a won game gets one button that leads to the end report, while a lost game
 * gets a quit button and a start-new-game button. The video starts from postFadeIn or the video
 * button through openVideo. It is torn down either when playback ends (EndVideo.postVideoAction)
 * or when the dialog closes (cancelButtonClicked); both clear the shared fVideoPanel and
 * reactivate the video button. All button commands are routed through actionPerformed.
 */
package impact.peacemaker.gui;

import impact.peacemaker.engine.GameEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class EndDialog extends DialogPanel implements ActionComponent {
    private static final long serialVersionUID = -8878532188567662167L;

    /**
     * These fonts are static but reassigned by every constructor call, so all instances share
     * whatever the last dialog built.
     */
    protected static Font TITLE_FONT, HEADER_FONT;
    protected static Font TEXT_FONT;
    protected static Font BUTTON_FONT;

    /**
     * fCancelButton carries the "Next" command when the game was won and "Quit" otherwise;
     * fQuitButton is created only for a lost game and carries "Next", which starts a new game.
     */
    private ActionButton fCancelButton = null;
    private ActionButton fQuitButton = null;
    protected ActionButton fVideoButton = null;
    private ImagePanel.MyJTextPane fFromLabel = new ImagePanel.MyJTextPane();
    private ImagePanel fImage = null;
    private String fVideoFile = null;
    /**
     * Volatile because the thread started in openVideo reads it while GUI actions may set it to
     * null; that thread re-reads it before each step.
     */
    private volatile VideoPanelQt fVideoPanel = null;
    /**
     * True when the video path contains "win" in any letter case.
     */
    private boolean fWin = false;

    private static final int TITLE_X = 7;
    private static final int TITLE_Y = 12;
    /**
     * Static and recomputed in the constructor from the background image width, since the title
     * spans the whole dialog.
     */
    private static int TITLE_WIDTH = -1;
    private static final int TITLE_HEIGHT = 50;

    private static final int HEADER_X = 150;
    private static final int HEADER_Y = 80;
    private static int HEADER_WIDTH = 0;
    private static final int HEADER_HEIGHT = 67;

    private static final int TEXT_X = 70;
    private static final int TEXT_Y = 155;
    private static final int TEXT_WIDTH = 260;
    private static final int TEXT_HEIGHT = 315;

    private static final int IMG_X = 336;
    private static final int IMG_Y = 160;
    private static final int IMG_WIDTH = 400;
    private static final int IMG_HEIGHT = 297;

    /**
     * The "Next" button ends where the quit slot begins (480 + 150 = 630), so in a lost game the
     * two buttons sit side by side.
     */
    private static final int NEXT_X = 480;
    private static final int NEXT_Y = 503;
    private static final int NEXT_WIDTH = 150;
    private static final int NEXT_HEIGHT = 23;

    private static final int QUIT_X = 630;
    private static final int QUIT_Y = 503;
    private static final int QUIT_WIDTH = 150;
    private static final int QUIT_HEIGHT = 23;

    private static final int VIDEO_X = 336;
    private static final int VIDEO_Y = 160;
    private static final int VIDEO_WIDTH = 400;
    private static final int VIDEO_HEIGHT = 297;

    private final static int WATCH_X = 561;
    private final static int WATCH_Y = 308;
    private final static int WATCH_WIDTH = 72;
    private final static int WATCH_HEIGHT = 16;
    
    public static final int DIALOGUE_X = 101;
    public static final int DIALOGUE_Y = 55;

    public static final int PLOT_DIALOGUE_TITLE1_X = 10;
    public static final int PLOT_DIALOGUE_TITLE1_Y = 10;

    public static final int PLOT_DIALOGUE_TITLE2_X = 10;
    public static final int PLOT_DIALOGUE_TITLE2_Y = 10;

    public static final int PLOT_DIALOGUE_TEXT_X = 35;
    public static final int PLOT_DIALOGUE_TEXT_Y = 140;
    public static final int PLOT_DIALOGUE_TEXT_WIDTH = 225;
    public static final int PLOT_DIALOGUE_TEXT_HEIGHT = 305;

    public static final int PLOT_DIALOGUE_INSET_X = 262;
    public static final int PLOT_DIALOGUE_INSET_Y = 165;


    public EndDialog(GameFrame gameFrame, GameEvent gameEvent) {
        super("ending", gameFrame.getResources().endingDialogue, DIALOGUE_X, DIALOGUE_Y,
                0, 0, TITLE_X, TITLE_Y, HEADER_X, HEADER_Y, "", "", gameFrame);

        set1024x768Offset(10, 0);
        set800x600Offset(-85, -40);

        ComponentOrientation orientation = InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());
        InterfaceData idata = InterfaceData.getInstance();
        
        Font FONT = ResourceDB.fTrebucFont;

        // the ending video's file name tells whether the game was won
        fVideoFile = "/" + gameEvent.getEvent().getVideo();
        // The match is a case-insensitive substring test: a path such as "/End_WIN.mp4" lowercases
        // to "/end_win.mp4" and sets fWin, and so does any path with those three letters anywhere.
        if (fVideoFile.toLowerCase().contains("win"))
            fWin = true;

        TITLE_FONT = FONT.deriveFont(Font.BOLD, 18f);
        BUTTON_FONT = FONT.deriveFont(Font.BOLD, 17f);
        TEXT_FONT = new Font("Arial", Font.PLAIN, 15);
        HEADER_FONT = new Font("Arial", Font.BOLD, 17);

        TITLE_WIDTH = gameFrame.getResources().endingDialogue.getWidth(null);
        // The header starts at x = 150 and keeps a 100 px right margin; for an 800 px wide
        // background, the width is 800 - 150 - 100 = 550.
        HEADER_WIDTH = gameFrame.getResources().endingDialogue.getWidth(null) - HEADER_X - 100; 
        
        
        // title label
        fTitleLabel.setLocation(TITLE_X, TITLE_Y);
        fTitleLabel.setSize(TITLE_WIDTH, TITLE_HEIGHT);
        fTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fTitleLabel.setVerticalAlignment(SwingConstants.CENTER);
        fTitleLabel.setFont(TITLE_FONT);

        // text label
        fTextScroll.setLocation(TEXT_X, TEXT_Y);
        fTextScroll.setSize(TEXT_WIDTH, TEXT_HEIGHT);
        fTextLabel.setFont(TEXT_FONT);
        add(fTextScroll);

        // from label
        add(fFromLabel);
        fFromLabel.setLocation(HEADER_X, HEADER_Y);
        fFromLabel.setSize(HEADER_WIDTH, HEADER_HEIGHT);
        fFromLabel.setFont(HEADER_FONT);
        fFromLabel.setComponentOrientation(orientation);

        // panel containing the image
        JPanel ripple = new JPanel(new BorderLayout());
        ripple.setOpaque(false);
        ripple.setLocation(IMG_X, IMG_Y);
        ripple.setSize(IMG_WIDTH, IMG_HEIGHT);

        // image
        fImage = new ImagePanel("inset",
                gameFrame.getResources().getPlotEventImage(gameEvent.getEvent().getImage()), 0, 0);
        fImage.setHidden(false);
        ripple.add(fImage, BorderLayout.CENTER);

        add(ripple);

        // cancel button
        if (fWin) {
            fCancelButton = new ActionButton("Next", QUIT_X, QUIT_Y, QUIT_WIDTH, QUIT_HEIGHT, this, false);
            fActionButtonList.add(fCancelButton);
            LabeledActionButton cancelButton = new LabeledActionButton(toHtml(idata.getMiscText("GOTO_ENDREPORT").toUpperCase()), fCancelButton);
            cancelButton.setLabelFont(BUTTON_FONT);
            cancelButton.setLabelColor(new Color(80, 80, 80));
            cancelButton.setIcon(fGameFrame.getResources().buttonCheck);
            cancelButton.setComponentOrientation(orientation);
            cancelButton.setHAlignment(SwingConstants.RIGHT);
            cancelButton.setVAlignment(SwingConstants.CENTER);
            add(cancelButton);
        } else {
            fCancelButton = new ActionButton("Quit", QUIT_X, QUIT_Y, QUIT_WIDTH, QUIT_HEIGHT, this, false);
            fActionButtonList.add(fCancelButton);
            LabeledActionButton cancelButton = new LabeledActionButton(toHtml(idata.getMiscText("QUIT")).toUpperCase(), fCancelButton);
            cancelButton.setLabelFont(BUTTON_FONT);
            cancelButton.setLabelColor(new Color(80, 80, 80));
            cancelButton.setIcon(fGameFrame.getResources().buttonX);
            cancelButton.setComponentOrientation(orientation);
            cancelButton.setHAlignment(SwingConstants.RIGHT);
            cancelButton.setVAlignment(SwingConstants.CENTER);
            add(cancelButton);
            
            fQuitButton = new ActionButton("Next", NEXT_X, NEXT_Y, NEXT_WIDTH, NEXT_HEIGHT, this, false);
            fActionButtonList.add(fQuitButton);
            LabeledActionButton quitButton = new LabeledActionButton(toHtml(idata.getMiscText("START_NEW_GAME")).toUpperCase(), fQuitButton);
            quitButton.setLabelFont(BUTTON_FONT);
            quitButton.setLabelColor(new Color(80, 80, 80));
            quitButton.setIcon(fGameFrame.getResources().buttonCheck);
            quitButton.setComponentOrientation(orientation);
            quitButton.setHAlignment(SwingConstants.RIGHT);
            quitButton.setVAlignment(SwingConstants.CENTER);
            add(quitButton);
        }

        // video button
        fVideoButton = new ActionButton("Video", WATCH_X, WATCH_Y, WATCH_WIDTH, WATCH_HEIGHT, this);
        add(fVideoButton);

        // The event's title goes to the header ("from") label and its header to the title label.
        setFrom(gameEvent.getEvent().getTitle());
        setTitle(gameEvent.getEvent().getHeader());
        setText(gameEvent.getEvent().getText());
        this.setFadable(true);
    }

    /**
     * Sizes the video to the laid-out image, falling back to 300 x 200 when there is no image; for
     * a 400 x 297 image the video is 399 x 297. The video button is disabled first so a second
     * panel is not created while one is open, and the panel is placed at the image's position. The
     * 26 and 132 passed here are dropped by the EndVideo constructor.
     */
    public void openVideo() {
        int w = 300;
        int h = 200;
        this.fVideoButton.setActive(false);
        if (fImage != null) {
            w = fImage.getWidth();
            h = fImage.getHeight();
        }

        fVideoPanel = new EndVideo(fGameFrame, "end", fVideoFile, 26, 132, w - 1, h);

        add(fVideoPanel);
        fVideoPanel.setLocation(IMG_X, IMG_Y);

        // Waits 300 ms before opening and another 300 ms before playing, re-reading the field each
        // time. If the dialog closed or playback ended in between, the field is null and the step
        // is skipped. Exceptions are printed and not passed on.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(300);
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
            }
        }.start();
    }

    /**
     * The text is wrapped by toHtml before it reaches the header label.
     */
    public void setFrom(String text) {
        fFromLabel.setText(toHtml(text));
    }


    /***********************************************************************************************
     * ACTION HANDLER
     **********************************************************************************************/
    public void actionEntered(ActionButton actionButton) {
    }

    /**
     * Every command except "Video" closes the dialog first. "Next" then shows the end report for a
     * won game or starts a new game for a lost one, and "Quit" asks the frame to quit. Unknown
     * commands only close the dialog.
     */
    public void actionPerformed(String actionCommand) {
        if ("Next".equals(actionCommand)) {
            cancelButtonClicked();
            if (fWin)
                fGameFrame.showDialog(fGameFrame.getEndReport());
            else
                fGameFrame.startNewGame();

        } else if ("Quit".equals(actionCommand)) {
            cancelButtonClicked();
            fGameFrame.quitPressed();
            
        } else if ("Video".equals(actionCommand)) {
            openVideo();
            
        } else {
            cancelButtonClicked();
        }
    }
    

    /**
     * Showing the dialog makes the frame deactivate everything except this dialog; hiding it does
     * not reverse that here.
     */
    public void setHidden(boolean hidden) {
        super.setHidden(hidden);
        if (false == hidden)
            fGameFrame.setAllInactiveExceptDialogue(this, false, false);
    }

    /**
     * Starts the video through GuiThreader as soon as this callback runs, so the ending plays
     * without the video button being pressed.
     */
    public void postFadeIn() {
        new GuiThreader() {
            public void guiAction() {
                openVideo();
            }
        }.start();
    }


    /**
     * If a video is open, it is stopped and removed, the field is cleared and the video button is
     * re-enabled; after that, the dialog is hidden and the frame repainted. When no video is open,
     * only the hide and repaint happen.
     */
    public void cancelButtonClicked() {
        new GuiThreader() {
            public void guiAction() {
                if (fVideoPanel != null) {
                    fVideoButton.setActive(true);
                    fVideoPanel.stop();
                    remove(fVideoPanel);
                    fVideoPanel = null;
                }

                setHidden(true);
                fGameFrame.repaint();
            }
        }.start();
    }



    /**
     * Ignores the x and y it is given and passes fixed options to VideoPanelQt, with a white
     * background colour.
     */
    private class EndVideo extends VideoPanelQt {
        private static final long serialVersionUID = -2257521811989615604L;

        public EndVideo(GameFrame gameFrame, String name, String fullPath, int x, int y, int width, int height) {
            super(gameFrame, name, fullPath, width, height, 0, 0, false, true, Color.WHITE);
        }

        /**
         * When playback ends, this does the same teardown as cancelButtonClicked without hiding
         * the dialog, so the image shows again and the video button can replay the video. It acts
         * on the outer fVideoPanel field, which a close may already have set to null.
         */
        public void postVideoAction() {
            super.postVideoAction();
            if (fVideoPanel != null) {
                fVideoPanel.stop();
                EndDialog.this.remove(fVideoPanel);
                fVideoPanel = null;
            }
            // Re-enabled even when the field was already null, so the button never stays disabled
            // after playback ends.
            fVideoButton.setActive(true);
            EndDialog.this.repaint();
        }
    }
}
