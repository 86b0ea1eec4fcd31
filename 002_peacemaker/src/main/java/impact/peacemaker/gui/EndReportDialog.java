/*
 * Shows the end-of-game report popup: a title, the report text, a score in a box with a level word
 * beside it, a second text chosen by that level, and a slider image drawn against a vertical
 * scale. The constructor sets fonts and places the title and both text panes, then init builds the
 * buttons, labels and five scale bands. Each time the dialog is shown, setHidden(false) reads the
 * violence score from the game frame, and updateText fills the texts and computes the slider's y
 * position, which paintComponent then uses. "Close" plays a sound and shows the end credits, while
 * "NewGame" hides the dialog and starts a new game.
 */
package impact.peacemaker.gui;

import impact.peacemaker.resources.data.XmlEndReport;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

/**
 * popup end report GUI
 */
public class EndReportDialog extends DialogPanel implements ActionComponent
{
    private static final long serialVersionUID = 5826877413119480563L;
    /**
     * Not final: every constructor call replaces it with a 14 pt font from the frame's resources,
     * so all instances share the font derived last.
     */
    private static Font TEXT_FONT = new Font("Dialog", Font.PLAIN, 12);

    private String fVarName;
    /**
     * Holds the level-dependent text that updateText picks; it is the view of fTextScroll2, while
     * the inherited fTextLabel shows the main report text.
     */
    protected final JTextPane fTextLabel2 = new ImagePanel.MyJTextPane();

    protected final JScrollPane fTextScroll2 = new DialogPanel.MyJScrollPane();

    private Image fInsetImage = null;

    /* positioning and sizing */
    private static final int IMG_X = 550;
    private static final int IMG_Y = 50;

    private static final int TEXTTOP_X = 210;
    private static final int TEXTTOP_Y = 75;
    private static final int TEXTTOP_WIDTH = 346;
    private static final int TEXTTOP_HEIGHT = 130;

    private static final int TEXTBOTTOM_X = 215;
    private static final int TEXTBOTTOM_Y = 265;
    private static final int TEXTBOTTOM_WIDTH = 340;
    private static final int TEXTBOTTOM_HEIGHT = 203;

    private static final int VIOLENCEDESC_X = 212;
    private static final int VIOLENCEDESC_Y = 212;
    /**
     * Spans 343 pixels, from x 212 to 555.
     */
    private static final int VIOLENCEDESC_WIDTH = 331 + 12;
    private static final int VIOLENCEDESC_HEIGHT = 46;

    private static final int VIOLENCEICON_X = 230;
    private static final int VIOLENCEICON_Y = 42;
    private static final int VIOLENCEICON_WIDTH = 300;
    private static final int VIOLENCEICON_HEIGHT = 220;

    private static final int TITLE_X = 46;
    private static final int TITLE_Y = 21;
    private static final int TITLE_WIDTH = 536;
    private static final int TITLE_HEIGHT = 25;

    private static final int SCALETITLE_X = 54;
    private static final int SCALETITLE_Y = 57;
    private static final int SCALETITLE_WIDTH = 146;
    private static final int SCALETITLE_HEIGHT = 28;

    private static final int VIOLABEL_X = 213;
    private static final int VIOLABEL_Y = 213;
    private static final int VIOLABEL_WIDTH = 165;
    private static final int VIOLABEL_HEIGHT = 42;

    private static final int SCORELABEL_X = 378;
    private static final int SCORELABEL_Y = 213;
    private static final int SCORELABEL_WIDTH = 97;
    private static final int SCORELABEL_HEIGHT = 42;

    private static final int SCOREDESC_X = 475;
    private static final int SCOREDESC_Y = 213;
    private static final int SCOREDESC_WIDTH = 80;
    private static final int SCOREDESC_HEIGHT = 42;

    private static final int NEW_LABEL_X = 300;
    private static final int NEW_LABEL_Y = 500;
    private static final int NEW_LABEL_WIDTH = 150;
    private static final int NEW_LABEL_HEIGHT = 25;

    private static final int QUIT_LABEL_X = 450;
    private static final int QUIT_LABEL_Y = 500;
    private static final int QUIT_LABEL_WIDTH = 150;
    private static final int QUIT_LABEL_HEIGHT = 25;

    /* scale button and slider sizing/positioning */

