/*
 * Shows an action dialog whose five sub-action rows are filled from a list of GuiAction entries,
 * with a close button, an advisor toggle and an inset picture drawn beside the rows. addSubactions
 * rebuilds the rows and hands the buttons of activated entries to the parent panel. actionEntered
 * swaps the inset picture when the pointer enters an active row. actionPerformed(String) closes
 * the dialog before passing a chosen action name to the GameFrame. Showing the panel makes every
 * other panel inactive, and showing or hiding it also shows or hides the advisor panel.
 */
package impact.peacemaker.gui;

import impact.peacemaker.common.GuiAction;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.SwingConstants;

public class ActionDialoguePanel extends DialogPanel implements ActionComponent{
	private static final long serialVersionUID = 6292363545347269862L;
	private static final int CLOSE_LABEL_X = 550;
	private static final int CLOSE_LABEL_Y = 295;
	private static final int CLOSE_LABEL_WIDTH = 120;
	private static final int CLOSE_LABEL_HEIGHT = 19;
	
	private static final int ADVISOR_LABEL_X = 15;
	private static final int ADVISOR_LABEL_Y = 270;
	private static final int ADVISOR_LABEL_WIDTH = 135;
	private static final int ADVISOR_LABEL_HEIGHT = 50;

	/**
	 * Top-left corner where setInsetImage places every inset picture, in panel coordinates.
	 */
	public static final int ACTION_INSET_X = 345;
	public static final int ACTION_INSET_Y = 73;
	
	// subactions
	private LabeledActionButton fSubactionButton0 = new LabeledActionButton("", new ActionButton("temp",15,80,322,30,this,false));
	private LabeledActionButton fSubactionButton1 = new LabeledActionButton("", new ActionButton("temp",15,120,322,30,this,false));
	private LabeledActionButton fSubactionButton2 = new LabeledActionButton("", new ActionButton("temp",15,160,322,30,this,false));
	private LabeledActionButton fSubactionButton3 = new LabeledActionButton("", new ActionButton("temp",15,200,322,30,this,false));
	private LabeledActionButton fSubactionButton4 = new LabeledActionButton("", new ActionButton("temp",15,240,322,30,this,false));

	/**
	 * Holds only the buttons of activated sub-actions; addSubactions passes this list to the
	 * parent's setActionButtonList.
	 */
	private ArrayList<ActionButton> fSubactionButtonList = new ArrayList<ActionButton>();
	/**
	 * Shown sub-actions in display order; addSubactions reads it back by row number.
	 */
	private ArrayList<GuiAction> fSubactionList = new ArrayList<GuiAction>();
	private Image fInsetImage = null;
	private int fInsetX = 0;
	private int fInsetY = 0;
	private GameFrame.Role fRole;
	
	private LabeledActionButton fCloseLabel;
	private LabeledActionButton fAdvisorLabel;
	

