package impact.peacemaker.common;

/**
 * This class contains constants used by both the engine and by the GUI
 */
public class Constants {

	/**
	 * Both versions are strings, so compare them with equals rather than ==.
	 */
	public static final String VERSION_CODE = "12";
	public static final String VERSION_WIKI = "1";
	/**
	 * This string indicates that the user wants to play a random person
	 */
	public static final String ROLE_RANDOM = "Random";
	/**
	 * This string indicates that the user wants to play Israeli Prime Minister
	 */
	public static final String ROLE_ISRAELI = "Israeli Prime Minister";
	/**
	 * This string indicates that the user wants to play Palestinian President
	 */
	public static final String ROLE_PALESTINIAN = "Palestinian President";
	
	/**
	 * The difficulty names are plain strings like the role names.
	 */
	public static final String DIFFICULTY_CALM = "Calm";
	public static final String DIFFICULTY_TENSE = "Tense";
	public static final String DIFFICULTY_VIOLENT = "Violent";
	
}