    private static final int NONE_X = 81;
    /**
     * The five bands stack with no gaps down the scale: NONE covers y 89 to 99, LOW 99 to 158,
     * MODERATE 158 to 294, HIGH 294 to 395 and EXTREME 395 to 451.
     */
    private static final int NONE_Y = 89;
    private static final int NONE_WIDTH = 87;
    private static final int NONE_HEIGHT = 10;

    private static final int LOW_X = 81;
    private static final int LOW_Y = 99;
    private static final int LOW_WIDTH = 87;
    private static final int LOW_HEIGHT = 59;

    private static final int MODERATE_X = 81;
    private static final int MODERATE_Y = 158;
    private static final int MODERATE_WIDTH = 87;
    private static final int MODERATE_HEIGHT = 136;

    private static final int HIGH_X = 81;
    private static final int HIGH_Y = 294;
    private static final int HIGH_WIDTH = 87;
    private static final int HIGH_HEIGHT = 101;

    private static final int EXTREME_X = 81;
    private static final int EXTREME_Y = 395;
    private static final int EXTREME_WIDTH = 87;
    private static final int EXTREME_HEIGHT = 56;

    private static final int SCALE_X = 80;
    private static final int SCALE_TOP_Y = 92;
    /**
     * The slider maps scores onto the 360 pixels between these two y values.
     */
    private static final int SCALE_BOTTOM_Y = 452;

    /**
     * Stays -1 until updateText runs, but paintComponent only draws once fSlider is loaded, and
     * that happens in the same updateText call that sets this value.
     */
    private int fSliderYPos = -1;

    private static enum ViolenceLevel
    {
        EXTREME, HIGH, MODERATE, LOW, NONE
    }

    private LabeledActionButton fCloseLabel;
    private LabeledActionButton fNewLabel;

    private JLabel fViolenceLabel = new JLabel();
    private MySimplePanel fScoreBox = null;

    private JLabel fScoreLabel = new JLabel();

    private JLabel fScoreDesc = new JLabel();
    private int fScore;
    private ViolenceLevel fVioLevel;

    /**
     * Loaded lazily on the first updateText call and kept for later showings.
     */
    private Image fSlider = null; // for this dialog only

    private ActionButton fExtreme, fHigh, fModerate, fLow, fNone;

    /**
     * Set in the constructor, so it must be assigned before init applies it to fScoreLabel.
     */
    private static Font SCORE_FONT;

    /**
     * constructor
     * 
     * positions objects accordingly
     */
    public EndReportDialog(String id, Image image, int initialX,
            int initialY, int titleX, int titleY, int subTitleX, int subTitleY,
            String title, String subTitle, GameFrame fGameFrame)
    {
        super(id, image, initialX, initialY, initialX, initialY, titleX,
                titleY, subTitleX, subTitleY, title, subTitle, fGameFrame);

        // Keeps the frame that init, setHidden and the action handlers use to reach resources, the
        // score and game control.
        this.fGameFrame = fGameFrame;
        this.set1024x768Offset(0, -50);
        this.set800x600Offset(0, -10);

        InterfaceData interfaceData = InterfaceData.getInstance();
        ComponentOrientation orientation = InterfaceData
                .getLanguageOrientation(UserConfigSettings.getInstance()
                        .getLang());

        // text font
        TEXT_FONT = fGameFrame.getResources().fTrebucFont.deriveFont(Font.PLAIN,
                14f);
        // The shared title and button fonts are overwritten here, before init builds the buttons
        // that read BUTTON_FONT.
        TITLE_FONT = fGameFrame.getResources().fTrebucFont.deriveFont(Font.BOLD,
                24f);
        BUTTON_FONT = fGameFrame.getResources().fTrebucFont.deriveFont(Font.BOLD,
                18f);

        SCORE_FONT = fGameFrame.getResources().fAgencyFbFont.deriveFont(Font.BOLD,
                20f);

        // place description label
        add(fTextScroll2);
        fTextLabel2.setComponentOrientation(orientation);
        fTextLabel2.setFont(TEXT_FONT);
        fTextScroll2.setLocation(TEXTBOTTOM_X, TEXTBOTTOM_Y);
        fTextScroll2.setSize(TEXTBOTTOM_WIDTH, TEXTBOTTOM_HEIGHT);

        // place description label
        add(fTextScroll);
        fTextLabel.setComponentOrientation(orientation);
        fTextLabel.setFont(TEXT_FONT);
        fTextScroll.setLocation(TEXTTOP_X, TEXTTOP_Y);
        fTextScroll.setSize(TEXTTOP_WIDTH, TEXTTOP_HEIGHT);

        // place description scroll pane
        fTextScroll2.setViewportView(fTextLabel2);
        // With no horizontal bar, text wraps to the 340 pixel width; a vertical bar appears only
        // for long texts.
        fTextScroll2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        fTextScroll2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // The scroll pane, its viewport and the text pane are all made non-opaque, so the dialog's
        // background image shows behind the text.
        fTextScroll2.setOpaque(false);
        fTextScroll2.setBorder(null);
        fTextScroll2.getViewport().setOpaque(false);
        fTextScroll2.getViewport().setBorder(null);
        // Starts the view at the top of the text.
        fTextScroll2.getVerticalScrollBar().setValue(0);
        fTextLabel2.setOpaque(false);
        add(fTextScroll2);

        // make title
        fTitleLabel.setComponentOrientation(orientation);
        fTitleLabel.setFont(TITLE_FONT);
        fTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fTitleLabel.setLocation(TITLE_X, TITLE_Y);
        fTitleLabel.setSize(TITLE_WIDTH, TITLE_HEIGHT);
        // The text is uppercased before toHtml wraps it, so only the text itself changes case.
        fTitleLabel.setText(toHtml(interfaceData.getMiscText(
                "END_REPORT").toUpperCase()));
        add(fTitleLabel);

        // Runs last, because the buttons and score label it builds use the fonts set above.
        this.init();
    }

