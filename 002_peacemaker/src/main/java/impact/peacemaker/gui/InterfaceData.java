package impact.peacemaker.gui;

import impact.peacemaker.engine.ReadData;
import impact.peacemaker.resources.data.InterfaceDocument;
import impact.peacemaker.resources.data.ResourcesDocument;
import impact.peacemaker.resources.data.XmlAboutBox;
import impact.peacemaker.resources.data.XmlActor;
import impact.peacemaker.resources.data.XmlActors;
import impact.peacemaker.resources.data.XmlBook;
import impact.peacemaker.resources.data.XmlBooks;
import impact.peacemaker.resources.data.XmlCity;
import impact.peacemaker.resources.data.XmlDifficultyScreen;
import impact.peacemaker.resources.data.XmlEndReport;
import impact.peacemaker.resources.data.XmlGuiText;
import impact.peacemaker.resources.data.XmlIncitingIncident;
import impact.peacemaker.resources.data.XmlLanguage;
import impact.peacemaker.resources.data.XmlPlayAsScreen;
import impact.peacemaker.resources.data.XmlRoleText;
import impact.peacemaker.resources.data.XmlRoleType;
import impact.peacemaker.resources.data.XmlScoreType;
import impact.peacemaker.resources.data.XmlTimeline;
import impact.peacemaker.resources.data.XmlTutorialItem;
import impact.peacemaker.resources.data.XmlWelcomeScreenItem;

import java.awt.ComponentOrientation;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.xmlbeans.XmlException;

/**
 * This class contains all of the language data for the GUI.  This includes the
 * person bios, the city descriptions, the game messages, the help screen, etc.
 *
 */
public class InterfaceData {

	//these are all the id names for the GUI texts
	public static final String OK_ID = "OK";
	//for when the user wants to save the game
	public static final String SAVE_ID = "SAVE";
	//for when the user wants to load the game
	public static final String LOAD_ID = "LOAD";
	//for when the user wants to delete the saved game
	public static final String DELETE_ID = "DELETE";
	//used by multiple screens
	public static final String CLOSE_ID = "CLOSE";
	//generic cancel ID
	public static final String CANCEL_ID = "CANCEL";
	//the advisor string
	public static final String ADVISOR_ID = "ADVISOR";
	//just says 'Performances'
	public static final String PERFORMANCE_ID = "PERFORMANCE";
	//full screen heading
	public static final String FULL_SCREEN_ID = "FULL_SCREEN";
	//heading for fast/slow scrollbar
	public static final String FASTER_ID = "FASTER";
	//heading for fast/slow scrollbar
	public static final String SLOWER_ID = "SLOWER";
	//heading for adjusting the resolution
	public static final String RESOLUTION_ID = "RESOLUTION";
	//for toggling something
	public static final String TURN_ON_ID = "TURN_ON";
	//for toggling something
	public static final String TURN_OFF_ID = "TURN_OFF";
	//just says on
	public static final String ON_ID = "ON";
	//just says off
	public static final String OFF_ID = "OFF";
	//says quit the game
	public static final String QUIT_ID = "QUIT";

	//title of the timeline
	public static final String TIMELINE_ID = "TIMELINE";
	//title of the display
	public static final String DISPLAY_ID = "DISPLAY";
	
	//loading resources
	public static final String LOADING_RESOURCES_ID = "LOADING_RESOURCES";
	
	//this is for the loading saved game screen
	public static final String FILE_ID = "FILE";
	//play new game
	public static final String PLAY_NEW_GAME_ID = "PLAY_NEW_GAME";
	//says 'credits'
	public static final String CREDITS_ID = "CREDITS";
	//the space between control panel size bar and the timeline
	public static final String INTERACT_ID = "INTERACT";
	
	//these are the national score identifiers
	public static final String NATIONAL_SCORE_ISRAEL_ID = "NATIONAL_SCORE_ISRAEL";
	
	//these are the global scores
	public static final String WORLD_SCORE_ISRAEL_ID = "WORLD_SCORE_ISRAEL";
	
	//these are the national score identifers
	public static final String NATIONAL_SCORE_PAL_ID = "NATIONAL_SCORE_PAL";
	
	//these are the palestine global score
	public static final String WORLD_SCORE_PAL_ID = "WORLD_SCORE_PAL";
		
