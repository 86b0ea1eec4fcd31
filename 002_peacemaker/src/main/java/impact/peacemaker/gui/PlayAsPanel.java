/*
 * Builds the role-choice screen, a sliding panel with three stacked buttons for the Palestinian,
 * Israeli and random roles plus a "play as" heading, all placed by absolute coordinates. Button
 * clicks reach actionPerformed by action name, which turns each into a role string and passes it
 * to setPlayAs. setPlayAs disables the buttons, starts the panel's animation, stores the role on
 * the GameFrame and asks it for the difficulty panel. reset puts the panel back at its start
 * position and re-enables the buttons, and resetStrings reloads the label texts and orientation
 * for the current language.
 */
package impact.peacemaker.gui;

import impact.peacemaker.resources.data.XmlPlayAsScreen;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

////////////////////////////////////////////////////////////////////////
// Class PlayAsPanel
//
////////////////////////////////////////////////////////////////////////
public class PlayAsPanel extends SlidingPanel implements ActionComponent {


    ///////////////////////////////////////////////////////////////////////
    //	Constants
    ///////////////////////////////////////////////////////////////////////

    private static final long serialVersionUID = -1778402012572396391L;

    /**
     * Per-instance font; it stays null until the constructor derives it from
     * ResourceDB.fTrebucFont at 19 points, and the labels read it.
     */
    private Font BUTTON_FONT = null;

    ///////////////////////////////////////////////////////////////////////
    //	Member Variables
    ///////////////////////////////////////////////////////////////////////
    private GameFrame fGameFrame = null;

    /**
     * The three buttons share x=60 and a 420x80 size; their tops step by 100 (285, 385, 485),
     * which leaves a 20-pixel gap between them. Each first argument is the action string that
     * actionPerformed compares against.
     */
    private final ActionButton  fPlayAsPalestinianButton = new ActionButton("PlayAsPalestinian",	 	60, 285, 420, 80, this, false);
    private final ActionButton  fPlayAsIsraeliButton = new ActionButton("PlayAsIsraeli",       60, 385, 420, 80, this, false);
    private final ActionButton  fPlayRandomButton = new ActionButton("PlayRandom",    60, 485, 420, 80, this, false);

    /**
     * Holds the same three buttons; the constructor gives it to SlidingPanel through
     * setActionButtonList.
     */
    private final ArrayList<ActionButton>  fActionButtonList = new ArrayList<ActionButton>();

    private LabeledActionButton fPalLabel;
    private LabeledActionButton fIsrLabel;
    private LabeledActionButton fRandomLabel;
    private JLabel fPlayasLabel;

    ///////////////////////////////////////////////////////////////////////
    //	Constructor Methods
    ///////////////////////////////////////////////////////////////////////
    public PlayAsPanel(String sName, Image panelImage, int x, int y, GameFrame gameFrame) {

        super(gameFrame, sName, panelImage, Integer.MAX_VALUE, y, Integer.MIN_VALUE, y, 0, 0, 0, 0, "", "");

        SOUND_IN = "gui_ScreenSlide_ST.wav";
        SOUND_OUT = "gui_ScreenSlide_ST.wav";

        BUTTON_FONT = ResourceDB.fTrebucFont.deriveFont(Font.PLAIN, 19f);

        fGameFrame = gameFrame;

        // With no layout manager, each child keeps the bounds it is given: the buttons get theirs
        // from their constructor arguments and fPlayasLabel from setLocation and setSize.
        setLayout(null);

        // add buttons to main panel and register them with the panel
        add(fPlayAsPalestinianButton);
        add(fPlayAsIsraeliButton);
        add(fPlayRandomButton);

        fActionButtonList.add(fPlayAsPalestinianButton);
        fActionButtonList.add(fPlayAsIsraeliButton);
        fActionButtonList.add(fPlayRandomButton);

        super.setActionButtonList(fActionButtonList);

        // Every label takes this orientation, taken from the user's configured language, so
        // right-to-left languages render correctly.
        ComponentOrientation orientation = InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());
        XmlPlayAsScreen playAs = InterfaceData.getInstance().getPlayAs();

        // Each label wraps its button. The caption comes from the XmlPlayAsScreen texts, is
        // uppercased and then passed through toHtml.
        fPalLabel = new LabeledActionButton(toHtml(playAs.getPalestinian().toUpperCase()),fPlayAsPalestinianButton);
        fPalLabel.setHAlignment(SwingConstants.CENTER);
        fPalLabel.setVAlignment(SwingConstants.CENTER);
        fPalLabel.setLabelFont(BUTTON_FONT);
        fPalLabel.setLabelColor(Color.WHITE);
        fPalLabel.setComponentOrientation(orientation);
        add(fPalLabel);