    /**
     * initialize the GUI
     */
    private void init()
    {

        ComponentOrientation orientation = InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance()
                .getLang());
        InterfaceData interfaceData = InterfaceData.getInstance();

        // create close label
        ActionButton newButton = new ActionButton("Close", QUIT_LABEL_X,
                QUIT_LABEL_Y, QUIT_LABEL_WIDTH, QUIT_LABEL_HEIGHT, this, false);
        // The button names "Close" and "NewGame" match the strings that actionPerformed tests.
        fActionButtonList.add(newButton);

        // create score box
        fScoreBox = new MySimplePanel(fGameFrame.getResources().endreportScorebox);

        // Although the button is named "Close", it is labelled with the "NEXT" text and a check
        // icon, since in actionPerformed it leads on to the credits.
        fCloseLabel = new LabeledActionButton(
                toHtml(InterfaceData.getInstance().getMiscText("NEXT").toUpperCase()),
                newButton);
        fCloseLabel.setLabelFont(BUTTON_FONT);
        fCloseLabel.setLabelColor(new Color(80, 80, 80));
        fCloseLabel.setComponentOrientation(orientation);
        fCloseLabel.setIcon(fGameFrame.getResources().buttonCheck);
        add(fCloseLabel);

        // create new game button
        newButton = new ActionButton("NewGame", NEW_LABEL_X, NEW_LABEL_Y,
                NEW_LABEL_WIDTH, NEW_LABEL_HEIGHT, this, false);
        fActionButtonList.add(newButton);

        // create violence label
        fViolenceLabel.setLocation(VIOLABEL_X, VIOLABEL_Y);
        fViolenceLabel.setSize(VIOLABEL_WIDTH, VIOLABEL_HEIGHT);
        fViolenceLabel.setOpaque(false);
        // Right alignment puts the caption against the score box, which starts at x 378 = 213 +
        // 165.
        fViolenceLabel.setHorizontalAlignment(SwingConstants.RIGHT);

        // add violence label
        add(fViolenceLabel);

        // The score box and fScoreLabel share the same bounds. Swing paints later-added children
        // beneath earlier ones, so adding the box after the label keeps the number drawn over the
        // box image.
        fScoreBox.setLocation(SCORELABEL_X, SCORELABEL_Y);
        fScoreBox.setSize(SCORELABEL_WIDTH, SCORELABEL_HEIGHT);
        fScoreBox.setOpaque(false);

        // Starts at x 475 = 378 + 97, directly to the right of the score box.
        fScoreDesc.setLocation(SCOREDESC_X, SCOREDESC_Y);
        fScoreDesc.setSize(SCOREDESC_WIDTH, SCOREDESC_HEIGHT);
        fScoreDesc.setOpaque(false);
        fScoreDesc.setHorizontalAlignment(SwingConstants.LEFT);

        add(fScoreDesc);

