/*
 * Builds the horizontal menu of political actions for the player's role. The constructor makes the
 * button set from roleType: "Israeli Prime Minister" gets nine buttons, and any other value gets
 * seven. Each button's name is its action key, its title comes from ActionConst, and the buttons
 * sit side by side from the position constants. A click on a visible, active panel tags the log as
 * "Political", hides the panel and sends the button name to GameFrame.actionPerformed.
 * resetStrings later retitles every button from InterfaceData.
 */
package impact.peacemaker.gui;

import impact.peacemaker.common.ActionConst;
import impact.peacemaker.common.Log;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

////////////////////////////////////////////////////////////////////////
// Class PoliticalPanel
//
////////////////////////////////////////////////////////////////////////
public class PoliticalPanel extends HorizontalMenuPanel{


	///////////////////////////////////////////////////////////////////////
	// Constants 
	///////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = -4649727954281674898L;
	
	 ///////////////////////////////////////////////////////////////////////
	 // Member Variables 
	 ///////////////////////////////////////////////////////////////////////
	 private String fRoleType                 	  	= null;
	 private GameFrame fGameFrame = null;
	 /**
	  * Always true; the constructor copies it into the inherited fAutoAdjustResolution flag.
	  */
	 private final boolean autosize = true;

	 
	 // Positions of the buttons
	 private static final int I_BUTTON_1 = 0;
	 /**
	  * I_BUTTON_* values are left x edges of the Israeli buttons. Each button's width is the next
	  * edge minus its own: the second button starts at 94 and is 181 - 94 = 87 wide. The last one
	  * uses a fixed width of 80.
	  */
	 private static final int I_BUTTON_2 = 94;
	 private static final int I_BUTTON_3 = 181;
	 private static final int I_BUTTON_4 = 250;
	 private static final int I_BUTTON_5 = 318;
	 private static final int I_BUTTON_6 = 379;
	 private static final int I_BUTTON_7 = 454;
	 private static final int I_BUTTON_8 = 550;
	 private static final int I_BUTTON_9 = 630;
	 
	 /**
	  * P_BUTTON_* values are left x edges of the Palestinian buttons. Some of these buttons take
	  * their width from the next edge, and others use fixed widths (85, 74, 100).
	  */
	 private static final int P_BUTTON_1 = 0;
	 private static final int P_BUTTON_2 = 110;
	 private static final int P_BUTTON_3 = 195;
	 private static final int P_BUTTON_4 = 269;
	 private static final int P_BUTTON_5 = 342;
	 private static final int P_BUTTON_6 = 427;
	 private static final int P_BUTTON_7 = 526;
	 
	 /**
	  * Every button made in the constructor goes both into this list and onto the panel.
	  * resetStrings walks the list to retitle them.
	  */
	 private ArrayList<ActionButton>	fActionButtonList    	= new ArrayList<ActionButton>();
	 