	public ActionDialoguePanel(GameFrame gameFrame, String panelName, Image bkg, int x, int y,
			int endx, int endy, int titleX, int titleY,
			int subTitleX, int subTitleY, String title,
			String subtitle, GameFrame.Role role) 
	{
		super(panelName,bkg,x,y,endx,endy,titleX,titleY,subTitleX,subTitleY,title,subtitle, gameFrame);
		
		set800x600Offset(-80,-25);

		InterfaceData interfaceData = InterfaceData.getInstance();
		UserConfigSettings cfgSettings = UserConfigSettings.getInstance();
		ComponentOrientation orientation = InterfaceData.getLanguageOrientation(cfgSettings.getLang());

		setLocation(fPanelx,fPanely);
		fRole = role;
		setFadable(false);
		setLayout(null);
		
		try{
			fTextScroll.setComponentOrientation(orientation);
		}catch(Exception e){
			e.printStackTrace();
		}
		add(fTextScroll);
		fTextLabel.setComponentOrientation(orientation);
		fTextLabel.setFont(TEXT_FONT);
		fTextLabel.setSize(635,30);
		fTextScroll.setLocation(20,42);
		fTextScroll.setSize(635,30);

		//close icon
		ActionButton closeActionButton = new ActionButton("Close", CLOSE_LABEL_X, CLOSE_LABEL_Y,CLOSE_LABEL_WIDTH,CLOSE_LABEL_HEIGHT, this,false);
		// Both actionPerformed methods match the command string "Close" to hide the dialog.
		fActionButtonList.add(closeActionButton);
		String closeText = toHtml(interfaceData.getCloseString().toUpperCase());
		fCloseLabel = new LabeledActionButton(closeText,closeActionButton);
		fCloseLabel.setHAlignment(SwingConstants.RIGHT);
		fCloseLabel.setVAlignment(SwingConstants.CENTER);
		fCloseLabel.setLabelFont(BUTTON_FONT);
		fCloseLabel.setLabelColor(new Color(80,80,80));
		
		fCloseLabel.setIcon(fGameFrame.getResources().buttonX);
		fCloseLabel.setComponentOrientation(orientation);
		add(fCloseLabel);

		// The ActionEvent handler ignores the "ToggleAdvisor" command; only
		// actionPerformed(String) acts on it.
		ActionButton advisorActionButton = new ActionButton("ToggleAdvisor", ADVISOR_LABEL_X, ADVISOR_LABEL_Y,
				ADVISOR_LABEL_WIDTH,ADVISOR_LABEL_HEIGHT, this,false);
		fActionButtonList.add(advisorActionButton);
		String advisorText = toHtml(interfaceData.getAdvisorString().toUpperCase());
		fAdvisorLabel = new LabeledActionButton(advisorText, advisorActionButton);
		fAdvisorLabel.setHAlignment(SwingConstants.LEFT);
		fAdvisorLabel.setVAlignment(SwingConstants.BOTTOM);
		fAdvisorLabel.setLabelFont(BUTTON_FONT);
		fAdvisorLabel.setLabelColor(new Color(80,80,80));
		
		fAdvisorLabel.setIcon(fGameFrame.getResources().buttonCheckQM);
		fAdvisorLabel.setComponentOrientation(orientation);
		
		add(fAdvisorLabel);
		setComponentOrientation(orientation);
		
		
		add(fSubactionButton0);
		add(fSubactionButton1);
		add(fSubactionButton2);
		add(fSubactionButton3);
		add(fSubactionButton4);

		
	}
	
	/**
	 * The role-specific dove header and the text are joined by one space before they reach the
	 * advisor panel; setHawkText does the same with the hawk header.
	 */
	public void setDoveText(String text){
		InterfaceData interfaceData = InterfaceData.getInstance();
		String header = interfaceData.getDoveHeader(fRole);
		fGameFrame.getAdvisorPanel().setDoveText(header + " " + text);
	}
	public void setHawkText(String text){
		InterfaceData interfaceData = InterfaceData.getInstance();
		String header = interfaceData.getHawkHeader(fRole);
		
		fGameFrame.getAdvisorPanel().setHawkText(header + " " + text);
	}
	
	
	/**
	 * Routes the Swing event by its command: Close hides the dialog, ToggleAdvisor is dropped
	 * here, and any other command goes straight to the GameFrame without closing the dialog.
	 */
	public void actionPerformed(ActionEvent event) {
		if("Close".equals(event.getActionCommand())){
			cancelButtonClicked();
		}
		else if("ToggleAdvisor".equals(event.getActionCommand())){
			// ignored here
		}
		else{
			fGameFrame.actionPerformed(event.getActionCommand());
		}
	}

	@Override
	public void setHidden(boolean hidden) {
		// The advisor panel follows this dialog's visibility; the null check covers a frame that
		// has no advisor panel.
		AdvisorPanel ap = fGameFrame.getAdvisorPanel();
		if(ap != null) {
			ap.setHidden(hidden);
		}
		
		// Other panels are made inactive before the parent reveals this one, so only this dialog
		// stays active while it is open.
		if(false == hidden) {
			fGameFrame.setAllInactiveExceptDialogue(this,true,false);
		}
		super.setHidden(hidden);

		// On hide the whole frame is repainted, not just this panel.
		if(hidden) {
			fGameFrame.repaint();
		}
		
	}