        fIsrLabel = new LabeledActionButton(toHtml(playAs.getIsraeli().toUpperCase()),fPlayAsIsraeliButton);
        fIsrLabel.setHAlignment(SwingConstants.CENTER);
        fIsrLabel.setVAlignment(SwingConstants.CENTER);
        fIsrLabel.setLabelFont(BUTTON_FONT);
        fIsrLabel.setLabelColor(Color.WHITE);
        fIsrLabel.setComponentOrientation(orientation);
        add(fIsrLabel);

        fRandomLabel = new LabeledActionButton(toHtml(playAs.getRandom().toUpperCase()),fPlayRandomButton);
        fRandomLabel.setHAlignment(SwingConstants.CENTER);
        fRandomLabel.setVAlignment(SwingConstants.CENTER);
        fRandomLabel.setLabelFont(BUTTON_FONT);
        fRandomLabel.setComponentOrientation(orientation);
        fRandomLabel.setLabelColor(Color.WHITE);
        add(fRandomLabel);

        // Heading text comes from the "PLAY_AS" misc string. It is uppercased before toHtml, as
        // the button captions are.
        fPlayasLabel = new JLabel(toHtml(InterfaceData.getInstance().getMiscText("PLAY_AS").toUpperCase()));
        fPlayasLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fPlayasLabel.setVerticalAlignment(SwingConstants.CENTER);
        fPlayasLabel.setFont(BUTTON_FONT);
        fPlayasLabel.setForeground(Color.WHITE);
        add(fPlayasLabel);
        fPlayasLabel.setComponentOrientation(orientation);
        fPlayasLabel.setOpaque(false);
        fPlayasLabel.setLocation(30,160);
        // The heading spans the full width of the panel image and is 100 pixels tall, starting at
        // (30, 160).
        fPlayasLabel.setSize(fPanelImage.getWidth(null),100);
    }


    ///////////////////////////////////////////////////////////////////////
    //	Member Methods
    ///////////////////////////////////////////////////////////////////////
    public void setPlayAs(String s) {

        // All three buttons are disabled before the role is handed on. They stay disabled until
        // reset enables them again.
        fPlayAsPalestinianButton.setEnabled(false);
        fPlayAsIsraeliButton.setEnabled(false);
        fPlayRandomButton.setEnabled(false);

        playAnimX(false);

        // The role is stored before addDifficultyPanel is called, so the role is already set on
        // the frame when the difficulty panel is added.
        fGameFrame.setCurrentRole(s);
        fGameFrame.addDifficultyPanel();

    }

    @Override
    public void mouseClicked(MouseEvent evt) {

        // Clicks are dropped while the panel is hidden or fading, so only a settled, visible panel
        // passes clicks to SlidingPanel.
        if(isHidden() || fIsFading)
            return;

        super.mouseClicked(evt);
    }

    @Override
    public void postActionOut(){
    }

    @Override
    public void postActionIn(){
    }

    public void actionPerformed(String theAction) {
        // A null action is ignored. Any name other than the three button names also falls through
        // every branch and does nothing.
        if (null == theAction) {
            return;
        }

        // "Israeli Prime Minister" is the same literal PoliticalPanel compares its role against;
        // any other role there gets the Palestinian button set.
        if ("PlayAsIsraeli".equals(theAction)) {
            setPlayAs("Israeli Prime Minister");
        }
        else if ("PlayAsPalestinian".equals(theAction)) {
            setPlayAs("Palestinian President");
        }
        else if ("PlayRandom".equals(theAction)) {
            setPlayAs("Random");
        }
    }

    public void reset() {

        // fStartx and fStarty come from SlidingPanel; moving back there and re-enabling the
        // buttons undoes what setPlayAs did.
        setLocation(fStartx, fStarty);

        fPlayAsPalestinianButton.setEnabled(true);
        fPlayAsIsraeliButton.setEnabled(true);
        fPlayRandomButton.setEnabled(true);
    }

    public void actionEntered(ActionButton button) {
    }

    @Override
    public void resetStrings() {
        ComponentOrientation orientation = InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());
        XmlPlayAsScreen playAs = InterfaceData.getInstance().getPlayAs();

        fPalLabel.setComponentOrientation(orientation);
        fIsrLabel.setComponentOrientation(orientation);
        fRandomLabel.setComponentOrientation(orientation);
        fPlayasLabel.setComponentOrientation(orientation);

        // Texts and orientation are re-read from the current language, so a language change
        // updates the panel without rebuilding it.
        fPalLabel.setText(toHtml(playAs.getPalestinian().toUpperCase()));
        fIsrLabel.setText(toHtml(playAs.getIsraeli().toUpperCase()));
        fRandomLabel.setText(toHtml(playAs.getRandom().toUpperCase()));
        fPlayasLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("PLAY_AS")).toUpperCase());
    }

}
