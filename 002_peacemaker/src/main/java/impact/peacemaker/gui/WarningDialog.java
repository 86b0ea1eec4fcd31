/*
 * Shows a warning message with up to three labelled option buttons. init builds all three buttons,
 * but each one is added to the panel only when its setOptionN method is called. Pressing a button
 * runs that option's Runnable, if one is set, then hides the dialog and asks the game frame to
 * remove it, passing the removeMask flag given for that option. The text direction follows the
 * user's language at construction and again in resetStrings.
 */
package impact.peacemaker.gui;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class WarningDialog extends DialogPanel implements ActionComponent {

	private static final long serialVersionUID = 5826877413119480563L;

	/**
	 * Static fonts are reassigned by every constructor call, so all instances share the fonts from
	 * the most recent one.
	 */
	private static Font TITLE_FONT;
	private static Font TEXT_FONT;

	/**
	 * The three 180-pixel buttons sit side by side, each starting where the previous one ends: 14
	 * + 180 = 194 and 194 + 180 = 374.
	 */
	private static final int OPTION1_X = 14;
	private static final int OPTION1_Y = 242;
	private static final int OPTION1_WIDTH = 180;
	private static final int OPTION1_HEIGHT = 25;

	private static final int OPTION2_X = 194;
	private static final int OPTION2_Y = OPTION1_Y;
	private static final int OPTION2_WIDTH = 180;
	private static final int OPTION2_HEIGHT = 25;

	private static final int OPTION3_X = 374;
	private static final int OPTION3_Y = OPTION1_Y;
	private static final int OPTION3_WIDTH = 180;
	private static final int OPTION3_HEIGHT = 25;

	private static final int TITLE_X = 14;
	private static final int TITLE_Y = 10;
	private static final int TITLE_WIDTH = 541;
	private static final int TITLE_HEIGHT = 27;

	private static final int TEXT_X = 17;
	private static final int TEXT_Y = 47;
	private static final int TEXT_WIDTH = 538;
	private static final int TEXT_HEIGHT = 189;

	private LabeledActionButton fOption1, fOption2, fOption3;

	private Runnable fOption1Run;
	private Runnable fOption2Run;
	private Runnable fOption3Run;
	/**
	 * Each flag stays true until its setOption method is called and is passed to the game frame
	 * when that option closes the dialog.
	 */
	private boolean fCancelPostOption1 = true;
	private boolean fCancelPostOption2 = true;
	private boolean fCancelPostOption3 = true;

	public WarningDialog(String id, int x, int y, GameFrame aGame) {
		super(id, aGame.getResources().warningDialog, x, y, x,
				y, 0, 0, 0, 0, "", "", aGame);

		setLayer(GameFrame.START_POPUP_LAYER2);

		TITLE_FONT = ResourceDB.fTrebucFont.deriveFont(Font.PLAIN, 14f);
		TEXT_FONT = ResourceDB.fTrebucFont.deriveFont(Font.PLAIN, 14f);

		init();
	}

	/**
	 * Lays out the text scroll, title and buttons inherited from DialogPanel, all mirrored to the
	 * current language orientation.
	 */
	private void init() {
		final ComponentOrientation orientation = InterfaceData
				.getLanguageOrientation(UserConfigSettings.getInstance()
						.getLang());

		set800x600Offset(0, -40);
		setText(toHtml("Warning"));

		fTextScroll.setLocation(TEXT_X, TEXT_Y);
		fTextScroll.setSize(TEXT_WIDTH, TEXT_HEIGHT);

		fTextLabel.setFont(TEXT_FONT);
		fTextLabel.setCenterAlignment();
		fTextLabel.setComponentOrientation(orientation);

		add(fTextScroll);

		fTitleLabel.setLocation(TITLE_X, TITLE_Y);
		fTitleLabel.setSize(TITLE_WIDTH, TITLE_HEIGHT);
		fTitleLabel.setComponentOrientation(orientation);

		final JPanel iBlankJPanel = new JPanel(new FlowLayout());

		// ****** ButtonsPanel ************************************************
		// ------ option 1 ------------
		ActionButton iActionButton = new ActionButton("Option1", OPTION1_X,
				OPTION1_Y, OPTION1_WIDTH, OPTION1_HEIGHT, this, false);

		// Each button's command name, here "Option1", is the string that actionPerformed matches
		// to choose the option's Runnable and flag.
		this.fActionButtonList.add(iActionButton);
		fOption1 = new LabeledActionButton("", iActionButton);
		fOption1.setHAlignment(JLabel.RIGHT);
		fOption1.setVAlignment(JLabel.CENTER);
		fOption1.setLabelFont(BUTTON_FONT);
		fOption1.setLabelColor(new Color(80, 80, 80));
		fOption1.setComponentOrientation(orientation);

		// ------ option 2 ------------
		iActionButton = new ActionButton("Option2", OPTION2_X, OPTION2_Y,
				OPTION2_WIDTH, OPTION2_HEIGHT, this, false);

		this.fActionButtonList.add(iActionButton);
		fOption2 = new LabeledActionButton("", iActionButton);
		fOption2.setHAlignment(JLabel.RIGHT);
		fOption2.setVAlignment(JLabel.CENTER);
		fOption2.setLabelFont(BUTTON_FONT);
		fOption2.setLabelColor(new Color(80, 80, 80));
		fOption2.setComponentOrientation(orientation);

		// ------ option 3 ------------
		iActionButton = new ActionButton("Option3", OPTION3_X, OPTION3_Y,
				OPTION3_WIDTH, OPTION3_HEIGHT, this, false);

		this.fActionButtonList.add(iActionButton);
		fOption3 = new LabeledActionButton("", iActionButton);
		fOption3.setHAlignment(JLabel.RIGHT);
		fOption3.setVAlignment(JLabel.CENTER);
		fOption3.setLabelFont(BUTTON_FONT);
		fOption3.setLabelColor(new Color(80, 80, 80));
		fOption3.setComponentOrientation(orientation);
		// *********************************************************************

	}

	public void setWarning(String iMessage) {
		setText(iMessage);
	}

	public void setLinkable() {
		fTextLabel.setLinkable(true);
	}

	/**
	 * The key is looked up in the misc texts and upper-cased; a null icon keeps the current one,
	 * and the button is only added here, so a dialog shows just the options that were set.
	 */
	public void setOption1(final String key, Runnable aRun, Image icon,
			final boolean removeMask) {
		fCancelPostOption1 = removeMask;

		fOption1.setText(toHtml(InterfaceData.getInstance().getMiscText(key)
				.toUpperCase()));
		fOption1Run = aRun;

		if (icon != null) {
			fOption1.setIcon(icon);
		}

		add(fOption1);
	}

	public void setOption2(String key, Runnable aRun, Image icon,
			final boolean removeMask) {
		fCancelPostOption2 = removeMask;

		fOption2.setText(toHtml(InterfaceData.getInstance().getMiscText(key)
				.toUpperCase()));
		fOption2Run = aRun;

		if (icon != null) {
			fOption2.setIcon(icon);
		}

		add(fOption2);
	}

	public void setOption3(String key, Runnable aRun, Image icon,
			final boolean removeMask) {
		fCancelPostOption3 = removeMask;

		fOption3.setText(toHtml(InterfaceData.getInstance().getMiscText(key)
				.toUpperCase()));
		fOption3Run = aRun;

		if (icon != null) {
			fOption3.setIcon(icon);
		}

		add(fOption3);
	}

	public void actionEntered(ActionButton iComponent) {
		// Nothing to do.
	}

	/**
	 * Each option's Runnable runs synchronously before the dialog closes; commands that match no
	 * option are ignored.
	 */
	public void actionPerformed(String iActionCommand) {

		if ("Option1".equals(iActionCommand)) {
			// run
			if (fOption1Run != null) {
				fOption1Run.run();
			}
			cancelButtonClicked(fCancelPostOption1);
		}
		else if ("Option2".equals(iActionCommand)) {
			// run
			if (fOption2Run != null) {
				fOption2Run.run();
			}
			cancelButtonClicked(fCancelPostOption2);
		}
		else if ("Option3".equals(iActionCommand)) {
			// run
			if (fOption3Run != null) {
				fOption3Run.run();
			}
			cancelButtonClicked(fCancelPostOption3);
		}
	}

	/**
	 * Hiding, removing the dialog from the game frame and repainting are done through GuiThreader
	 * rather than on the caller's thread.
	 */
	public void cancelButtonClicked(final boolean aRemoveMask) {
		(new GuiThreader() {
			public void guiAction() {
				WarningDialog.this.setHidden(true);
				WarningDialog.this.fGameFrame.removeWarning(WarningDialog.this, aRemoveMask);
				WarningDialog.this.fGameFrame.repaint();
			}
		}).start();

	}

	/**
	 * Updates the orientation of the text and title labels for the current language, then
	 * repaints.
	 */
	public void resetStrings() {
		ComponentOrientation orientation = InterfaceData
				.getLanguageOrientation(UserConfigSettings.getInstance()
						.getLang());

		fTextLabel.setComponentOrientation(orientation);
		fTitleLabel.setComponentOrientation(orientation);

		repaint();
	}
}
