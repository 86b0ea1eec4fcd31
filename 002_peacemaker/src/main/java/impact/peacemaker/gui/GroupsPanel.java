/*
 * Builds an actor panel for one player side: eight actor buttons, each with a Slider beside it,
 * plus a tab button titled "POLLS AND SURVEYS". The side string picks the set: "Israeli Prime
 * Minister" gets the I_ ids and Israeli images, and any other value gets the P_ ids and
 * Palestinian images. Each slider is stored in fVarToSlider under the id its actor was looked up
 * by. actionPerformed reads that slider back to fill an ActorDialogPanel for the clicked actor.
 * Pressing the tab button switches tabs and plays the Y animation with false, and postActionIn
 * then does the return steps once, gated by fNoAction; fButtonsInteractive gates setActive and
 * setInteractive.
 */
package impact.peacemaker.gui;

import impact.peacemaker.common.Log;
import impact.peacemaker.resources.data.XmlActor;

import java.awt.Font;
import java.awt.Image;

public class GroupsPanel extends ThermometerPanel implements ActionComponent {

	
	private static final long serialVersionUID = 3550309932295765472L;

	/**
	 * Actor ids for the Israeli side; each is both the lookup id passed to
	 * InterfaceData.getActorInfoById and the key of that actor's slider in fVarToSlider.
	 */
	public static final String I_ISRAELI_PEOPLE = "israel people";
	public static final String I_YESHA = "yesha";
	public static final String I_PAL_PREZ = "palestinian president";
	public static final String I_PAL_PEOPLE = "palestinian people";
	public static final String I_HAMAS = "hamas";
	public static final String I_UN = "un";
	public static final String I_USA = "usa";
	public static final String I_ARAB_WORLD = "arab world";
	
	/**
	 * Actor ids for the Palestinian side, used in the same two ways as the I_ ids.
	 */
	public static final String P_PAL_PUBLIC = "palestinian public approval";
	public static final String P_FATAH = "fatah approval";
	public static final String P_HAMAS = "hamas approval";
	public static final String P_ISRAEL_PM = "israeli prime minister approval";
	public static final String P_ISRAEL_PUB = "israeli public approval";
	public static final String P_UN = "un approval";
	public static final String P_USA = "usa approval";
	public static final String P_ARAB_WORLD = "arab world approval";
	
	/**
	 * Cleared when the tab button is pressed and set once postActionIn has run its steps, so
	 * further postActionIn calls do nothing until the tab button is pressed again.
	 */
	private boolean fNoAction = false;
	private GameFrame fGameFrame = null;
	private TabManager fTabManager;
	private ActionButton fTabButton = null;
	
	/**
	 * Slider x positions for the Israeli side, one per actor in button order; each lies about 9 px
	 * right of its 60 px wide button, e.g. the button at 77 ends at 137 and its slider starts at
	 * 146.
	 */
	public static final int I_SLIDER_POS_1 =  146;
	public static final int I_SLIDER_POS_2 =  235;
	public static final int I_SLIDER_POS_3 =  321;
	public static final int I_SLIDER_POS_4 =  409;
	public static final int I_SLIDER_POS_5 =  495;
	public static final int I_SLIDER_POS_6 =  580;
	public static final int I_SLIDER_POS_7 =  672;
	public static final int I_SLIDER_POS_8 = 758;
	
	/**
	 * Slider x positions for the Palestinian side; they equal the I_ values except the sixth (581
	 * vs 580) and the eighth (757 vs 758).
	 */
	public static final int P_SLIDER_POS_1 =  146;
	public static final int P_SLIDER_POS_2 =  235;
	public static final int P_SLIDER_POS_3 =  321;
	public static final int P_SLIDER_POS_4 =  409;
	public static final int P_SLIDER_POS_5 =  495;
	public static final int P_SLIDER_POS_6 =  581;
	public static final int P_SLIDER_POS_7 =  672;
	public static final int P_SLIDER_POS_8 = 757;
	
	
	/**
	 * All sliders share this y, which falls inside the 53 to 113 band that the 60 px actor buttons
	 * cover.
	 */
	public static final int SLIDER_Y = 70;
	