	 ///////////////////////////////////////////////////////////////////////
	 // Constructor Methods 
	 ///////////////////////////////////////////////////////////////////////
	 public PoliticalPanel(String sPanelName, Image panelImage, int panelX, int panelY, int title1X, int title1Y, int title2X, int title2Y, 
			 String title1, String title2, int startX, int startY, int endX, int endY, 
			 int speed, GameFrame fGameFrame, String roleType) {
		 
		 // Integer.MAX_VALUE is passed as the panel's x, and the panelX argument is not used;
		 // setLocation below positions the panel instead.
		 super(sPanelName, panelImage, Integer.MAX_VALUE, panelY, title1X, title1Y, title2X, 
				  title2Y, title1, title2, startX, startY, 
				  endX, endY, speed, fGameFrame);
		 
		 // The parameter has the same name as the field, so this. is needed to store it.
		 this.fGameFrame = fGameFrame;
		 
		 fAutoAdjustResolution = autosize;
		 setTitleFont(new Font ("Dialog", Font.BOLD, 12));		
	  
		 setLayout(null);
		 
		 // With a null layout, the panel starts at startX/startY and every button uses its own
		 // coordinates, each at y=0 and 100 pixels tall.
		 setLocation(startX,startY);
		 
		 fRoleType = roleType;
		 
		 ActionConst strings = ActionConst.getInstance();
		 
		 // roleType must not be null, or equals throws. Only this exact string selects the Israeli
		 // set; any other role, such as "Palestinian President", gets the Palestinian set.
		 if(fRoleType.equals("Israeli Prime Minister")){
			// public speeches and negotiations
				ActionButton israelTalkYourPeople = new ActionButton("ISRAEL TALK TO YOUR PEOPLE",I_BUTTON_1,0,I_BUTTON_2,100, strings.getTitle("ISRAEL TALK TO YOUR PEOPLE"), this,this,true);
				fActionButtonList.add(israelTalkYourPeople);
				add(israelTalkYourPeople);
				
				// The button name is both the action key sent on a click and the key for its
				// ActionConst title.
				ActionButton israelTalkTheWorld = new ActionButton("ISRAEL TALK TO THE WORLD",I_BUTTON_2,0,I_BUTTON_3-I_BUTTON_2,100, strings.getTitle("ISRAEL TALK TO THE WORLD"), this,this,true);
				fActionButtonList.add(israelTalkTheWorld);
				add(israelTalkTheWorld);
				
				ActionButton israelTalkYourGov = new ActionButton("ISRAEL TALK TO YOUR GOVERNMENT",I_BUTTON_3,0,I_BUTTON_4-I_BUTTON_3,100, strings.getTitle("ISRAEL TALK TO YOUR GOVERNMENT"), this,this,true);
				fActionButtonList.add(israelTalkYourGov);
				add(israelTalkYourGov);
				
				ActionButton yeshaIssues = new ActionButton("YESHA ISSUES",I_BUTTON_4,0,I_BUTTON_5-I_BUTTON_4,100, strings.getTitle("YESHA ISSUES"), this,this,true);
				fActionButtonList.add(yeshaIssues);
				add(yeshaIssues);					
				
				ActionButton israelTalkTheirGov = new ActionButton("ISRAEL TALK TO PALESTINIAN PRESIDENT",I_BUTTON_5,0,I_BUTTON_6-I_BUTTON_5,100, strings.getTitle("ISRAEL TALK TO PALESTINIAN PRESIDENT"), this,this,true);
				fActionButtonList.add(israelTalkTheirGov);
				add(israelTalkTheirGov);
				
				ActionButton israelTalkWorldGov = new ActionButton("ISRAEL TALK TO WORLD LEADERS",I_BUTTON_6,0,I_BUTTON_7-I_BUTTON_6,100, strings.getTitle("ISRAEL TALK TO WORLD LEADERS"), this,this,true);
				fActionButtonList.add(israelTalkWorldGov);
				add(israelTalkWorldGov);
				

				// sanctions and incentives
				ActionButton israelTradeRestrictions = new ActionButton("ISRAEL TRADE RESTRICTIONS",I_BUTTON_7,0,I_BUTTON_8-I_BUTTON_7,100, strings.getTitle("ISRAEL TRADE RESTRICTIONS"), this,this,true);
				fActionButtonList.add(israelTradeRestrictions);
				add(israelTradeRestrictions);
				
				ActionButton israelWorkerPermits = new ActionButton("ISRAEL WORKER PERMITS",I_BUTTON_8,0,I_BUTTON_9-I_BUTTON_8,100, strings.getTitle("ISRAEL WORKER PERMITS"), this,this,true);
				fActionButtonList.add(israelWorkerPermits);
				add(israelWorkerPermits);
								
				// The last Israeli button has no next edge, so its width is fixed at 80 and it
				// ends at 710.
				ActionButton colturalInitiatives = new ActionButton("CULTURAL INITIATIVES",I_BUTTON_9,0,80,100, strings.getTitle("CULTURAL INITIATIVES"), this,this,true);
				fActionButtonList.add(colturalInitiatives);
				add(colturalInitiatives);		
				
		 }else{
			 // public speeches and negotiations
				ActionButton speechPalestinianPublic = new ActionButton("SPEECH TO PALESTINIANS",P_BUTTON_1,0,P_BUTTON_2,100,strings.getTitle("SPEECH TO PALESTINIANS"), this,this,true);
				fActionButtonList.add(speechPalestinianPublic);
				add(speechPalestinianPublic);
				
				ActionButton speechWorldPublic = new ActionButton("SPEECH TO WORLD",P_BUTTON_2,0,P_BUTTON_3-P_BUTTON_2,100, strings.getTitle("SPEECH TO WORLD"), this,this,true);
				fActionButtonList.add(speechWorldPublic);
				add(speechWorldPublic);
				
				// Fixed widths here and for the next button instead of the difference to the next
				// edge.
				ActionButton negotiationGroup = new ActionButton("INTERNAL NEGOTIATION",P_BUTTON_3,0,85,100, strings.getTitle("INTERNAL NEGOTIATION"), this,this,true);
				fActionButtonList.add(negotiationGroup); 
				add(negotiationGroup); 
				
				ActionButton negotiationToIsrael = new ActionButton("ISRAEL NEGOTIATION",P_BUTTON_4,0,74,100, strings.getTitle("ISRAEL NEGOTIATION"), this,this,true);
				fActionButtonList.add(negotiationToIsrael);
				add(negotiationToIsrael);
								
				ActionButton negotiationToIntl = new ActionButton("FOREIGN NEGOTIATION",P_BUTTON_5,0,P_BUTTON_6-P_BUTTON_5,100, strings.getTitle("FOREIGN NEGOTIATION"), this,this,true);
				fActionButtonList.add(negotiationToIntl);
				add(negotiationToIntl);
				
				ActionButton callIndState = new ActionButton("CALL FOR INDEPENDENT STATE",P_BUTTON_6,0,P_BUTTON_7-P_BUTTON_6,100, strings.getTitle("CALL FOR INDEPENDENT STATE"), this,this,true);
				fActionButtonList.add(callIndState);
				add(callIndState);
				
				// The last Palestinian button has a fixed width of 100.
				ActionButton speechHolySites = new ActionButton("HOLY SITES",P_BUTTON_7,0,100,100, strings.getTitle("HOLY SITES"), this,this,true);
				fActionButtonList.add(speechHolySites);
				add(speechHolySites);												
		 }
		
		    // Hands the role's button list to HorizontalMenuPanel.
		    setActionButtonList(fActionButtonList);
		 
	 }
	 