	//the progress of the game
	public static final String PROGRESS_ID = "PROGRESS";
	//time left
	public static final String TIME_ID = "TIME";
	//goto end report
	public static final String GOTO_ENDREPORT_ID = "GOTO_ENDREPORT";
	//starts a new game
	public static final String START_NEW_GAME_ID = "START_NEW_GAME";
	//sure you want to quit message
	public static final String ARE_YOU_SURE_YOU_WANT_TO_QUIT_ID = "ARE_YOU_SURE_YOU_WANT_TO_QUIT";
	//are you sure you want to load a saved progress file
	public static final String ARE_YOU_SURE_YOU_WANT_TO_LOAD_ID = "ARE_YOU_SURE_YOU_WANT_TO_LOAD";
	//are you sure you want to overwrite your saved progress
	public static final String OVERWRITE_SAVED_GAME_ID = "OVERWRITE_SAVED_GAME";
	//progress will be lost
	public static final String PROGRESS_WILL_BE_LOST_ID = "PROGRESS_WILL_BE_LOST";
	//this is the delete the saved game warning
	public static final String DELETE_SAVED_GAME_ID = "DELETE_SAVED_GAME";
	
	//warning id
	public static final String WARNING_ID = "WARNING";
	//the error text below
	public static final String ERROR_TEXT_BELOW_ID = "ERROR_TEXT_BELOW";
	//violence gauge
	public static final String VIOLENCE_ID = "VIOLENCE";
	//average violence gauge
	public static final String VIOLENCE_AVG_ID = "VIOLENCE_AVG";
	//end report title
	public static final String END_REPORT_ID = "END_REPORT";
	
	//these are the discrete level of violence
	public static final String MODERATE_ID = "MODERATE";
	public static final String LOW_ID = "LOW";
	public static final String HIGH_ID = "HIGH";
	public static final String EXTREME_ID = "EXTREME";
	public static final String NONE_ID = "NONE";

	//these are the supporters
	public static final String TURKEY_ID = "TURKEY";
	public static final String JORDAN_ID = "JORDAN";
	public static final String SYRIA_ID = "SYRIA";
	public static final String LEBANON_ID = "LEBANON";
	public static final String ISRAEL_ID = "ISRAEL";
	public static final String SAUDI_ARABIA_ID = "SAUDI_ARABIA";
	public static final String EGYPT_ID = "EGYPT";

	//these are the geographical regions in game
	public static final String GOLAN_HEIGHTS_ID = "GOLAN_HEIGHTS";
	public static final String GALILOO_ID = "GALILEE";
	public static final String GAZA_STRIP_ID = "GAZA_STRIP";
	public static final String NEGEV_DESERT_ID = "NEGEV_DESERT";
	public static final String DEAD_SEA_ID = "DEAD_SEA";
	public static final String RED_SEA_ID = "RED_SEA";
	public static final String MEDERTERANIAN_SEA_ID = "MEDITERRANEAN_SEA";	
	public static final String WEST_BANK_ID = "WEST_BANK";
		
	//these are other miscellaneous texts
	public static final String COPYRIGHT_ID = "COPYRIGHT";
	public static final String TAGLINE_ID = "TAGLINE";
	public static final String TICKET_TEXT_ID = "TICKER_TEXT";
	
	//these are messages for the map
	public static final String ZOOM_IN_ID = "ZOOM_IN";
	public static final String ZOOM_OUT_ID = "ZOOM_OUT";	

	//these are yes/no answers
	public static final String YES_ID = "YES";
	public static final String NO_ID = "NO";

	//these are save messages
	public static final String SAVE_SUCCESSFUL_ID = "SAVE_SUCCESSFUL";
	public static final String DELETE_SUCCESSFUL_ID = "DELETE_SUCCESSFUL";
	public static final String ERROR_ID = "ERROR";
	public static final String ERROR_LOADING_GAME_ID = "ERROR_LOADING_GAME";
	public static final String ERROR_SAVING_GAME_ID = "ERROR_SAVING_GAME";
	
	//these are various titles
	public static final String ISRAEL_PM_ID = "ISRAEL_PM";
	public static final String PAL_PRES_ID = "PAL_PRES";
	public static final String GROUPS_AND_LEADERS_ID = "GROUPS_AND_LEADERS";
	public static final String POLLS_ID = "POLLS";
	