	/**
	 * Bounds applied to the inherited title label in the constructor.
	 */
	public static final int TITLE_X = 0;
	public static final int TITLE_Y = 7;
	public static final int TITLE_WIDTH = 485;
	public static final int TITLE_HEIGHT = 25;
	
	/**
	 * When false, setActive and setInteractive calls are dropped; only setButtonsInteractive
	 * changes it.
	 */
	private boolean fButtonsInteractive = true;
	
	private boolean fOnTop = false;
	
	
	/**
	 * The side string both selects which of the two actor sets is built and supplies the title
	 * text through getActorText. Every actor id must resolve through getActorInfoById, because its
	 * result is used with no null check.
	 */
	public GroupsPanel(GameFrame gameFrame, TabManager tabManager, String name, Image image, int endX, int endY, String side) {
		super(gameFrame, name, image, endX, Integer.MAX_VALUE - 3, endX, endY, 0, 7, 0, 0, InterfaceData.getInstance().getActorText(side), "");
		
		setTitleFont(new Font("Dialog", Font.BOLD, 12));
		// Sets the inherited sound fields: a tab switch sound for the in direction and none for
		// the out direction.
		SOUND_IN = "gui_TabSwitch_ST.wav";
		SOUND_OUT = null;
		
		fTabManager = tabManager;
		TIME_OUT = 700;
		fGameFrame = gameFrame;
		setLayout(null);
		InterfaceData iData = InterfaceData.getInstance();
		// The tab button's name is the exact string actionPerformed matches to switch tabs, so the
		// two must stay equal. It goes into fActionButtonList like the actor buttons, so
		// resetStrings retitles it too.
		fTabButton = new ActionButton("POLLS AND SURVEYS", 400, 0, 380, 50, InterfaceData.getInstance().getActorText(side), this, this, false);
		fActionButtonList.add(fTabButton);
		add(fTabButton);
		
		fTitleLabel1.setLocation(TITLE_X, TITLE_Y);
		fTitleLabel1.setSize(TITLE_WIDTH, TITLE_HEIGHT);
		
		ActionButton actorButton;
		XmlActor actor;
		
		// Exact, case-sensitive match; any other side, including a misspelling, builds the
		// Palestinian set.
		if (side.equals("Israeli Prime Minister")) {
			
			actor = iData.getActorInfoById(I_ISRAELI_PEOPLE);
			// If actionPerformed receives actor.getID() as this button's name, the slider lookup
			// there works only when that id equals I_ISRAELI_PEOPLE, the key the slider is stored
			// under.
			actorButton = new ActionButton(actor.getID(), 77, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Israeli/Actors/I_actorOver_isrpub.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			Slider slider = new Slider(I_ISRAELI_PEOPLE, I_SLIDER_POS_1, SLIDER_Y);
			add(slider);
			fVarToSlider.put(I_ISRAELI_PEOPLE, slider);		
			
			
			actor = iData.getActorInfoById(I_YESHA);
			actorButton = new ActionButton(actor.getID(), 166, 53, 60, 60, actor.getToolTitle() , this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Israeli/Actors/I_actorOver_yesha.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			Slider s2 = new Slider(I_YESHA, I_SLIDER_POS_2, SLIDER_Y);
			add(s2);
			fVarToSlider.put(I_YESHA, s2);		
			
			actor = iData.getActorInfoById(I_PAL_PREZ);
			actorButton = new ActionButton(actor.getID(), 252, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Israeli/Actors/I_actorOver_palpres.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			
			Slider s3 = new Slider(I_PAL_PREZ, I_SLIDER_POS_3, SLIDER_Y);
			add(s3);
			fVarToSlider.put(I_PAL_PREZ, s3);		
			
			actor = iData.getActorInfoById(I_PAL_PEOPLE);
			
			actorButton = new ActionButton(actor.getID(), 340, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Israeli/Actors/I_actorOver_palpub.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			
			Slider s4 = new Slider(I_PAL_PEOPLE, I_SLIDER_POS_4, SLIDER_Y);
			add(s4);
			fVarToSlider.put(I_PAL_PEOPLE, s4);		
			
			actor = iData.getActorInfoById(I_HAMAS);
			
			actorButton = new ActionButton(actor.getID(), 426, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Israeli/Actors/I_actorOver_hamas.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			
			Slider s5 = new Slider(I_HAMAS, I_SLIDER_POS_5, SLIDER_Y);
			add(s5);
			fVarToSlider.put(I_HAMAS, s5);		
			
			actor = iData.getActorInfoById(I_UN);
			actorButton = new ActionButton(actor.getID(), 513, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Israeli/Actors/I_actorOver_un.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			
			Slider s6 = new Slider(I_UN, I_SLIDER_POS_6, SLIDER_Y);
			add(s6);
			fVarToSlider.put(I_UN, s6);		
			
			actor = iData.getActorInfoById(I_USA);
			
			actorButton = new ActionButton(actor.getID(), 603, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Israeli/Actors/I_actorOver_usa.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			
			Slider s7 = new Slider(I_USA, I_SLIDER_POS_7, SLIDER_Y);
			add(s7);
			fVarToSlider.put(I_USA, s7);		
			
			actor = iData.getActorInfoById(I_ARAB_WORLD);
			
			actorButton = new ActionButton(actor.getID(), 689, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Israeli/Actors/I_actorOver_arab.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			
			Slider s8 = new Slider(I_ARAB_WORLD, I_SLIDER_POS_8, SLIDER_Y);
			add(s8);
			fVarToSlider.put(I_ARAB_WORLD, s8);		
			
			
		} else {
			
			// Same button x values and layout as the Israeli branch, with P_ ids, P_ slider
			// positions and Palestinian rollover images.
			actor = iData.getActorInfoById(P_PAL_PUBLIC);
			actorButton = new ActionButton(actor.getID(), 77, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Actors/P_actorOver_palpub.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			
			Slider slider = new Slider(P_PAL_PUBLIC, P_SLIDER_POS_1, SLIDER_Y);
			add(slider);
			fVarToSlider.put(P_PAL_PUBLIC, slider);		

			
			actor = iData.getActorInfoById(P_FATAH);
			actorButton = new ActionButton(actor.getID(), 166, 53, 60, 60, actor.getToolTitle() , this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Actors/P_actorOver_fatah.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			Slider s2 = new Slider(P_FATAH, P_SLIDER_POS_2, SLIDER_Y);
			add(s2);
			fVarToSlider.put(P_FATAH, s2);		
			
			actor = iData.getActorInfoById(P_HAMAS);
			actorButton = new ActionButton(actor.getID(), 252, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Actors/P_actorOver_hamas.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			
			Slider s3 = new Slider(P_HAMAS, P_SLIDER_POS_3, SLIDER_Y);
			add(s3);
			fVarToSlider.put(P_HAMAS, s3);		
			
			actor = iData.getActorInfoById(P_ISRAEL_PM);
			
			actorButton = new ActionButton(actor.getID(), 340, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Actors/P_actorOver_isrPM.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			
			Slider s4 = new Slider(P_ISRAEL_PM, P_SLIDER_POS_4, SLIDER_Y);
			add(s4);
			fVarToSlider.put(P_ISRAEL_PM, s4);		
			
			actor = iData.getActorInfoById(P_ISRAEL_PUB);
			
			actorButton = new ActionButton(actor.getID(), 426, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Actors/P_actorOver_isrpub.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			
			Slider s5 = new Slider(P_ISRAEL_PUB, P_SLIDER_POS_5, SLIDER_Y);
			add(s5);
			fVarToSlider.put(P_ISRAEL_PUB, s5);		
			
			actor = iData.getActorInfoById(P_UN);
			actorButton = new ActionButton(actor.getID(), 513, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Actors/P_actorOver_un.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			
			Slider s6 = new Slider(P_UN, P_SLIDER_POS_6, SLIDER_Y);
			add(s6);
			fVarToSlider.put(P_UN, s6);		
			
			actor = iData.getActorInfoById(P_USA);
			
			actorButton = new ActionButton(actor.getID(), 603, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Actors/P_actorOver_usa.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			
			Slider s7 = new Slider(P_USA, P_SLIDER_POS_7, SLIDER_Y);
			add(s7);
			fVarToSlider.put(P_USA, s7);		
			
			actor = iData.getActorInfoById(P_ARAB_WORLD);
			
			actorButton = new ActionButton(actor.getID(), 689, 53, 60, 60, actor.getToolTitle(), this, this);
			actorButton.setRollover(ResourceDB.loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Actors/P_actorOver_arab.gif"));
			fActionButtonList.add(actorButton);
			add(actorButton);
			
			Slider s8 = new Slider(P_ARAB_WORLD, P_SLIDER_POS_8, SLIDER_Y);
			add(s8);
			fVarToSlider.put(P_ARAB_WORLD, s8);		

			
		}
		
		

		
		// Hands the filled list to the superclass: the tab button first, then the eight actor
		// buttons from left to right.
		setActionButtonList(fActionButtonList);
	}
	
	/**
	 * Re-enables the tab button so it can be pressed again.
	 */
	public void postActionOut() {
		fTabButton.setActive(true);
	}
	
	/**
	 * Runs only while fNoAction is false: it shows the active tab, switches to the back image and
	 * plays the Y animation toward position 1. The flag is set before playAnimY(true) starts, so a
	 * repeat call during or after that animation does nothing until the tab button clears it.
	 */
	public void postActionIn() {
		if (!fNoAction) {
			fTabManager.showActiveTab();
			fNoAction = true;
			setBack();
			playAnimY(true);
		}
	}
	
	/**
	 * Calls super.setInteractive rather than this class's override, because the override would
	 * drop the call once the flag is false, and the panel would then never become non-interactive.
	 * The tab button is kept active either way.
	 */
	public void setButtonsInteractive(boolean b) {
		fButtonsInteractive = b;
		super.setInteractive(b);
		fTabButton.setActive(true);
	}
	
	/**
	 * The tab button name switches the tab and clears fNoAction before the Y animation toward
	 * false starts; any other name is treated as an actor id.
	 */
	public void actionPerformed(String name) {
		

		if ("POLLS AND SURVEYS".equals(name)) {
			fTabManager.switchToTab("POLLS AND SURVEYS");
			fNoAction = false;
			playAnimY(false);
		}
		
		else {
			//else handle an actor
			ActorDialogPanel actorDialog = new ActorDialogPanel(name, fGameFrame.getResources().actorsDialog, Integer.MIN_VALUE, Integer.MIN_VALUE, 0, 10, 0, 25, "", "", fGameFrame );
			// A missing slider is only reported on stderr; the dialog is still shown, without
			// values set.
			Slider slider = fVarToSlider.get(name);
			if (slider == null) {
				System.err.println("Slider for variable: " + name + " not found");
			} else {
				actorDialog.setValues(slider.getPreviousPoints());
			}
			fGameFrame.showDialog(actorDialog);
			// Logs every actor view, including those whose slider lookup failed.
			Log.CURRENT_LOG.writeGroupsViewed(name);
		}
	}
	
	public void actionEntered(ActionButton b) {
		
	}
	
	public void playAnimY(boolean toPos1) {
		super.playAnimY(toPos1);

	}
	
	/**
	 * While fButtonsInteractive is false the call is ignored entirely, tab button included.
	 */
	public void setActive(boolean b) {
		if (fButtonsInteractive) {
			super.setActive(b);
			fTabButton.setActive(b);
		}
	}
	
	/**
	 * Same gate as setActive; setButtonsInteractive bypasses it by calling the superclass
	 * directly.
	 */
	public void setInteractive(boolean b) {
		if (fButtonsInteractive) {
			super.setInteractive(b);
		}
	}
	
	/**
	 * Switches to the back image from the frame's resources and repaints; postActionIn calls this,
	 * and setFront below does the reverse.
	 */
	public void setBack() {
		this.setPanelImage(fGameFrame.getResources().groupsImageBack);
		this.repaint();
	}
	public void setFront() {
		this.setPanelImage(fGameFrame.getResources().groupsImage);
		this.repaint();

	}

	/**
	 * Retitles every listed button, tab button included, using getMiscText keyed by the button's
	 * name, so each name needs an entry there.
	 */
	public void resetStrings() {
		InterfaceData iData = InterfaceData.getInstance();
		
		for (ActionButton b : this.fActionButtonList) {
			b.setTitle1(iData.getMiscText(b.getName()));
		}
	}
	
	
	
	
}
