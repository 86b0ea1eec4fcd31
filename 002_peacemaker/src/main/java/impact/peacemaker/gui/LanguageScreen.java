package impact.peacemaker.gui;

import impact.peacemaker.common.ActionConst;
import impact.peacemaker.engine.ReadData;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;

import javax.swing.JLabel;

/**
 * @(#)LanguageScreen.java
 * 
 * <p>
 * A special version of the ImagePanel that holds the Language screen. The
 * layout panel with the language buttons is placed over the top of the BKG
 * image.
 * 
 */

public class LanguageScreen extends ImagePanel implements ActionComponent {

    private static final long serialVersionUID = 2378874740200431147L;

    // placement and size for the buttons and labels
    private static final int ENGLISH_X      = 715;
    private static final int ENGLISH_Y      = 205;
    private static final int ENGLISH_WIDTH  = 87;
    private static final int ENGLISH_HEIGHT = 95;

    private static final int ARABIC_X      = 885;
    private static final int ARABIC_Y      = 205;
    private static final int ARABIC_WIDTH  = 76;
    private static final int ARABIC_HEIGHT = 95;

    private static final int HEBREW_X      = 803;
    private static final int HEBREW_Y      = 205;
    private static final int HEBREW_WIDTH  = 81;
    private static final int HEBREW_HEIGHT = 95;

    private static final int BACK_X      = 959;
    private static final int BACK_Y      = 205;
    private static final int BACK_WIDTH  = 57;
    private static final int BACK_HEIGHT = 95;

    private static final int LANG_X      = 604;
    private static final int LANG_Y      = 205;
    private static final int LANG_WIDTH  = 146;
    private static final int LANG_HEIGHT = 95;

    private static final int COPYRIGHT_X      = 0;
    private static final int COPYRIGHT_Y      = 402;
    private static final int COPYRIGHT_WIDTH  = 1024;
    private static final int COPYRIGHT_HEIGHT = 20;

    // need to store the fGameFrame pointer when it is passed into the
    // constructor
    private final GameFrame fGameFrame;

    // create the resource path to load the BKG image
    private static final String RESOURCE_FILE = "impact/peacemaker/resources/images/Starting_Menu/Languages_BKG.png";

    // labels for the buttons
    private LabeledActionButton fEngLabel;
    private LabeledActionButton fHebrewLabel;
    private LabeledActionButton fArabicLabel;
    private LabeledActionButton fBackLabel;
    private LabeledActionButton fLangLabel;

    // a panel to hold the buttons/labels. The default flow layout
    // represents the way that the languages are always centered
    private JPanelMultiRes     fLayoutPanel;
    private JLabelMultiRes     fCopyright;

    // the font the buttons and labels are going to use
    private Font               BUTTON_FONT    = null;
    private Font               COPYRIGHT_FONT = null;

    /**
     * This creates the language panel with the buttons and labels in the
     * appropriate places.
     * 
     * @param name
     *            the name of the panel
     * @param fullPage
     *            the complete page that holds the background that we are
     *            cutting the section from
     * @param imagePosX
     *            the x position that the BKG image starts
     * @param imagePosY
     *            the y position that the BKG image starts
     * @param gameFrame
     *            the GameFrame object that is constructing me
     */
    public LanguageScreen(String name, Image fullPage, int imagePosX,
            int imagePosY, GameFrame gameFrame) {

        super(name, fullPage, imagePosX, imagePosY);

        // need to keep a copy of the gameFrame passed in
        this.fGameFrame = gameFrame;

        // set this to have an null layout, so we can place the buttons and
        // labels where we want them absolutely
        this.setLayout(null);

        // need to set the button font to match what the rest of the game uses
        // for button text
        this.fGameFrame.getResources();
        // The result of getResources() above is dropped. This line reads the static
        // ResourceDB.fTrebucFont. Every label except fLangLabel then takes this bold 14 point
        // font.
        BUTTON_FONT    = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 14);

        // setup the copyright font to the correct font
        COPYRIGHT_FONT = new Font("Arial", Font.PLAIN, 12);

        // creates an instance of the game data for the dynamic text
        InterfaceData data = InterfaceData.getInstance();

        // sets a language orientation object for the correct orientation based
        // on the language
        ComponentOrientation lang = InterfaceData
                .getLanguageOrientation(UserConfigSettings.getInstance()
                        .getLang());

