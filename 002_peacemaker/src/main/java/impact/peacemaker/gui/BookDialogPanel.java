package impact.peacemaker.gui;

import impact.peacemaker.resources.data.XmlBook;

import java.awt.Image;

/**
 * The dialog of a poll (book) of the polls tab: its history graph and its description.
 */
public class BookDialogPanel extends ActorDialogPanel {
	private static final long serialVersionUID = -1864405522371097286L;

	public BookDialogPanel(String varName, Image bkg, int x, int y,
			int titleX, int titleY, int subTitleX, int subTitleY,
			String title, String subtitle, GameFrame gf){
		super(varName, bkg, x, y, titleX, titleY, subTitleX, subTitleY, title, subtitle, gf);
	}

	/**
	 * Shows the title, text and inset image of the poll, for the current role.
	 */
	@Override
	protected void showData(String varName){
		// The poll data depends on the current role, so the same varName can give a different poll
		// for each role.
		XmlBook bookData = InterfaceData.getInstance().getBookInfoById(varName, fGameFrame.getCurrentRole());
		setTitle(bookData.getDialogTitle());
		setText(bookData.getDialogText());
		// The image name from the data is looked up under the Others folder.
		setInsetImage(ResourceDB.common("Others/" + bookData.getDialogImage()), INSET_X,INSET_Y);
	}
}