	 ///////////////////////////////////////////////////////////////////////
	 // Member Methods 
	 ///////////////////////////////////////////////////////////////////////
   
	 @Override
	 public void actionPerformed(String theAction){
	      // Tags the log as a political action before the inherited handling runs.
	      Log.CURRENT_LOG.setActionType("Political"); 	 
	      super.actionPerformed(theAction);
	 }
	 
	 @Override
	 public void mouseClicked(MouseEvent evt){

         // Clicks are ignored while the panel is hidden or inactive, before anything is logged.
         if(isHidden()) return;
         if(!isActive()) return;
	     Log.CURRENT_LOG.setActionType("Political");
		
	     // Finds the button under the click; a click on no button does nothing.
	     ActionButton button = findActionButton(evt);
	     
	     if(null == button){
	    	 return;
	     }
	     
	     // The menu is hidden before the action is sent, so it is already closed when the frame
	     // handles the action.
	     setHidden(true);
	     // Goes straight to the GameFrame with the button's name, not through this class's
	     // actionPerformed; the log tag is set just above instead.
	     fGameFrame.actionPerformed(button.getName());
	 }

    @Override
    public void resetStrings() {
        InterfaceData data = InterfaceData.getInstance();
        for (ActionButton button : fActionButtonList) {
            // Titles are refreshed from InterfaceData misc texts keyed by the button name, whereas
            // the constructor took them from ActionConst.
            button.setTitle1(data.getMiscText(button.getName()));
        }
    }

 }
