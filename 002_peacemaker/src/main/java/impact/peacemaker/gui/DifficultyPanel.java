/*
 * A difficulty-selection screen that slides in and out, with localized labeled buttons for three
 * difficulty levels, a tutorial and going back. Button commands arrive in actionPerformed(String),
 * which records whether tutorial or back was chosen, stores a difficulty in the game frame and
 * starts the slide-out through setDifficulty. When the slide-out finishes, postActionOut reads
 * those flags to pick the next screen. In tutorial mode the difficulty buttons are greyed,
 * deactivated and their commands ignored. resetStrings reloads the texts after a language change,
 * and reset returns the panel to its start and clears the flags.
 */
package impact.peacemaker.gui;

import impact.peacemaker.resources.data.XmlDifficultyScreen;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class DifficultyPanel extends SlidingPanel implements ActionListener,
        ActionComponent {
    private static final long serialVersionUID = -2885220559419071203L;
    private static final Logger LOGGER = Logger
            .getLogger("gui");
    private Font BUTTON_FONT = null;
    /**
     * The first argument of each button is the command passed to actionPerformed(String). From top
     * to bottom the order is tutorial (y 288), calm, tense, violent and back (y 555).
     */
    ActionButton diffCalmButton = new ActionButton("PlayCalm", 60, 345, 200,
            60, this, false),
            diffTenseButton = new ActionButton("PlayTense", 60, 412, 200, 60,
                    this, false),
            diffViolentButton = new ActionButton("PlayViolent", 60, 475, 200,
                    60, this, false),
            diffTutorialButton = new ActionButton("Tutorial", 60, 288, 200, 60,
                    this, false),
            diffBackButton = new ActionButton("Back", 60, 555, 200, 60,
                    this, false);
    private LabeledActionButton fCalmLabel, fTenseLabel, fViolentLabel,
            fTutorialLabel, fBackLabel;
    private JLabel fDiffLabel;
    private boolean fIsTutorial = false, fIsBack = false;
    public DifficultyPanel(String id, Image bg, int x, int y, GameFrame gameframe) {
        super(gameframe, id, bg, Integer.MAX_VALUE, y,
                Integer.MIN_VALUE, y, 0, 0, 0, 0, "", "");
        SOUND_IN = "gui_ScreenSlide_ST.wav";
        SOUND_OUT = "gui_ScreenSlide_ST.wav";
        BUTTON_FONT = ResourceDB.fTrebucFont.deriveFont(Font.PLAIN, 19);
        setLayout(null);
        // Only the three difficulty buttons are added directly and registered in
        // fActionButtonList; the tutorial and back buttons are only wrapped by their labels.
        add(diffCalmButton);
        add(diffTenseButton);
        add(diffViolentButton);
        fActionButtonList.add(diffCalmButton);
        fActionButtonList.add(diffTenseButton);
        fActionButtonList.add(diffViolentButton);
        
        ComponentOrientation o = InterfaceData
                .getLanguageOrientation(UserConfigSettings.getInstance()
                        .getLang());
        XmlDifficultyScreen diffScreen = InterfaceData.getInstance()
                .getDiffScreen();
        fCalmLabel = new LabeledActionButton(
                toHtml(diffScreen.getCalm().toUpperCase()), diffCalmButton);
        fCalmLabel.setHAlignment(SwingConstants.CENTER);
        fCalmLabel.setVAlignment(SwingConstants.CENTER);
        fCalmLabel.setLabelFont(BUTTON_FONT);
        fCalmLabel.setLabelColor(Color.WHITE);
        fCalmLabel.setComponentOrientation(o);
        this.add(fCalmLabel);
        fTenseLabel = new LabeledActionButton(
                toHtml(diffScreen.getTense().toUpperCase()), diffTenseButton);
        fTenseLabel.setHAlignment(SwingConstants.CENTER);
        fTenseLabel.setVAlignment(SwingConstants.CENTER);
        fTenseLabel.setLabelFont(BUTTON_FONT);
        fTenseLabel.setLabelColor(Color.WHITE);
        fTenseLabel.setComponentOrientation(o);
        this.add(fTenseLabel);
        fViolentLabel = new LabeledActionButton(
                toHtml(diffScreen.getViolent().toUpperCase()),
                diffViolentButton);
        fViolentLabel.setHAlignment(SwingConstants.CENTER);
        fViolentLabel.setVAlignment(SwingConstants.CENTER);
        fViolentLabel.setLabelFont(BUTTON_FONT);
        fViolentLabel.setLabelColor(Color.WHITE);
        fViolentLabel.setComponentOrientation(o);
        this.add(fViolentLabel);
        
        // In tutorial mode all three difficulty labels turn light grey and inactive, which matches
        // the isTutorialMode checks in actionPerformed(String).
        if (fGameFrame.isTutorialMode()) {
            fViolentLabel.setLabelColor(Color.LIGHT_GRAY);
            fTenseLabel.setLabelColor(Color.LIGHT_GRAY);
            fCalmLabel.setLabelColor(Color.LIGHT_GRAY);
            fViolentLabel.setActive(false);
            fTenseLabel.setActive(false);
            fCalmLabel.setActive(false);
        }
        
        fDiffLabel = new JLabel(toHtml(InterfaceData.getInstance()
                .getMiscText("DIFFICULTY").toUpperCase()));
        fDiffLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fDiffLabel.setVerticalAlignment(SwingConstants.CENTER);
        fDiffLabel.setFont(BUTTON_FONT);
        fDiffLabel.setForeground(Color.WHITE);
        fDiffLabel.setComponentOrientation(o);
        this.add(fDiffLabel);
        fDiffLabel.setOpaque(false);
        // The heading spans the full image width at y 180, centred in a 100-pixel-high band.
        fDiffLabel.setLocation(0, 180);
        fDiffLabel.setSize(fPanelImage.getWidth(null), 100);
		fTutorialLabel = new LabeledActionButton(toHtml(InterfaceData.getInstance().getMiscText("TUTORIAL").toUpperCase()), diffTutorialButton);
		fTutorialLabel.setHAlignment(SwingConstants.CENTER);
		fTutorialLabel.setVAlignment(SwingConstants.CENTER);
		fTutorialLabel.setLabelFont(BUTTON_FONT);
		fTutorialLabel.setLabelColor(Color.WHITE);
		fTutorialLabel.setComponentOrientation(o);
		this.add(fTutorialLabel);
		fBackLabel = new LabeledActionButton(toHtml(InterfaceData.getInstance().getMiscText("BACK").toUpperCase()), diffBackButton);
		fBackLabel.setHAlignment(SwingConstants.CENTER);
		fBackLabel.setVAlignment(SwingConstants.CENTER);
		fBackLabel.setLabelFont(BUTTON_FONT);
		fBackLabel.setLabelColor(Color.WHITE);
		fBackLabel.setComponentOrientation(o);
		this.add(fBackLabel);
    }
    
    /**
     * A matching action command stores the difficulty and starts the slide-out; "Tutorial" only
     * sets the flag and does not start any animation.
     */
    public void actionPerformed(ActionEvent e) {
        LOGGER.fine("action e.getActionCommand(): " + e.getActionCommand());
        if ("Play Calm".equals(e.getActionCommand())) {
            setDifficulty("Calm");
            // User clicked calm button
            System.out.println("Setting difficulty to CALM");
        } else if ("Play Tense".equals(e
                .getActionCommand())) {
            setDifficulty("Tense");
            // User clicked tense button
            System.out.println("Setting difficulty to TENSE");
        } else if ("Play Violent".equals(e
                .getActionCommand())) {
            setDifficulty("Violent");
            // User clicked violent button
            System.out.println("Setting difficulty to VIOLENT");
        } else if ("Tutorial".equals(e
                .getActionCommand())) {
            fIsTutorial = true;
            System.out.println("Starting tutorial...");
        }
    }
    
    /**
     * The difficulty is stored before playAnimX(false) starts the slide, so it is already set when
     * postActionOut opens the next screen.
     */
    public void setDifficulty(String diff) {
        fGameFrame.setDifficultyType(diff);
        playAnimX(false);
    }
    
    /**
     * This runs after the slide-out and acts only if the panel is not hidden. The tutorial flag
     * takes priority over the back flag, and with neither set, play starts.
     */
    public void postActionOut() {
        if (!this.isHidden()) {
            if (fIsTutorial) {
                fGameFrame.startTutorial();
            } else if (fIsBack) {
                fGameFrame.startNewGame();
            } else {
                fGameFrame.startPlaying();
            }
        }
    }
    
    public void postActionIn() {
    }
    
    /**
     * Both flags are cleared first, including for a null command, so that an earlier choice cannot
     * carry over into this one.
     */
    public void actionPerformed(final String cmd) {
    	fIsTutorial = false;
    	fIsBack = false;
		if (null == cmd) return;    	
		if ("PlayCalm".equals(cmd)) {
			if (!fGameFrame.isTutorialMode()) {
				setDifficulty("Calm");
			}
	    } 
	    else if ("PlayTense".equals(cmd)) {
	    	if (!fGameFrame.isTutorialMode()) {
	    		setDifficulty("Tense");
	    	}
	    } 
	    else if ("PlayViolent".equals(cmd)) {
	    	if (!fGameFrame.isTutorialMode()) {
	    		setDifficulty("Violent");
	    	}
	    } 
	    else if ("Tutorial".equals(cmd)) {
	    	// Tutorial and Back also call setDifficulty("Calm"), because that call starts the
	    	// slide-out whose end dispatches on the flag. For example, Back sets fIsBack, slides
	    	// out, and then startNewGame runs.
	    	fIsTutorial = true;
	    	setDifficulty("Calm");
	    }
		else if ("Back".equals(cmd)) {
			fIsBack = true;
			setDifficulty("Calm");
		}
		}
    
    /**
     * Hovering over a button triggers nothing on this screen.
     */
    public void actionEntered(ActionButton which) {
         
    }
    
    /**
     * The panel goes back to its slide start position, and the flags are cleared so the next
     * slide-out starts play unless a new choice sets them.
     */
    public void reset() {
        this.setLocation(fStartx, fStarty);
        fIsTutorial = false;
        fIsBack = false;
    }
    
    /**
     * The same text sources as the constructor are used again; colours and active states set in
     * the constructor stay unchanged.
     */
    public void resetStrings() {
        ComponentOrientation o = InterfaceData
                .getLanguageOrientation(UserConfigSettings.getInstance()
                        .getLang());
        XmlDifficultyScreen diffScreen = InterfaceData.getInstance()
                .getDiffScreen();
        fCalmLabel.setComponentOrientation(o);
        fTenseLabel.setComponentOrientation(o);
        fViolentLabel.setComponentOrientation(o);
        fDiffLabel.setComponentOrientation(o);
        fTutorialLabel.setComponentOrientation(o);
        fBackLabel.setComponentOrientation(o);
        fCalmLabel.setText(toHtml(diffScreen.getCalm().toUpperCase()));
        fTenseLabel.setText(toHtml(diffScreen.getTense().toUpperCase()));
        fViolentLabel.setText(toHtml(diffScreen.getViolent().toUpperCase()));
        fDiffLabel.setText(toHtml(InterfaceData.getInstance()
                .getMiscText("DIFFICULTY").toUpperCase()));
        fTutorialLabel.setText(toHtml(InterfaceData.getInstance()
        		.getMiscText("TUTORIAL").toUpperCase()));
        fBackLabel.setText(toHtml(InterfaceData.getInstance()
        		.getMiscText("BACK").toUpperCase()));
    }
}
