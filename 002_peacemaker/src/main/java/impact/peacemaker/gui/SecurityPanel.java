/*
 * Builds the horizontal menu of security actions for the player's role. The role string picks one
 * array of action tags and the matching array of button edges, and each tag becomes an
 * ActionButton whose width is the gap to the next edge. Actions and clicks record "Security" as
 * the action type on the current log before the action goes on, and a click also hides the panel.
 * resetStrings relabels the buttons from ActionConst.
 */
package impact.peacemaker.gui;

import impact.peacemaker.common.ActionConst;
import impact.peacemaker.common.Log;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseEvent;

////////////////////////////////////////////////////////////////////////
// Class SecurityPanel
//
////////////////////////////////////////////////////////////////////////
public class SecurityPanel extends HorizontalMenuPanel{


	///////////////////////////////////////////////////////////////////////
	// Constants 
	///////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 2950615736028947451L;

	 // Security actions of each role, in the order of their buttons
	 private static final String[] I_ACTIONS = {ActionConst.ORDER_ISRAELI_ARMY_TAG, ActionConst.ORDER_POLICE_TAG,
		 ActionConst.MANAGE_CHECKPOINTS_TAG, ActionConst.PALESTINIAN_CURFEWS_TAG, ActionConst.RELEASE_PRISONERS_TAG,
		 ActionConst.MISSILE_STRIKE_TAG, ActionConst.ASSASSINATE_MILITARY_LEADER_TAG, ActionConst.BULLDOZE_AREA_TAG};

	 private static final String[] P_ACTIONS = {ActionConst.INCREASE_POLICE_PRESENCE_TAG, ActionConst.MANAGE_POLICE_TAG,
		 ActionConst.EXTREME_MEASURES_TAG, ActionConst.ISRAELI_FORCES_COOPERATIONS_TAG,
		 ActionConst.INTERNAL_TRAVEL_RESTRICTIONS_TAG, ActionConst.GAZA_BORDER_CONTROL_TAG};

	 // Positions of the buttons, then the end of the last one
	 private static final int[] I_BUTTONS = {0, 85, 170, 255, 340, 425, 510, 595, 680};
	 /**
	  * Each edge array holds one entry more than its action array, because button i spans
	  * buttons[i] to buttons[i+1]. An added action needs an added edge, or the constructor reads
	  * past the end. Here there are six actions and seven edges, 95 apart.
	  */
	 private static final int[] P_BUTTONS = {0, 95, 190, 285, 380, 475, 570};

	 ///////////////////////////////////////////////////////////////////////
	 // Member Variables 
	 ///////////////////////////////////////////////////////////////////////
	 private GameFrame fGameFrame = null;
	 private final boolean autosize = true;

	 ///////////////////////////////////////////////////////////////////////
	 // Constructor Methods 
	 ///////////////////////////////////////////////////////////////////////
	 public SecurityPanel(String sPanelName, Image panelImage, int panelX, int panelY, int title1X, int title1Y, int title2X, int title2Y, 
			 String title1, String title2, int startX, int startY, int endX, int endY, 
			 int speed, GameFrame fGameFrame, String roleType) {
		 
		 super(sPanelName, panelImage, Integer.MAX_VALUE, panelY, title1X, title1Y, title2X, 
				  title2Y, title1, title2, startX, startY, 
				  endX, endY, speed, fGameFrame);
		 
		 this.fGameFrame = fGameFrame;
		 
		 fAutoAdjustResolution = autosize;
		 setTitleFont(new Font ("Dialog", Font.BOLD, 12));		
	  
		 setLayout(null);
		 
		 // This call comes after the superclass has been built, and it sets the position from
		 // startX, not from the Integer.MAX_VALUE that was handed to the superclass.
		 setLocation(startX,startY);
		 
		 // Any role string other than exactly "Israeli Prime Minister" gets the Palestinian
		 // actions and edges.
		 boolean israeli = roleType.equals("Israeli Prime Minister");
		 String[] actions = israeli ? I_ACTIONS : P_ACTIONS;
		 int[] buttons = israeli ? I_BUTTONS : P_BUTTONS;
		 
		 ActionConst strings = ActionConst.getInstance();
		 
		 for(int i = 0; i < actions.length; i++){
			 // Width is the next edge minus this one. For example, Israeli button 3 starts at 255
			 // and is 340 - 255 = 85 wide. y is 0 and height is 100.
			 ActionButton button = new ActionButton(actions[i],buttons[i],0,buttons[i+1]-buttons[i],100, strings.getTitle(actions[i]), this,this,true);
			 fActionButtonList.add(button);
			 add(button);
		 }
		 
		 setActionButtonList(fActionButtonList);
	 }
	 
	 ///////////////////////////////////////////////////////////////////////
	 // Member Methods 
	 ///////////////////////////////////////////////////////////////////////
   
	 @Override
	 public void actionPerformed(String theAction){
	      Log.CURRENT_LOG.setActionType("Security"); 	 
	      super.actionPerformed(theAction);
	 }
	 
	 @Override
	 public void mouseClicked(MouseEvent evt){

         // Clicks on a hidden or inactive panel are ignored before anything is logged.
         if(isHidden()) return;
         if(!isActive()) return;
	     // The click bypasses actionPerformed above and calls the game frame directly, so it sets
	     // the log's action type itself.
	     Log.CURRENT_LOG.setActionType("Security");
		
	     ActionButton button = findActionButton(evt);
	     
	     if(null == button){
	    	 return;
	     }
	     
	     // Hides the panel before passing the button's name to the game frame.
	     setHidden(true);
	     fGameFrame.actionPerformed(button.getName());
	 }

    @Override
    public void resetStrings() {
        ActionConst strings = ActionConst.getInstance();
        for (ActionButton button : fActionButtonList) {
            // Looks up each title by button name, as the constructor did by action tag.
            button.setTitle1(strings.getTitle(button.getName()));
        }
    }

 }