        fScoreLabel.setLocation(SCORELABEL_X, SCORELABEL_Y);
        fScoreLabel.setSize(SCORELABEL_WIDTH, SCORELABEL_HEIGHT);
        fScoreLabel.setOpaque(false);

        fScoreLabel.setHorizontalAlignment(SwingConstants.CENTER);

        fScoreLabel.setFont(SCORE_FONT);
        add(fScoreLabel);
        add(fScoreBox);

        fViolenceLabel.setText(toHtml(interfaceData.getMiscText(
                "VIOLENCE_AVG")).toUpperCase());

        // create scale buttons
        fExtreme = new ActionButton("Extreme", EXTREME_X, EXTREME_Y,
                EXTREME_WIDTH, EXTREME_HEIGHT, this);

        fHigh = new ActionButton("High", HIGH_X, HIGH_Y, HIGH_WIDTH,
                HIGH_HEIGHT, this);

        fLow = new ActionButton("Low", LOW_X, LOW_Y, LOW_WIDTH, LOW_HEIGHT,
                this);

        fNone = new ActionButton("None", NONE_X, NONE_Y, NONE_WIDTH,
                NONE_HEIGHT, this);
        fModerate = new ActionButton("Moderate", MODERATE_X, MODERATE_Y,
                MODERATE_WIDTH, MODERATE_HEIGHT, this);