	/**
	 * A GuiThreader runs three steps in order: hide the dialog, make every panel active again,
	 * then repaint the frame.
	 */
	public void cancelButtonClicked() {
		new GuiThreader(){
			@Override
			public void guiAction() {
				setHidden(true);
				fGameFrame.setAllActive();
				fGameFrame.repaint();
			}
		}.start();

	}
	
	/**
	 * The picture always goes to ACTION_INSET_X/ACTION_INSET_Y; passing null stops paintComponent
	 * from drawing an inset.
	 */
	public void setInsetImage(Image insetImage){
		fInsetImage = insetImage;
		fInsetX = ACTION_INSET_X;
		fInsetY = ACTION_INSET_Y;

	}
	
	/**
	 * First hides every row, clears its name and picture and gives it the default cursor. Then
	 * each entry with getSaShown true takes the next free row in list order. Example: A (shown), B
	 * (not shown), C (shown, not activated) puts A in row 0 and C in row 1, and rows 2 to 4 stay
	 * hidden. fSubactionList.get(origIndex) returns the entry just appended only if the list was
	 * empty at the start, so clearSubactions is expected before each call.
	 */
	public void addSubactions(ArrayList<GuiAction> guiActionList){

		fSubactionButton0.setVisible(false);
		fSubactionButton1.setVisible(false);
		fSubactionButton2.setVisible(false);
		fSubactionButton3.setVisible(false);
		fSubactionButton4.setVisible(false);

		fSubactionButton0.getAction().setPicture("");
		fSubactionButton0.getAction().setName("");
		
		fSubactionButton1.getAction().setPicture("");
		fSubactionButton1.getAction().setName("");
		
		fSubactionButton2.getAction().setPicture("");
		fSubactionButton2.getAction().setName("");

		fSubactionButton3.getAction().setPicture("");
		fSubactionButton3.getAction().setName("");
		
		fSubactionButton4.getAction().setPicture("");
		fSubactionButton4.getAction().setName("");

		fSubactionButton0.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		fSubactionButton1.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		fSubactionButton2.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		fSubactionButton3.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		fSubactionButton4.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		UserConfigSettings cfgSettings = UserConfigSettings.getInstance();
		ComponentOrientation orientation = InterfaceData.getLanguageOrientation(cfgSettings.getLang());
		LabeledActionButton currentButton = null;
		// origIndex counts the shown entries placed so far and chooses the row.
		int origIndex = 0;
		int arrowIndex = 0;
		for(int i=0; i < guiActionList.size(); i++){
			GuiAction guiAction = guiActionList.get(i);
			if(guiAction.getSaShown()){
				fSubactionList.add(guiAction);
				
				
				switch(origIndex){
					case 0:
						currentButton = fSubactionButton0;
						break;
					case 1:
						currentButton = fSubactionButton1;
						break;
					case 2:
						currentButton = fSubactionButton2;
						break;
					case 3:
						currentButton = fSubactionButton3;
						break;
					case 4:
						currentButton = fSubactionButton4;
						break;
				}

				currentButton.setComponentOrientation(orientation);
				currentButton.setVisible(true);
				arrowIndex++;
				// Only activated entries get the action id as the button name, a picture for the
				// inset, an arrow that points in the reading direction, and a place in the
				// clickable button list.
				if(true == guiAction.getSaActivated()){
					currentButton.getAction().setName(guiAction.getActionId());
					currentButton.getAction().setPicture(guiAction.getImage());
					
					if (orientation.isLeftToRight()) {
			        	currentButton.setIcon(fGameFrame.getResources().rightArrow);
					} else {
        				currentButton.setIcon(fGameFrame.getResources().leftArrow);
					}
					fSubactionButtonList.add(currentButton.getAction());
					
				}
				else{ // show a suggested, but greyed-out action-button
					// Rows that are shown but not activated keep the empty name and picture set
					// above and lose any arrow left over from an earlier call.
					currentButton.setIcon(null);
				}

				currentButton.setLabelFont(TEXT_FONT);
				
				if(fSubactionList.get(origIndex).getSaActivated()){ //enabled
					currentButton.setLabelColor(Config.AD_TEXT_COLOR);
					currentButton.setText(fSubactionList.get(origIndex).getText());
					currentButton.setActive(true);
					currentButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				}
				else{ //disabled
					currentButton.setLabelColor(Config.AD_DISABLED_TEXT_COLOR);
					currentButton.setText("     " + fSubactionList.get(origIndex).getText());
					currentButton.setActive(false);
					currentButton.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				origIndex++;
			}
		}
		
		// Passed to the parent only after every row is set, so the list matches the activated rows
		// now visible.
		super.setActionButtonList(fSubactionButtonList);
	}
	
	/**
	 * Empties both lists that addSubactions appends to; the row buttons keep their look until the
	 * next addSubactions.
	 */
	public void clearSubactions(){
		fSubactionList.clear();
		fSubactionButtonList.clear();
	}
	
	@Override
	public void paintComponent(Graphics gr) {
		  // A hidden dialog paints nothing, not even the parent's background.
		  if (isHidden()) {
			  return;
		  }
		  super.paintComponent(gr);
		  if (null != fInsetImage) {
			  gr.drawImage(fInsetImage, fInsetX, fInsetY, this);
		  }
		  
	}	
		
	@Override
	public void actionPerformed(String name) {
		if (isHidden()) {
			return;
		}
		if (null == name) {
			return;
		}
		if ("Close".equals(name)) {
			cancelButtonClicked();
			return;
		}
		else if("ToggleAdvisor".equals(name)){
			// Toggle requests that arrive during the slide animation are dropped. Otherwise the
			// advisor dialog flips state, and this panel plays the slide forward when the advisor
			// opens and backward when it closes.
			if (!fIsAnimating) {
				if (fGameFrame.isAdvisorDialogShowing()) {
					fGameFrame.showAdvisorDialog(false);
					super.playAnimY(false);
				} else {
					fGameFrame.showAdvisorDialog(true);
					super.playAnimY(true);
				}
			}
			return;
		}
		else{
			cancelButtonClicked();
			fGameFrame.actionPerformed(name);
		}
	}

	@Override
	public void actionEntered(final ActionButton aButton) {
		// A null button, or a button whose picture is the empty string (as addSubactions sets for
		// rows that are not activated), changes nothing.
		if ((null == aButton) || aButton.getPicture() == "") {
			return;
		}

		GuiThreader gt = new GuiThreader() {
			@Override
			public void guiAction() {
				// Inactive rows only trigger a repaint and leave the previous inset picture in
				// place.
				if (aButton.isActive()) {
					Image image = fGameFrame.getResources().getActionImage(aButton.getPicture());
					setInsetImage(image);
				}
				repaint();
			}
		};
		gt.start();
	}
	
	@Override
	public void playAnimY(boolean forward){
		super.playAnimY(forward);
	}

	@Override
	public void resetStrings() {
		InterfaceData interfaceData = InterfaceData.getInstance();
		UserConfigSettings cfgSettings = UserConfigSettings.getInstance();
		ComponentOrientation orientation = InterfaceData.getLanguageOrientation(cfgSettings.getLang());

		
		fAdvisorLabel.setText(interfaceData.getMiscText("ADVISOR"));
		fCloseLabel.setText(interfaceData.getMiscText("CLOSE"));
		
		fTextLabel.setComponentOrientation(orientation);
		fTitleLabel.setComponentOrientation(orientation);
		setComponentOrientation(orientation);

		repaint();
		
	}
}