        // seting the panel for the buttons and labels to be in
        fLayoutPanel = new JPanelMultiRes(new FlowLayout());
        // The panel's left edge sits 20 pixels left of LANG_X, so it runs from x 604 - 20 = 584 to
        // 584 + 432 = 1016.
        fLayoutPanel.set800x600Offset(-110, -32);
        fLayoutPanel.setLocation(LANG_X - 20, LANG_Y);
        fLayoutPanel.setSize(432, 100);
        // FlowLayout follows this orientation. The labels are added in the order LANGUAGES,
        // Arabic, Hebrew, English, Back. Left to right they run in that order from the left; right
        // to left the same sequence starts at the right edge.
        fLayoutPanel.setComponentOrientation(lang);

        // set the panel so it can see through the background, and add it to the
        // image panel
        fLayoutPanel.setOpaque(false);

        // creating the label for the language option
        fLangLabel = new LabeledActionButton(toHtml(data
                .getMiscText("LANGUAGES").toUpperCase()
                + ": "), null, true);

        // make sure the text orientation
        fLangLabel.setComponentOrientation(lang);

        // add the button to the layout panel
        fLayoutPanel.add(fLangLabel);

        // creating the action button for arabic
        ActionButton arabicButton = new ActionButton("ar",
                Integer.MAX_VALUE, Integer.MAX_VALUE, ARABIC_WIDTH,
                ARABIC_HEIGHT, this);
        // The button gets Integer.MAX_VALUE for x and y, so only its width and height are given
        // here. The label that wraps it is placed by fLayoutPanel's FlowLayout. Each button is
        // also kept in fActionButtonList.
        fActionButtonList.add(arabicButton);

        // creating the arabic label in the appropriate position
        fArabicLabel = new LabeledActionButton(toHtml(data
                .getMiscText("ARABIC").toUpperCase()), arabicButton, true);
        fArabicLabel.setLabelFont(BUTTON_FONT);
        fArabicLabel.setComponentOrientation(lang);
        fArabicLabel.setIcon(fGameFrame.getResources().startScreenItemIcon);
        fArabicLabel.setRollOverIcon(fGameFrame.getResources()
                .startScreenItemRollover);

        // add the arabic label to the layout panel
        fLayoutPanel.add(fArabicLabel);

        // creating the action button for hebrew
        ActionButton hebrewButton = new ActionButton("he",
                Integer.MAX_VALUE, Integer.MAX_VALUE, HEBREW_WIDTH,
                HEBREW_HEIGHT, this);
        fActionButtonList.add(hebrewButton);

        // creating the hebrew label in the appropriate position
        fHebrewLabel = new LabeledActionButton(toHtml(data
                .getMiscText("HEBREW").toUpperCase()), hebrewButton, true);
        fHebrewLabel.setLabelFont(BUTTON_FONT);
        fHebrewLabel.setComponentOrientation(lang);
        fHebrewLabel.setIcon(fGameFrame.getResources().startScreenItemIcon);
        fHebrewLabel.setRollOverIcon(fGameFrame.getResources()
                .startScreenItemRollover);

        // add the hebrew label to the layout panel
        fLayoutPanel.add(fHebrewLabel);

        // creating the action button for english
        ActionButton englishButton = new ActionButton("en-us",
                Integer.MAX_VALUE, Integer.MAX_VALUE, ENGLISH_WIDTH,
                ENGLISH_HEIGHT, this);
        fActionButtonList.add(englishButton);

        // creating the english label in the appropriate position
        fEngLabel = new LabeledActionButton(toHtml(data.getMiscText("ENGLISH")
                .toUpperCase()), englishButton, true);
        fEngLabel.setLabelFont(BUTTON_FONT);
        fEngLabel.setIcon(fGameFrame.getResources().startScreenItemIcon);
        fEngLabel.setRollOverIcon(fGameFrame.getResources()
                .startScreenItemRollover);

        // add the english label to the layout panel
        fEngLabel.setComponentOrientation(lang);
        fLayoutPanel.add(fEngLabel);

        // creating the action button for back
        ActionButton backButton = new ActionButton("back", Integer.MAX_VALUE,
                Integer.MAX_VALUE, BACK_WIDTH, BACK_HEIGHT, this);
        fActionButtonList.add(backButton);

        // creating the back label in the appropriate position
        fBackLabel = new LabeledActionButton(toHtml(data.getMiscText("BACK")
                .toUpperCase()), backButton, true);
        fBackLabel.setLabelFont(BUTTON_FONT);
        fBackLabel.setComponentOrientation(lang);
        fBackLabel.setIcon(fGameFrame.getResources().startScreenItemIcon);
        fBackLabel.setRollOverIcon(fGameFrame.getResources()
                .startScreenItemRollover);