        // Each scale button covers one band of the scale described at the NONE constants.
        add(fExtreme);
        add(fHigh);
        add(fLow);
        add(fNone);
        add(fModerate);

    }

    /**
     * Invoked when the mouse enters a component.
     */
    public void actionEntered(ActionButton source)
    {
        InterfaceData interfaceData = InterfaceData.getInstance();

        if ("Extreme".equals(source.getName()) || "High".equals(source.getName())
                || "Low".equals(source.getName()) || "None".equals(source.getName())
                || "Moderate".equals(source.getName()))
        {
        }
    }

    // update text and slider position to reflect the violence score
    private void updateText()
    {
        // load slider image if necessary
        if (fSlider == null)
        {
            // Loaded once and reused for every later showing.
            fSlider = ResourceDB.loadImage("impact/peacemaker/resources/images/common/EndReport_Slider.png");
        }

        XmlEndReport endReport = InterfaceData.getInstance().getEndReport();

        InterfaceData interfaceData = InterfaceData.getInstance();

        // The report data is fetched again on each showing, so the text follows whatever
        // InterfaceData holds at that moment.
        fTextLabel.setText(toHtml(endReport.getText()));
        fScoreLabel.setText(toHtml("<b color='red'>" + Integer.toString(fScore)
                + "</b>"));

        // Thresholds: 150 and above is EXTREME, 100 to 149 HIGH, 50 to 99 MODERATE, 1 to 49 LOW,
        // and 0 or below NONE; for example, a score of 120 gives HIGH.
        if (fScore >= 150)
        {
            fVioLevel = ViolenceLevel.EXTREME;
        }
        else if (fScore >= 100)
        {
            fVioLevel = ViolenceLevel.HIGH;
        }
        else if (fScore >= 50)
        {
            fVioLevel = ViolenceLevel.MODERATE;
        }
        else if (fScore > 0)
        {
            fVioLevel = ViolenceLevel.LOW;
        }
        else
        {
            fVioLevel = ViolenceLevel.NONE;
        }

        // EXTREME and HIGH share the violent text, LOW and NONE share the mild text, and only the
        // level word in fScoreDesc tells them apart.
        switch (fVioLevel)
        {
            case EXTREME:
                fTextLabel2.setText(toHtml(endReport.getViolent()));
                fScoreDesc.setText(toHtml(
                        interfaceData.getMiscText("EXTREME")).toUpperCase());
                break;
            case HIGH:
                fTextLabel2.setText(toHtml(endReport.getViolent()));
                fScoreDesc.setText(toHtml(
                        interfaceData.getMiscText("HIGH")).toUpperCase());
                break;
            case MODERATE:
                fTextLabel2.setText(toHtml(endReport.getModerate()));
                fScoreDesc.setText(toHtml(
                        interfaceData.getMiscText("MODERATE")).toUpperCase());
                break;
            case LOW:
                fTextLabel2.setText(toHtml(endReport.getMild()));
                fScoreDesc.setText(toHtml(
                        interfaceData.getMiscText("LOW")).toUpperCase());
                break;
            case NONE:
                fTextLabel2.setText(toHtml(endReport.getMild()));
                fScoreDesc.setText(toHtml(
                        interfaceData.getMiscText("NONE")).toUpperCase());
                break;
        }

        // map the score (0..175) onto the scale
        fSliderYPos = (int) (((float) fScore / 175) * (SCALE_BOTTOM_Y - SCALE_TOP_Y)) + SCALE_TOP_Y;

        // Example: score 120 gives 120/175 × 360 ≈ 246.86, cast down to 246, plus 92 = 338. Score
        // 175 or more reaches 452 or beyond and is pulled back by half the slider height. If that
        // height is not yet known, getHeight returns -1 and -1/2 is 0, which leaves 452. A
        // negative score places the slider above 92.
        if (fSliderYPos >= SCALE_BOTTOM_Y)
        {
            fSliderYPos = SCALE_BOTTOM_Y - (fSlider.getHeight(EndReportDialog.this) / 2);
        }
    }

    /**
     * Handles the close and new game buttons.
     */
    public void actionPerformed(String name)
    {
        // Close does not hide the dialog itself; the frame's credits view follows.
        if ("Close".equals(name))
        {
            // restart lush sound...
            SoundManager.getInstance().playSound("PeaceMaker_Lush.mp3", true,
                    true);
            // show end credits
            fGameFrame.showCreditsEnd();
        }
        else if ("NewGame".equals(name))
        {
            // The dialog is hidden and the frame reactivated before the new game starts.
            this.cancelButtonClicked();
            fGameFrame.startNewGame();
        }
    }

    /**
     * Hides the dialog and reactivates the game frame.
     */
    public void cancelButtonClicked()
    {
        // Hiding, reactivating every frame component and repainting all happen inside guiAction of
        // a GuiThreader.
        new GuiThreader()
        {
            public void guiAction()
            {
                EndReportDialog.this.setHidden(true);
                fGameFrame.setAllActive();
                fGameFrame.repaint();
            }
        }.start();
    }

    /**
     * Update image to use as inset
     */
    public void setInsetImage(Image image)
    {
        fInsetImage = image;
    }

    /*
     * show/hide
     */
    public void setHidden(boolean hidden)
    {
        // The score is read on every showing, and updateText runs before the superclass shows the
        // dialog, so the first paint already has the new texts and slider position.
        if (!hidden)
        {
            fScore = fGameFrame.getViolenceScore();
            updateText();
        }
        super.setHidden(hidden);
    }

    /**
     * paintComponent
     * 
     * @param graphics
     *            Graphics
     */
    public void paintComponent(Graphics graphics)
    {
        super.paintComponent(graphics);

        // draw slider
        if (fSlider != null)
        {
            // The slider is drawn after the superclass paint, so it lies over the background at x
            // 80, at the y that updateText computed.
            graphics.drawImage(fSlider, SCALE_X, fSliderYPos, this);
        }
    }

    /**
     * Called after a language change. It refreshes only the Next label text and the orientations;
     * the report texts are fetched again the next time the dialog is shown.
     */
    public void resetStrings()
    {
        InterfaceData interfaceData = InterfaceData.getInstance();
        ComponentOrientation orientation = InterfaceData.getLanguageOrientation(
                UserConfigSettings.getInstance().getLang());

        fCloseLabel.setText(toHtml(interfaceData.getMiscText("NEXT").toUpperCase()));
        fCloseLabel.setComponentOrientation(orientation);

        fTextLabel.setComponentOrientation(orientation);

        fTitleLabel.setComponentOrientation(orientation);
        repaint();
    }

    private class MySimplePanel extends JPanel
    {
        private Image fImage;

        public MySimplePanel(Image image)
        {
            fImage = image;
        }

        public void paintComponent(Graphics graphics)
        {
            super.paintComponent(graphics);

            if (fImage != null)
            {
                // The image is centred and may overflow. For example, a 97 by 42 panel with an 80
                // by 30 image draws it at (48 - 40, 21 - 15) = (8, 6); a larger image gets
                // negative offsets and is clipped equally on both sides.
                int imageX = this.getWidth() / 2
                        - (fImage.getWidth(this) / 2);
                int imageY = this.getHeight() / 2
                        - (fImage.getHeight(this) / 2);
                graphics.drawImage(fImage, imageX, imageY, this);
            }
        }
    }
}
