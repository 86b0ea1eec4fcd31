/*
 * Shows a full-width strip holding an indeterminate progress bar labelled with the localized
 * loading text, centred vertically on the game frame.
 */
package impact.peacemaker.gui;

import java.awt.Image;

import javax.swing.JProgressBar;

public class WaitDialog extends DialogPanel {

	private static final long serialVersionUID = -2215623094999671542L;

	private JProgressBar fBar;

	private static final int HEIGHT = 30;

	public WaitDialog(String aName, Image aImage, int aX, int aY,
			int aTitleX, int aTitleY, int aSubTitleX, int aSubTitleY,
			String aTitle, String aSubTitle, GameFrame aGame) {

		super(aName, aImage, aX, aY, aX, aY, aTitleX,
				aTitleY, aSubTitleX, aSubTitleY, aTitle, aSubTitle, aGame);

		setLayout(null);

		fBar = new JProgressBar(0, 100);
		fBar.setStringPainted(true);
		fBar
		  .setString(InterfaceData.getInstance().getMiscText("LOADING_RESOURCES"));
		fBar.setIndeterminate(true);
		fBar.setSize(aGame.getWidth(), HEIGHT);
		this.setSize(aGame.getWidth(), HEIGHT);
		add(fBar);
		// Centres the 30-pixel strip: for a frame 600 high, y = 300 - 15 = 285.
		setLocation(0, aGame.getHeight() / 2 - HEIGHT / 2);
	}

	/**
	 * Re-reads the loading label so it follows a change of language.
	 */
	public void resetStrings() {
		fBar
		  .setString(InterfaceData.getInstance().getMiscText("LOADING_RESOURCES"));
	}
}