	//these are various titles
	public static final String PLAY_AS_ID = "PLAY_AS";
	public static final String DIFFICULTY_ID = "DIFFICULTY";
	
	//various bits for the starting menu, setup menu, pause menu, etc
	public static final String ENGLISH_ID = "ENGLISH";
	public static final String ARABIC_ID = "ARABIC";
	public static final String HEBREW_ID = "HEBREW";	
	public static final String BACK_ID = "BACK";
	public static final String START_GAME_ID = "START_GAME";
	public static final String LOAD_GAME_ID = "LOAD_GAME";
	public static final String SAVE_GAME_ID = "SAVE_GAME";
	public static final String QUIT_GAME_ID = "QUIT_GAME";

	//this is for the option IDs
	public static final String OPTIONS_ID = "OPTIONS";
	
	//this is the title of the about page
	public static final String ABOUT_ID = "ABOUT";
	
	//this is for choosing a language
	public static final String LANGUAGES_ID = "LANGUAGES";
	
	public static final String LANGUAGE_ID = "ABOUT";
	
	public static final String SECURITY_ID = "SECURITY";
	public static final String POLITICAL_ID = "POLITICAL";
	public static final String CONSTRUCTION_ID = "CONSTRUCTION";
	public static final String ACTIONS_ID = "ACTIONS";
	
	//this is for the tutorial
	public static final String TUTORIAL_ID = "TUTORIAL";
	public static final String SHOW_ME_HOW_ID = "SHOW_ME_HOW";
	public static final String NEXT_ID = "NEXT";
			
	public static final String FULL_SCREEN_WARNING_ID = "FULL_SCREEN_WARNING";
	public static final String WINDOWED_WARNING_ID = "WINDOWED_WARNING";
	
	public static final String INSPIRED_BY_ID = "INSPIRED_BY";
	public static final String TUTORIAL_WARNING_ID = "TUTORIAL_WARNING";
	public static final String BIG_QUICKTIME_ERROR_ID = "BIG_QUICKTIME_ERROR"; 
	public static final String CLOSE_INSTALL_QT_ID = "CLOSE_INSTALL_QT"; 
	public static final String QUICKTIME_ERROR_ID = "QUICKTIME_ERROR";	
	
	//register related things
	public static final String REGISTER_ID = "REGISTER";
	public static final String REGISTER_TITLE_ID = "REGISTER_TITLE";
	public static final String REGISTER_TEXT_ID = "REGISTER_TEXT";
	public static final String FULL_VERSION_TITLE_ID = "FULL_VERSION_TITLE";
	public static final String FULL_VERSION_TEXT_ID = "FULL_VERSION_TEXT";
	public static final String THANKS_DEMO_TITLE_ID = "THANKS_DEMO_TITLE";
	public static final String THANKS_DEMO_TEXT_ID = "THANKS_DEMO_TEXT";
	public static final String DEMO_ID = "DEMO";
	
	//tutorial bits
	public static final String TUTORIAL_INTRO_ID = "TUTORIAL_INTRO";
	public static final String TUTORIAL_END_ID = "TUTORIAL_END";

	public static final String THANKS_TUTORIAL_TEXT_ID = "THANKS_TUTORIAL_TEXT";
	public static final String THANKS_TUTORIAL_TITLE_ID = "THANKS_TUTORIAL_TITLE";
	
	//help email address
	public static final String SUPPORT_EMAIL_ID = "SUPPORT_EMAIL";
	public static final String FEEDBACK_EMAIL_ID = "FEEDBACK_EMAIL";

	public static final String SALES_EMAIL_ID = "SALES_EMAIL";
	
	public static final String MAIN_SITE_ID = "MAIN_SITE";
	public static final String STORE_SITE_ID = "STORE_SITE";	
	
	//path to the resources file
	private static final String RESOURCE_FILE = "impact/peacemaker/resources/data/resources.xml";

	/**
	 * This is shared by all instances and holds the path of the interface file most recently
	 * loaded.
	 */
	private static String DATA_FILE;
	
	//some common strings
	private String fCloseStr = null;
	private String fAdvisorStr = null;
	
	//the various language strings and data
	private InterfaceDocument fDataDoc = null;
	
