/*
 * Translates the game's fixed action tag strings into display titles taken from InterfaceData's
 * misc text. One shared instance is built when the class initializes, and its constructor fills a
 * per-instance map, so InterfaceData.getInstance() must be able to answer at that moment. Calling
 * initilizeText() again empties and refills the map from whatever text InterfaceData returns at
 * that time. The tag constants are compile-time strings, so reading them does not by itself build
 * the instance.
 */
package impact.peacemaker.common;

import impact.peacemaker.gui.InterfaceData;

import java.util.HashMap;
import java.util.Map;

/**
 * Final, so it cannot be subclassed. Titles are reached through getInstance().getTitle(tag).
 */
public final class ActionConst {
	/*
	 * Palestinian Actions
	 */
	private Map<String,String> fTagToTitle = new HashMap<String,String>();
	/**
	 * Tag values are the map keys and can differ from the constant names. This one is "POLICE
	 * PRESENCE", while its title is read under the misc-text key INCREASE_POLICE_PRESENCE.
	 */
	public static final String INCREASE_POLICE_PRESENCE_TAG = "POLICE PRESENCE";
	public static final String MANAGE_POLICE_TAG = "POLICE MANAGE";
	public static final String EXTREME_MEASURES_TAG = "EXTREME MEASURES";
	public static final String ISRAELI_FORCES_COOPERATIONS_TAG = "ISRAELI FORCES COOPERATION";
	public static final String INTERNAL_TRAVEL_RESTRICTIONS_TAG = "INTERNAL TRAVEL";
	public static final String GAZA_BORDER_CONTROL_TAG = "GAZA BORDER CONTROL";
	
	/*
	 * Israeli Actions
	 */
	public static final String ORDER_ISRAELI_ARMY_TAG = "ISRAEL ORDER IDF";
	public static final String ORDER_POLICE_TAG = "ISRAEL ORDER POLICE";
	public static final String MANAGE_CHECKPOINTS_TAG = "ISRAEL MANAGE CHECKPOINTS";
	public static final String PALESTINIAN_CURFEWS_TAG = "ISRAEL CURFEWS";
	public static final String RELEASE_PRISONERS_TAG = "ISRAEL RELEASE PRISONERS";
	public static final String MISSILE_STRIKE_TAG = "ISRAEL MISSILE STRIKE";
	/**
	 * The value reads MILITANT where the constant name says MILITARY. Any comparison or title
	 * lookup goes by the value.
	 */
	public static final String ASSASSINATE_MILITARY_LEADER_TAG = "ISRAEL ASSASSINATE MILITANT LEADER";
	public static final String BULLDOZE_AREA_TAG = "ISRAEL BULLDOZE AREA";
	
	/**
	 * These 29 tags, like the 14 above, each get one title entry in initilizeText.
	 */
	public static final String SPEECH_TO_PALESTINIANS_TAG = "SPEECH TO PALESTINIANS";
	public static final String SPEECH_TO_WORLD_TAG = "SPEECH TO WORLD";
	public static final String INTERNAL_NEGOTIATION_TAG = "INTERNAL NEGOTIATION";
	public static final String ISRAEL_NEGOTIATION_TAG = "ISRAEL NEGOTIATION";
	public static final String FOREIGN_NEGOTIATIONS_TAG = "FOREIGN NEGOTIATION";
	public static final String CALL_FOR_INDEPENDENT_STATE_TAG = "CALL FOR INDEPENDENT STATE";
	public static final String HOLY_SITES_TAG = "HOLY SITES";
	public static final String ISRAEL_TALK_TO_YOUR_PEOPLE_TAG = "ISRAEL TALK TO YOUR PEOPLE";
	public static final String ISRAEL_TALK_TO_YOUR_GOVERNMENT_TAG = "ISRAEL TALK TO YOUR GOVERNMENT";
	public static final String ISRAEL_TALK_TO_THE_WORLD_TAG = "ISRAEL TALK TO THE WORLD";
	/**
	 * The value, "YESHA ISSUES", has no ISRAEL prefix, unlike the names around it. Its title comes
	 * from the key ISRAEL_TALK_TO_YESHA.
	 */
	public static final String ISRAEL_TALK_TO_YESHA_TAG = "YESHA ISSUES";
	public static final String ISRAEL_TALK_TO_PALESTINIAN_PRESIDENT_TAG = "ISRAEL TALK TO PALESTINIAN PRESIDENT";
	public static final String ISRAEL_TALK_TO_WORLD_LEADERS_TAG = "ISRAEL TALK TO WORLD LEADERS";
	public static final String ISRAEL_TRADE_RESTRICTIONS_TAG = "ISRAEL TRADE RESTRICTIONS";
	public static final String ISRAEL_WORKER_PERMITS_TAG = "ISRAEL WORKER PERMITS";
	public static final String ISRAEL_CULTURAL_INIT_TAG = "CULTURAL INITIATIVES";
	public static final String CIVILIAN_CONSTRUCTION_TAG = "CIVILIAN CONSTRUCTION";
	public static final String TRANSPORTATION_CONSTRUCTION_TAG = "TRANSPORTATION CONSTRUCTION";
	public static final String NATURAL_RESOURCE_CONSTRUCTION_TAG = "NATURAL RESOURCE CONSTRUCTION";
	public static final String SOCIAL_SERVICES_CONSTRUCTION_TAG = "SOCIAL SERVICES CONSTRUCTION";
	public static final String GOVERNMENTAL_CONSTRUCTION_TAG = "GOVERNMENTAL CONSTRUCTION";
	public static final String TOURISM_TAG = "TOURISM";
	public static final String ISRAEL_MANAGE_SETTLEMENTS_TAG = "ISRAEL MANAGE SETTLEMENTS";
	public static final String ISRAEL_DOMESTIC_INIT_TAG = "ISRAEL DOMESTIC INITIATIVES";
	public static final String ISRAEL_MEDICAL_AID_TAG = "ISRAEL MEDICAL AID";
	public static final String ISRAEL_EDUCATION_AID_TAG = "ISRAEL EDUCATION AID";
	public static final String ISRAEL_RECONSTRUCTION_AID_TAG = "ISRAEL RECONSTRUCTION AID";
	public static final String ISRAEL_MANAGE_SECURITY_WALL_TAG = "ISRAEL MANAGE SECURITY WALL";
	public static final String ISRAEL_REFUGEE_AFFAIRS_TAG = "ISRAEL REFUGEE AFFAIRS";
	
