/*
 * Shows a dialog for saving the current game under a name, picking an existing save, or deleting
 * one. The constructor builds a transparent list of saved-file names, a name field, a "FILE"
 * caption and Close, Save and Delete buttons. Each button reports its name to actionPerformed.
 * Save asks before overwriting an existing name, then writes the game, refreshes the list, hides
 * the dialog and shows a success notice. Delete always asks before removing a file. Picking a list
 * entry copies its name into the field, and showing the dialog again reloads the list and resets
 * the default name.
 */
package impact.peacemaker.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Image;
import java.util.Calendar;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SaveDialog extends DialogPanel implements ActionComponent {

	private static final long serialVersionUID = 5826877413119480563L;

	/**
	 * Static, yet assigned in the constructor, so every new SaveDialog derives it again and it
	 * stays null until the first instance is built.
	 */
	private static Font TITLE_FONT;
	private static Font OPTION_FONT;
	
	//Relative to dialog
	private static final int CLOSE_LABEL_X = 391;
	private static final int CLOSE_LABEL_Y = 342;
	private static final int CLOSE_LABEL_WIDTH = 83;
	private static final int CLOSE_LABEL_HEIGHT = 25;
	
	/**
	 * The Save area spans x 220 to 391 and ends where the Close area begins, so the two buttons
	 * sit edge to edge.
	 */
	private static final int OK_LABEL_X = 220;
	private static final int OK_LABEL_Y = 342; 
	private static final int OK_LABEL_WIDTH = 171;
	private static final int OK_LABEL_HEIGHT = 25;
	
	private static final int DELETE_LABEL_X = 10;
	private static final int DELETE_LABEL_Y = 342; 
	private static final int DELETE_LABEL_WIDTH = 90;
	private static final int DELETE_LABEL_HEIGHT = 25;
	
	private static final int FIELD_X = 102; 
	private static final int FIELD_Y = 318;
	private static final int FIELD_WIDTH = 370;
	private static final int FIELD_HEIGHT = 21;
	
	private static final int BOX_X = 30;      
	private static final int BOX_Y = 30;
	private static final int BOX_WIDTH = 430;
	private static final int BOX_HEIGHT = 260;
	
	private static final int FILE_X = 28; 
	private static final int FILE_Y = 318;
	private static final int FILE_WIDTH = 87;
	private static final int FILE_HEIGHT = 20;
	
	
	/**
	 * Entries appear in reverse of the order getSavedFiles returns them, because each one is
	 * inserted at index 0.
	 */
	private JList fList = null;
	/**
	 * Holds the name that Save writes to and Delete targets; it is filled with a default or with
	 * the selected list entry.
	 */
	private JTextField fText = null;
	
	private LabeledActionButton fCloseLabel;
	private LabeledActionButton fSaveLabel;
	private LabeledActionButton fDeleteLabel;    
	private JLabel fFileLabel;
	
	public SaveDialog(String name, Image img, int x, int y, int titleX,
			int titleY, int subTitleX, int subTitleY, String title, String subTitle,
			GameFrame gameFrame){
		super(name, img, x, y, x, y, titleX, titleY, subTitleX, subTitleY, title,
				subTitle, gameFrame);

		TITLE_FONT = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 12);
		OPTION_FONT = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 17);
		// BUTTON_FONT is not declared here; it is set before init() because the button labels read
		// it.
		BUTTON_FONT = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 16);
		
		init();
	}

	private void init(){
		
		ComponentOrientation orientation = 
			InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());
		
		fList = new JList(new DefaultListModel());
		fList.setCellRenderer(new SaveGameListRenderer());
		DefaultListModel dlm = (DefaultListModel) fList.getModel();
		// Inserting each name at index 0 reverses the order: if getSavedFiles returns a, b, c, the
		// list shows c, b, a.
		for(String file: fGameFrame.getSavedFiles()){
			dlm.add(0, file);
		}
		JScrollPane scrollPane = new JScrollPane(fList);
		scrollPane.setBorder(null);
		scrollPane.setLocation(BOX_X, BOX_Y);
		scrollPane.setSize(BOX_WIDTH, BOX_HEIGHT);
		// The pane, its viewport, the list and each rendered cell are all made non-opaque so the
		// dialog image shows through.
		scrollPane.setOpaque(false);
		scrollPane.getViewport().setOpaque(false);
		
		fList.setOpaque(false);
		
		add(scrollPane);
		
		// The default name is the current role, a space and the current time as a GMT string, so
		// repeated saves get distinct names.
		fText = new JTextField(fGameFrame.getCurrentRole()+" "+Calendar.getInstance().getTime().toGMTString());
		fText.setColumns(150);
		fText.setLocation(FIELD_X, FIELD_Y);
		fText.setSize(FIELD_WIDTH, FIELD_HEIGHT);
		fText.setOpaque(false);
		fText.setBorder(null);
		
		add(fText);
		
		fList.addListSelectionListener(new GameSelector());
		
		// The first argument, "Close", is the event string that actionPerformed receives when this
		// button fires; Save and Delete work the same way.
		ActionButton closeActionButton = new ActionButton("Close",
				CLOSE_LABEL_X, CLOSE_LABEL_Y, CLOSE_LABEL_WIDTH, CLOSE_LABEL_HEIGHT,
				this, false);
		fActionButtonList.add(closeActionButton);
		fCloseLabel = 
			new LabeledActionButton(
					toHtml(InterfaceData.getInstance().getCloseString().toUpperCase()),
					closeActionButton);
		fCloseLabel.setHAlignment(SwingConstants.RIGHT);
		fCloseLabel.setVAlignment(SwingConstants.CENTER);
		fCloseLabel.setLabelFont(BUTTON_FONT);
		fCloseLabel.setLabelColor(new Color(80, 80, 80));
		fCloseLabel.setIcon(fGameFrame.getResources().buttonXSmall);
		fCloseLabel.setComponentOrientation(orientation);
		
		add(fCloseLabel);
		
		ActionButton saveActionButton = new ActionButton("Save",
				OK_LABEL_X, OK_LABEL_Y, OK_LABEL_WIDTH, OK_LABEL_HEIGHT,
				this, false);
		fActionButtonList.add(saveActionButton);
		add(saveActionButton);
		fSaveLabel = 
			new LabeledActionButton(
					toHtml(InterfaceData.getInstance().getMiscText("SAVE")).toUpperCase(), 
					saveActionButton);
		fSaveLabel.setHAlignment(SwingConstants.RIGHT);
		fSaveLabel.setVAlignment(SwingConstants.CENTER);
		fSaveLabel.setLabelFont(BUTTON_FONT);
		fSaveLabel.setLabelColor(new Color(80, 80, 80));
		fSaveLabel.setIcon(fGameFrame.getResources().buttonCheckSmall);
		fSaveLabel.setComponentOrientation(orientation);
		add(fSaveLabel);
		
		ActionButton deleteActionButton = new ActionButton("Delete",
				DELETE_LABEL_X, DELETE_LABEL_Y, DELETE_LABEL_WIDTH, DELETE_LABEL_HEIGHT,
				this, false);
		fActionButtonList.add(deleteActionButton);
		add(deleteActionButton);
		fDeleteLabel = 
			new LabeledActionButton(
					toHtml(InterfaceData.getInstance().getMiscText("DELETE")).toUpperCase(), 
					deleteActionButton);
		fDeleteLabel.setHAlignment(SwingConstants.RIGHT);
		fDeleteLabel.setVAlignment(SwingConstants.CENTER);
		fDeleteLabel.setLabelFont(BUTTON_FONT);
		fDeleteLabel.setLabelColor(new Color(80, 80, 80));
		fDeleteLabel.setIcon(fGameFrame.getResources().buttonXSmall);
		fDeleteLabel.setComponentOrientation(orientation);
		add(fDeleteLabel);
		
		fFileLabel = new JLabel(toHtml(InterfaceData.getInstance().getMiscText("FILE")).toUpperCase());
		fFileLabel.setLocation(FILE_X, FILE_Y);
		fFileLabel.setSize(FILE_WIDTH, FILE_HEIGHT);
		fFileLabel.setFont(TITLE_FONT);
		fFileLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fFileLabel.setForeground(new Color(80, 80, 80));
		fFileLabel.setComponentOrientation(orientation);
		add(fFileLabel);
		
	}
	
	/**
	 * Hovering over a button has no effect in this dialog.
	 */
	public void actionEntered(ActionButton actionButton) {

	}

	public void actionPerformed(String event) {

		if ("Close".equals(event)) {
			cancelButtonClicked();
		} else if ("Save".equals(event)) {
			// An empty name is ignored; nothing is saved and no dialog is shown.
			if (fText.getText().equals(""))
				return;
			// The Runnable reads the field when it runs, not when it is built, so an overwrite
			// confirmed later uses the field's text at that moment.
			Runnable saveFile = new Runnable(){

				public void run() {
					//save
					fGameFrame.saveGame(fText.getText());
					
					//update list
					DefaultListModel dlm = (DefaultListModel) fList.getModel();
					dlm.removeAllElements();
					for(String file: fGameFrame.getSavedFiles()){
						dlm.add(0, file);
					}
					// The dialog is hidden first; the success notice is then shown from a separate
					// GuiThreader after the frame is reactivated.
					cancelButtonClicked();
					//handle clicking I understand
					new GuiThreader(){
						public void guiAction(){
							// Runs when the success notice's button is chosen, and hides this
							// dialog once more.
							Runnable UnderstandAction = new Runnable(){
								public void run(){
									cancelButtonClicked();
								}
							};
							setHidden(true);
				     		fGameFrame.setAllActive();
				     		fGameFrame.repaint();
				     		InterfaceData ifd = InterfaceData.getInstance();
				     		WarningDialog wd = new WarningDialog("save successful", Integer.MIN_VALUE, Integer.MIN_VALUE, fGameFrame);
				     		wd.setTitle(ifd.getMiscText("SAVE"));
							wd.setWarning(ifd.getMiscText("SAVE_SUCCESSFUL"));
							wd.setOption3("CLOSE", UnderstandAction, fGameFrame.getResources().buttonCheck, true);
				     		fGameFrame.showWarningDialog(wd);
						}
					}.start();
				}};
			//see if this file name exists
			if (fGameFrame.savedFileExsits(fText.getText())){
				InterfaceData ifd = InterfaceData.getInstance();
				WarningDialog wd = new WarningDialog("load", Integer.MIN_VALUE, Integer.MIN_VALUE, fGameFrame);
				wd.setTitle(ifd.getMiscText("WARNING"));
				wd.setWarning(ifd.getMiscText("OVERWRITE_SAVED_GAME"));
				wd.setOption2("YES", saveFile, fGameFrame.getResources().buttonCheck, false);
				wd.setOption3("NO", null, fGameFrame.getResources().buttonX, true);
				fGameFrame.showWarningDialog(wd);
			}else{
				// A new name is saved at once, without a prompt.
				saveFile.run();
			}
		} else if ("Delete".equals(event)) {
			// An empty field or the literal text "null" is ignored.
			if (fText.getText().equals("") || fText.getText().equals("null"))
				return;
			// A name with no saved file returns silently, with no message.
			if (!fGameFrame.savedFileExsits(fText.getText()))
				return;
			// Captured now so that the confirmed deletion removes the name shown in the prompt,
			// even if the field changes meanwhile.
			final String fileName = fText.getText();
			Runnable deleteFile = new Runnable(){
				public void run() {
					fGameFrame.deleteSaveGame(fileName);
					
					//update list
					DefaultListModel dlm = (DefaultListModel) fList.getModel();
					// The list is rebuilt from getSavedFiles after deleting so the removed name
					// disappears; the dialog stays open.
					dlm.removeAllElements();
					for(String file: fGameFrame.getSavedFiles()){
						dlm.add(0, file);
					}
				}};
			//ask for confirmation before deleting
			InterfaceData ifd = InterfaceData.getInstance();
			WarningDialog wd = new WarningDialog("delete", Integer.MIN_VALUE, Integer.MIN_VALUE, fGameFrame);
			wd.setTitle(ifd.getMiscText("WARNING"));
			// The prompt adds the file name after the localized text so the user sees which save
			// will go.
			wd.setWarning(ifd.getMiscText("DELETE_SAVED_GAME")
					+" "+	fileName);
			wd.setOption2("YES", deleteFile, fGameFrame.getResources().buttonCheck, true);
			wd.setOption3("NO", null, fGameFrame.getResources().buttonX, true);
			fGameFrame.showWarningDialog(wd);
		}
		
	}
	
	/**
	 * Hides the dialog, reactivates the game frame and repaints it inside a GuiThreader.
	 */
	public void cancelButtonClicked() {
		new GuiThreader(){
			public void guiAction(){
				setHidden(true);
	     		fGameFrame.setAllActive();
	     		fGameFrame.repaint();
			}
		}.start();
	}

	public void setHidden(boolean b) {
		// Only when showing: the list is reloaded and the name reset before super.setHidden, so
		// the dialog appears with current saves and a fresh default name rather than the last
		// selection.
		if(!b){
			//update list
			DefaultListModel dlm = (DefaultListModel) fList.getModel();
			dlm.removeAllElements();
			for(String file: fGameFrame.getSavedFiles()){
				dlm.add(0, file);
			}
			fText.setText(fGameFrame.getCurrentRole() + " " + Calendar.getInstance().getTime().toGMTString());
		}
		super.setHidden(b);
	}
	
	/**
	 * Updates the three button labels' text and orientation after a language change.
	 */
	public void resetStrings(){
		ComponentOrientation orientation = 
			InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());
		
		InterfaceData ifd = InterfaceData.getInstance();
		fCloseLabel.setComponentOrientation(orientation);
		fSaveLabel.setComponentOrientation(orientation);
		fDeleteLabel.setComponentOrientation(orientation);
		fCloseLabel.setText(toHtml(ifd.getMiscText("CLOSE")));
		fSaveLabel.setText(toHtml(ifd.getMiscText("SAVE")));
		fDeleteLabel.setText(toHtml(ifd.getMiscText("DELETE")));
	}
	
	/**
	 * Uses the default cell rendering but turns off opacity so rows stay transparent on the dialog
	 * image.
	 */
	private class SaveGameListRenderer extends DefaultListCellRenderer {

		private static final long serialVersionUID = 7039006334410392463L;

		@Override
		public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index,
			isSelected, cellHasFocus);
			// Set after the super call, which configures this same renderer instance for every row
			// before it is returned.
			this.setOpaque(false);
			return this;
		}

	}
	private class GameSelector implements ListSelectionListener{

		public void valueChanged(ListSelectionEvent e) {
			// The selected value can be null when nothing is selected, and it is passed straight
			// to the field.
			String fileName = (String)fList.getSelectedValue();
			fText.setText(fileName);
		}

	}
}