        // add the back label to the back of the layout panel
        fLayoutPanel.add(fBackLabel);

        fCopyright = new JLabelMultiRes(toHtml(data.getMiscText("COPYRIGHT")));
        fCopyright.set800x600Offset(-100, 9);
        fCopyright.setFont(COPYRIGHT_FONT);
        fCopyright.setForeground(new Color(204, 204, 204));
        fCopyright.setLocation(COPYRIGHT_X, COPYRIGHT_Y);
        fCopyright.setSize(COPYRIGHT_WIDTH, COPYRIGHT_HEIGHT);
        fCopyright.setHorizontalAlignment(JLabel.CENTER);
        fCopyright.setOpaque(false);

        this.add(fCopyright);

        // add the layout panel to the overall panel, you have to do this after
        // the labels are added to the panel
        this.add(fLayoutPanel);

        // sets the fadetime for the language screen
        setFadeTime(1500);

        // setting this panel so that it is fadable
        this.setFadable(true);

    }

    /**
     * Only the three language codes change the setting. Every other command, the "back" button
     * included, just hides the screen. A null command is ignored.
     */
    public void actionPerformed(String actionCommand) {

        if (null == actionCommand) return;

        // Clicks that arrive while the screen is fading are dropped. This keeps a second click
        // from starting another language switch or hide during the fade.
        if (this.fIsFading) return;

        if ("en-us".equals(actionCommand)) {
            switchLanguages(actionCommand);
            setHidden(true);
        }
        else if ("ar".equals(actionCommand)) {
            switchLanguages(actionCommand);
            setHidden(true);
        }
        else if ("he".equals(actionCommand)) {
            switchLanguages(actionCommand);
            setHidden(true);
        }
        else {
            // if it is not any of the buttons then set hidden to true
            // this must be the back button
            setHidden(true);
        }

    }

    /**
     * The steps run in order. The setting is stored first, because the string reloads that follow
     * read the current language. All text sources are refreshed before fGameFrame.resetStrings(),
     * so the screens pick up the new strings. Orientation is applied last. actionCommand is one of
     * the codes the buttons were created with: "en-us", "ar" or "he".
     */
    private void switchLanguages(String actionCommand) {

        // need to set the language to actionCommand, need to not set it
        // otherwise
        UserConfigSettings.getInstance().setLang(actionCommand);

        // re-reading the interface strings with the new user language setting
        InterfaceData.getInstance().readInterfaceStrings();

        // force the ReadData to re-read all the data (strings and numbers)
        // now that some language strings have changed
        ReadData.setDataReadDirty();
        ReadData.read();

        ActionConst.getInstance().initilizeText();
        fGameFrame.resetStrings();

        // actionCommand is the code setLang just stored, so this orientation matches the text just
        // loaded.
        ComponentOrientation lang = InterfaceData
                .getLanguageOrientation(actionCommand);

        // The orientation is applied through fGameFrame, after its strings are reset, rather than
        // only to this screen.
        fGameFrame.applyComponentOrientation(lang);
    }

    public void actionEntered(ActionButton buttonEntered) {
        // there is no need for any code in this function
    }

    @Override
    public void resetStrings() {

        // creates an instance of the game data for the dynamic text
        InterfaceData data = InterfaceData.getInstance();

        // sets a language orientation object for the correct orientation based
        // on the language
        ComponentOrientation lang = InterfaceData
                .getLanguageOrientation(UserConfigSettings.getInstance()
                        .getLang());

        // The panel's own orientation decides where FlowLayout places the labels. Each label also
        // gets the orientation, as in the constructor.
        fLayoutPanel.setComponentOrientation(lang);
        fEngLabel.setComponentOrientation(lang);
        fHebrewLabel.setComponentOrientation(lang);
        fArabicLabel.setComponentOrientation(lang);
        fBackLabel.setComponentOrientation(lang);
        fLangLabel.setComponentOrientation(lang);

        fEngLabel.setText(toHtml(data.getMiscText("ENGLISH").toUpperCase()));
        fHebrewLabel.setText(toHtml(data.getMiscText("HEBREW").toUpperCase()));
        fArabicLabel.setText(toHtml(data.getMiscText("ARABIC").toUpperCase()));
        fBackLabel.setText(toHtml(data.getMiscText("BACK").toUpperCase()));
        fLangLabel.setText(toHtml(data.getMiscText("LANGUAGES").toUpperCase()
                + ": "));
        fCopyright.setText(toHtml(data.getMiscText("COPYRIGHT")));
    }

}