	/**
	 * SAVE through QUIT are never put into the title map, so getTitle returns null for them.
	 */
	public static final String SAVE = "SAVE";
	public static final String LOAD = "LOAD";
	public static final String ABOUT = "ABOUT";
	public static final String OPTIONS = "OPTIONS";
	public static final String QUIT = "QUIT";
	/**
	 * Built during class initialization, so the constructor and its InterfaceData lookups run
	 * once, the first time a member other than an inlined string constant is used.
	 */
	private static final ActionConst INSTANCE = new ActionConst();
	
	public static ActionConst getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Public, so extra instances can exist. Each one fills its own map and does not share it with
	 * INSTANCE.
	 */
	public ActionConst(){
		initilizeText();
	}
	
	/**
	 * A plain map lookup. An unknown or menu tag yields null, and a known tag yields whatever
	 * getMiscText returned when the map was last filled, not the current text.
	 */
	public String getTitle(String key){
		return fTagToTitle.get(key);
	}
	
	/**
	 * Initialize fTagToTitle with the strings defined in InterfaceData
	 */
	public void initilizeText() {
		InterfaceData text = InterfaceData.getInstance();
		// Clearing first means a reload always ends with exactly the entries put below, whatever
		// the map held before.
		fTagToTitle.clear();
		// Each put pairs a tag constant with a misc-text key equal to that constant's name without
		// _TAG. All 43 tag values are distinct, so no entry overwrites another.
		fTagToTitle.put(INCREASE_POLICE_PRESENCE_TAG, text.getMiscText("INCREASE_POLICE_PRESENCE"));
		fTagToTitle.put(MANAGE_POLICE_TAG, text.getMiscText("MANAGE_POLICE"));
		fTagToTitle.put(EXTREME_MEASURES_TAG, text.getMiscText("EXTREME_MEASURES"));
		fTagToTitle.put(ISRAELI_FORCES_COOPERATIONS_TAG, text.getMiscText("ISRAELI_FORCES_COOPERATIONS"));
		fTagToTitle.put(INTERNAL_TRAVEL_RESTRICTIONS_TAG, text.getMiscText("INTERNAL_TRAVEL_RESTRICTIONS"));
		fTagToTitle.put(GAZA_BORDER_CONTROL_TAG, text.getMiscText("GAZA_BORDER_CONTROL"));
		
		fTagToTitle.put(ORDER_ISRAELI_ARMY_TAG, text.getMiscText("ORDER_ISRAELI_ARMY"));
		fTagToTitle.put(ORDER_POLICE_TAG, text.getMiscText("ORDER_POLICE"));
		fTagToTitle.put(MANAGE_CHECKPOINTS_TAG, text.getMiscText("MANAGE_CHECKPOINTS"));
		fTagToTitle.put(PALESTINIAN_CURFEWS_TAG, text.getMiscText("PALESTINIAN_CURFEWS"));
		fTagToTitle.put(RELEASE_PRISONERS_TAG, text.getMiscText("RELEASE_PRISONERS"));
		fTagToTitle.put(MISSILE_STRIKE_TAG, text.getMiscText("MISSILE_STRIKE"));
		fTagToTitle.put(ASSASSINATE_MILITARY_LEADER_TAG, text.getMiscText("ASSASSINATE_MILITARY_LEADER"));
		fTagToTitle.put(BULLDOZE_AREA_TAG, text.getMiscText("BULLDOZE_AREA"));
		
		fTagToTitle.put(SPEECH_TO_PALESTINIANS_TAG, text.getMiscText("SPEECH_TO_PALESTINIANS"));
		fTagToTitle.put(SPEECH_TO_WORLD_TAG, text.getMiscText("SPEECH_TO_WORLD"));
		fTagToTitle.put(INTERNAL_NEGOTIATION_TAG, text.getMiscText("INTERNAL_NEGOTIATION"));
		fTagToTitle.put(ISRAEL_NEGOTIATION_TAG, text.getMiscText("ISRAEL_NEGOTIATION"));
		fTagToTitle.put(FOREIGN_NEGOTIATIONS_TAG, text.getMiscText("FOREIGN_NEGOTIATIONS"));
		fTagToTitle.put(CALL_FOR_INDEPENDENT_STATE_TAG, text.getMiscText("CALL_FOR_INDEPENDENT_STATE"));
		fTagToTitle.put(HOLY_SITES_TAG, text.getMiscText("HOLY_SITES"));
		fTagToTitle.put(ISRAEL_TALK_TO_YOUR_PEOPLE_TAG, text.getMiscText("ISRAEL_TALK_TO_YOUR_PEOPLE"));
		fTagToTitle.put(ISRAEL_TALK_TO_YOUR_GOVERNMENT_TAG, text.getMiscText("ISRAEL_TALK_TO_YOUR_GOVERNMENT"));
		fTagToTitle.put(ISRAEL_TALK_TO_THE_WORLD_TAG, text.getMiscText("ISRAEL_TALK_TO_THE_WORLD"));
		fTagToTitle.put(ISRAEL_TALK_TO_YESHA_TAG, text.getMiscText("ISRAEL_TALK_TO_YESHA"));
		fTagToTitle.put(ISRAEL_TALK_TO_PALESTINIAN_PRESIDENT_TAG, text.getMiscText("ISRAEL_TALK_TO_PALESTINIAN_PRESIDENT"));
		fTagToTitle.put(ISRAEL_TALK_TO_WORLD_LEADERS_TAG, text.getMiscText("ISRAEL_TALK_TO_WORLD_LEADERS"));
		fTagToTitle.put(ISRAEL_TRADE_RESTRICTIONS_TAG, text.getMiscText("ISRAEL_TRADE_RESTRICTIONS"));
		fTagToTitle.put(ISRAEL_WORKER_PERMITS_TAG, text.getMiscText("ISRAEL_WORKER_PERMITS"));
		fTagToTitle.put(ISRAEL_CULTURAL_INIT_TAG, text.getMiscText("ISRAEL_CULTURAL_INIT"));
		fTagToTitle.put(CIVILIAN_CONSTRUCTION_TAG, text.getMiscText("CIVILIAN_CONSTRUCTION"));
		fTagToTitle.put(TRANSPORTATION_CONSTRUCTION_TAG, text.getMiscText("TRANSPORTATION_CONSTRUCTION"));
		fTagToTitle.put(NATURAL_RESOURCE_CONSTRUCTION_TAG, text.getMiscText("NATURAL_RESOURCE_CONSTRUCTION"));
		fTagToTitle.put(SOCIAL_SERVICES_CONSTRUCTION_TAG, text.getMiscText("SOCIAL_SERVICES_CONSTRUCTION"));
		fTagToTitle.put(GOVERNMENTAL_CONSTRUCTION_TAG, text.getMiscText("GOVERNMENTAL_CONSTRUCTION"));
		fTagToTitle.put(TOURISM_TAG, text.getMiscText("TOURISM"));
		fTagToTitle.put(ISRAEL_MANAGE_SETTLEMENTS_TAG, text.getMiscText("ISRAEL_MANAGE_SETTLEMENTS"));
		fTagToTitle.put(ISRAEL_DOMESTIC_INIT_TAG, text.getMiscText("ISRAEL_DOMESTIC_INIT"));
		fTagToTitle.put(ISRAEL_MEDICAL_AID_TAG, text.getMiscText("ISRAEL_MEDICAL_AID"));
		fTagToTitle.put(ISRAEL_EDUCATION_AID_TAG, text.getMiscText("ISRAEL_EDUCATION_AID"));
		fTagToTitle.put(ISRAEL_RECONSTRUCTION_AID_TAG, text.getMiscText("ISRAEL_RECONSTRUCTION_AID"));
		fTagToTitle.put(ISRAEL_MANAGE_SECURITY_WALL_TAG, text.getMiscText("ISRAEL_MANAGE_SECURITY_WALL"));
		fTagToTitle.put(ISRAEL_REFUGEE_AFFAIRS_TAG, text.getMiscText("ISRAEL_REFUGEE_AFFAIRS"));
		
	}
}