	//the resource doc, holds the available languages
	private static ResourcesDocument fResourceDoc = null;
	
	//this is for looking up
	private Map<String, XmlActor> fIdToActorItem = new HashMap<String, XmlActor>();
	
	private Map<String, XmlBook> fIdToBookItem = new HashMap<String, XmlBook>();
	
	//all settlements
	private List<XmlCity> fSettlements = new ArrayList<XmlCity>();
	
	/**
	 * This is shared by every instance and drives random settlement selection.
	 */
	private static Random random = new Random();
	
	/**
	 * Static fields are set up in textual order, so this constructor runs before the static block
	 * below has loaded fResourceDoc. readInterfaceStrings must therefore never depend on the
	 * resources document.
	 */
	private static InterfaceData INSTANCE = new InterfaceData();
	
	static {
		initResources();
	}
	
	/**
	 * This is one shared instance, created and loaded with strings when the class is initialised.
	 */
	public static InterfaceData getInstance() {
		return INSTANCE;
	}
		
	public InterfaceData() {		
		readInterfaceStrings();
	}
	
	private static void initResources() {		
		URL resourceLoc = ReadData.class.getClassLoader().getResource(RESOURCE_FILE);
		
		try {
			fResourceDoc = ResourcesDocument.Factory.parse(resourceLoc);			
		} catch (XmlException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	public static List<XmlLanguage> getAvailableLanguages() {
		// This retries loading if the static load failed and left the document null.
		if (fResourceDoc == null) {
			initResources();
		}
		
		// A new list is built on each call, so callers may modify it freely.
		List<XmlLanguage> languages = new ArrayList<XmlLanguage>();
		
		XmlLanguage[] langs = fResourceDoc.getResources().getLanguages().getLanguageArray();
		
		for (XmlLanguage language : langs) {
			languages.add(language);
		}
		
		return languages;
	}
	
	public static ComponentOrientation getLanguageOrientation(String lang) {
		for (XmlLanguage language : fResourceDoc.getResources().getLanguages().getLanguageArray()) {
			// The language token is compared case-sensitively with each language's extension.
			if (language.getExtension().equals(lang)){
				if (language.getRightAlign()) {
					return ComponentOrientation.RIGHT_TO_LEFT;
				}
				
				return ComponentOrientation.LEFT_TO_RIGHT;
			}
		}

		//default if language not found
		return ComponentOrientation.LEFT_TO_RIGHT;
	}
	
	/**
	 * This rebuilds every lookup table from the interface file for the current language, and can
	 * be called again after the language changes.
	 */
	public void readInterfaceStrings() {

		// The language code from the user settings is spliced into the file name, so language X
		// loads "interface.X.xml" from the classpath. DATA_FILE is static and is rewritten on
		// every reload.
		DATA_FILE = "impact/peacemaker/resources/data/interface." + UserConfigSettings.getInstance().getLang() + ".xml";

		System.out.println("loading interface strings: " + DATA_FILE);
		
		// The tables are cleared because this method can run again for another language. Without
		// it, entries from the earlier file would remain.
		fIdToActorItem.clear();
		fIdToBookItem.clear();
		fSettlements.clear();
		
		URL location = ReadData.class.getClassLoader().getResource(DATA_FILE);
	
		// If parsing fails, the error is only printed, and fDataDoc keeps whatever value it had
		// before.
		try {
			fDataDoc = InterfaceDocument.Factory.parse(location);			
		} catch (XmlException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
		
		//process role specific actors 
		XmlActors[] actors = fDataDoc.getInterface().getRoleSpecific().getActorsArray();
		int length = actors.length;
		for (int i=0; i < length; i++) {
			for (XmlActor actor : actors[i].getActorArray()) {
				// put overwrites on duplicate IDs, so when actor ids repeat across role blocks,
				// the last one in document order is stored.
				fIdToActorItem.put(actor.getID(), actor);			
			}
		}					

		//process role specific books 
		XmlBooks[] books = fDataDoc.getInterface().getRoleSpecific().getBooksArray();
		length = books.length;
		for (int i=0; i < length; i++) {
			for (XmlBook book : books[i].getBookArray()) {
				fIdToBookItem.put(book.getID(), book);			
			}
		}					

		//pull out some strings that we'll want to make readily available
		for (XmlGuiText guitext : fDataDoc.getInterface().getMiscGuiTexts().getGuiTextArray()) {
			// This match ignores case, while getMiscText matches case exactly. If several entries
			// match, the last one wins. If the file has no match, fCloseStr and fAdvisorStr keep
			// the values from an earlier load, because they are not reset.
			if (guitext.getID().equalsIgnoreCase(CLOSE_ID)) {
				fCloseStr = guitext.getText();
			}
			else if (guitext.getID().equalsIgnoreCase(ADVISOR_ID)) {
				fAdvisorStr = guitext.getText();
			}
		}

		//add the settlements
		for (XmlCity item : fDataDoc.getInterface().getCities().getCityArray()) {
			// Settlements are recognised only by "settlement" appearing in the id, in any case.
			if (item.getID().toLowerCase().contains("settlement")) {
				fSettlements.add(item);
			}
		}
		
	}

	public XmlTimeline getTimeline() {
		return fDataDoc.getInterface().getTimeline();
	}

	public XmlAboutBox getAboutText() {
		return fDataDoc.getInterface().getAboutBox();
	}

	public XmlEndReport getEndReport() {
		return fDataDoc.getInterface().getEndReport();
	}
		
	public XmlScoreType getScoreText(String id) {
		for (XmlScoreType item : fDataDoc.getInterface().getRoleSpecific().getScoreArray()) {
			// Roles are picked by substring, not by equality, so any id containing "israel" or
			// "pal" in any case matches. Items are checked in document order, and the first one
			// whose role fits is returned.
			if (id.toLowerCase().contains("israel") && (item.getRole() == XmlRoleType.ISRAELI)) {
				return item;
			}
			else if (id.toLowerCase().contains("pal") && (item.getRole() == XmlRoleType.PALESTINIAN)) {
				return item;
			}
		}

		return null;
	}

	public XmlPlayAsScreen getPlayAs() {
		return fDataDoc.getInterface().getPlayAsScreen();
	}
	
	public String getMiscText(String id) {
		for (XmlGuiText guitext : fDataDoc.getInterface().getMiscGuiTexts().getGuiTextArray()) {
			// The first entry with an exactly equal id is returned, and later duplicates are
			// ignored.
			if (guitext.getID().equals(id)) {
				return guitext.getText();
			}
		}

		// A missing id yields a visible placeholder string instead of null, so callers can show it
		// without a null check.
		return (id + " NOT FOUND");
	}
	
	public XmlDifficultyScreen getDiffScreen() {
		return fDataDoc.getInterface().getDifficultyScreen();
	}
		
	//given an id, lookup and return the associated person item
	public XmlActor getActorInfoById(String id) {				
		if (fIdToActorItem.containsKey(id)) {
			return fIdToActorItem.get(id);
		}
		
		System.err.println("Actor variable: " + id + " not found");

		return null;
	}
		
	//given an id, lookup and return the associated book item
	public XmlBook getBookInfoById(String id, String type) {				

		// The first books block whose role matches the type ends the search, even when that block
		// has no book with this id. The map fallback below is only reached when no block matches
		// the type's role.
		for (XmlBooks books : fDataDoc.getInterface().getRoleSpecific().getBooksArray()) {
			if (type.toLowerCase().contains("israel") && (books.getRole() == XmlRoleType.ISRAELI)) {
				return getBookItem(books, id);
			}
			else if (type.toLowerCase().contains("pal") && (books.getRole() == XmlRoleType.PALESTINIAN)) {
				return getBookItem(books, id);
			}					
		}
		// This fallback searches the books of every role, and later duplicates of an id win.
		if (fIdToBookItem.containsKey(id)) {
			return fIdToBookItem.get(id);
		}
		
		System.err.println("Book variable: " + id + " not found");

		return null;
	}
			
	private XmlBook getBookItem(XmlBooks books, String id) {

		// Ids are matched exactly here, and null is returned when the block lacks the id.
		for (XmlBook book : books.getBookArray()) {			
			if (book.getID().equals(id)) {
				return book;
			}
		}
		return null;
		
	}
	
	public String getActorText(String id) {
		return getInstance().getMiscText("GROUPS_AND_LEADERS").toUpperCase();
	}
			
	public String getBookText(String id) {
		return getInstance().getMiscText("POLLS").toUpperCase();
	}

	public XmlWelcomeScreenItem getIntroText(String type) {
		for (XmlWelcomeScreenItem item : fDataDoc.getInterface().getRoleSpecific().getWelcomeArray()) {
			if (type.toLowerCase().contains("israel") && (item.getRole() == XmlRoleType.ISRAELI)) {
				return item;
			}
			else if (type.toLowerCase().contains("pal") && (item.getRole() == XmlRoleType.PALESTINIAN)) {
				return item;
			}					
		}
		return null;
	}

	public XmlIncitingIncident getIncitingEvent(String role) {
		for (XmlIncitingIncident item : fDataDoc.getInterface().getRoleSpecific().getIncitingIncidentArray()) {
			// Role names are matched by substring in any case. The first matching incident in
			// document order is returned, or null if there is none.
			if (role.toLowerCase().contains("israel") && (item.getRole() == XmlRoleType.ISRAELI)) {
				return item;
			}
			else if (role.toLowerCase().contains("pal") && (item.getRole() == XmlRoleType.PALESTINIAN)) {
				return item;
			}					
		}

		return null;
	}
		
	public XmlCity getCityItem(String id) {
		// A null id returns null before any lowercase conversion is attempted.
		if (id == null) {
			return null;
		}
		
		//any settlement id picks a random settlement
		if (id.toLowerCase().contains("settlement")) {
			// This guard also prevents the modulo by zero below, which would throw
			// ArithmeticException.
			if (fSettlements.size() == 0) {
				return null;
			}
			
			// The remainder is taken before Math.abs, so the result is always in [0, size). For
			// example, nextInt() of -7 with 3 settlements gives -7 % 3 = -1, and abs makes index
			// 1. Taking abs first would not work for Integer.MIN_VALUE.
			int i = Math.abs(random.nextInt() % fSettlements.size());						
			return fSettlements.get(i);
		}
		
		for (XmlCity item : fDataDoc.getInterface().getCities().getCityArray()) {
			// Lookup ignores case and accepts either the city id or its display name. The first
			// city in document order that matches wins.
			if ((id.toLowerCase().equals(item.getID().toLowerCase())) || 
					(id.toLowerCase().equals(item.getName().toLowerCase()))) {
				return item;
			}
		}
		return null;
	}

	public String getCloseString() {
		return fCloseStr;
	}

	public String getAdvisorString() {
		return fAdvisorStr;
	}

	public String getDoveHeader(GameFrame.Role role) {
		for (XmlRoleText item : fDataDoc.getInterface().getRoleSpecific().getDoveHeaderArray()) {
			if ((role == GameFrame.Role.PALESTINIAN) && (item.getRole() == XmlRoleType.PALESTINIAN)) {
				return item.getText();
			}
			else if ((role == GameFrame.Role.ISRAELI) && (item.getRole() == XmlRoleType.ISRAELI)) {
				return item.getText();
			}
		}
		
		// When no header for the role exists, the literal "NOT_FOUND" is returned, never null.
		return "NOT_FOUND";
	}

	public String getHawkHeader(GameFrame.Role role) {
		for (XmlRoleText item : fDataDoc.getInterface().getRoleSpecific().getHawkHeaderArray()) {
			if ((role == GameFrame.Role.PALESTINIAN) && (item.getRole() == XmlRoleType.PALESTINIAN)) {
				return item.getText();
			}
			else if ((role == GameFrame.Role.ISRAELI) && (item.getRole() == XmlRoleType.ISRAELI)) {
				return item.getText();
			}
		}
		
		// When no header for the role exists, the literal "NOT_FOUND" is returned, never null.
		return "NOT_FOUND";		
	}

	public String getCredits() {
		return fDataDoc.getInterface().getCredits();
	}

	public XmlTutorialItem getTutorialItem(int sequence) {
	
		// The tutorial section is optional, and without it every sequence yields null.
		if (fDataDoc.getInterface().getTutorial() != null) {
			for (XmlTutorialItem item : fDataDoc.getInterface().getTutorial().getTutorialItemArray()) {
				// The sequence is matched against each item's order value, not its position in the
				// array. The first match is returned.
				if (item.getOrder().intValue() == sequence) {
					return item;
				}
			}
		}
		
		return null;
	}

}
