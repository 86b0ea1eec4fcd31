/*
 * Holds the game interface's configuration as static fields: resource paths for images, sounds and
 * videos, pixel positions and sizes, slide-animation start, end and step values, fonts and
 * colours, and ordered tables of file names for actions, feedback and events on each side. Most
 * fields are compile-time constants. A few fields are mutable shared state: MODE (starting at
 * Mode.TUTORIAL), TRAILER_VIDEO, IS_ADMIN and the directory strings. The static block at the end
 * fills or adjusts these once, when the class is initialized. It chooses a per-machine folder
 * under a shared users directory or the home directory, creates it and tries to hide it, falls
 * back to the home directory on failure, and derives the save, temp and log directories from
 * user.home and user.dir.
 */
package impact.peacemaker.gui;

import java.awt.Color;
import java.awt.Font;
import java.io.File;

/**
 * Every member is static, so no instance is ever needed. A static final field set from a literal,
 * or from a concatenation of such constants, is a compile-time constant that javac copies into
 * each class that reads it, so editing one means recompiling those readers, and reading one does
 * not run the static block. Reading MODE, the arrays, the Color fields or the directory strings
 * does initialize the class. RES_800x600_FACTOR is 0.78125, which equals 800 / 1024 and 600 / 768,
 * so multiplying a 1024 by 768 coordinate by it gives the 800 by 600 position: x 939 becomes about
 * 733.6.
 */
public class Config {
	/**
	 * Deployment controls
	 */
	public static Mode MODE = Mode.TUTORIAL;
	
	/**
	 * ###################################################################
	 * ## Interface element directories
	 * ###################################################################
	 */
	public static final String COMMON_INTERFACE_DIR = "impact/peacemaker/resources/images/common";
	/**
	 * The side-specific interface folders sit beside COMMON_INTERFACE_DIR. Like the other resource
	 * paths here they always use '/', unlike the File.separator paths built in the static block at
	 * the end.
	 */
	public static final String PALESTINIAN_INTERFACE_DIR = "impact/peacemaker/resources/images/Interface_Palestinian";
	public static final String ISRAELI_INTERFACE_DIR = "impact/peacemaker/resources/images/Interface_Israeli";
	/**
	 * Has no trailing '/', so any file name joined to it needs its own separator.
	 */
	public static final String DATA_PATH = "impact/peacemaker/resources/data";
	/**
	 * Resolves to impact/peacemaker/resources/images/common/incitingEventIcon.gif. Because both
	 * parts are constants, the concatenated result is still a compile-time constant.
	 */
	public static final String RED_TARGET_GIF = COMMON_INTERFACE_DIR + "/incitingEventIcon.gif";
	/**
	 * Shares COMMON_INTERFACE_DIR with RED_TARGET_GIF, so changing that folder moves both icons
	 * together.
	 */
	public static final String WHITE_TARGET_GIF = COMMON_INTERFACE_DIR + "/incitingEventIcon_white.gif";

	/**
	 * ###################################################################
	 * ## Starting screen
	 * ###################################################################
	 */
	public static final String START_SCREEN_ITEM_ICON = "impact/peacemaker/resources/images/Starting_Menu/openingscreen_bullet.png";
	/**
	 * The rollover image is a GIF while the normal bullet is a PNG, so whatever loads the pair has
	 * to accept both formats.
	 */
	public static final String START_SCREEN_ITEM_ROLLOVER = "impact/peacemaker/resources/images/Starting_Menu/openingscreen_bulletRO.gif";

	/**
	 * Full-size background. Its _8x6 twin names a separate file, and that pattern of a base name
	 * plus an _8x6 name repeats for most images below.
	 */
	public static final String START_SCREEN_IMAGE_FILE = "impact/peacemaker/resources/images/Starting_Menu/openingscreen_BKG.png";
	public static final String START_SCREEN_IMAGE_FILE_8x6 = "impact/peacemaker/resources/images/Starting_Menu/openingscreen_BKG_8x6.png";
	/**
	 * Origin (0,0) puts the background at the top-left corner of whatever container draws it.
	 */
	public static final int START_SCREEN_X = 0;
	public static final int START_SCREEN_Y = 0;

	/**
	 * Background for the side-selection map, again paired with its own _8x6 file.
	 */
	public static final String START_MAP_IMAGE_FILE = "impact/peacemaker/resources/images/Starting_Menu/play_as_bkg.png";
	public static final String START_MAP_IMAGE_FILE_8x6 = "impact/peacemaker/resources/images/Starting_Menu/play_as_bkg_8x6.png";
	public static final int START_MAP_X = 0;
	public static final int START_MAP_Y = 0;
	
	/**
	 * ###################################################################
	 * ## In-game map
	 * ###################################################################
	 */
	public static final String MAP_IMAGE_FILE = "MapSequence/map_new.png";
	/**
	 * Unlike the Starting_Menu paths, the in-game map names start at MapSequence/ with no resource
	 * root, so they resolve only once joined to a base folder.
	 */
	public static final String MAP_IMAGE_FILE_8x6 = "MapSequence/map_new_8x6.png";
	/**
	 * Night version of the map, with the same _8x6 pairing as the day map.
	 */
	public static final String MAP_NIGHT_IMAGE_FILE = "MapSequence/map_night.png";
	public static final String MAP_NIGHT_IMAGE_FILE_8x6 = "MapSequence/map_night_8x6.png";
	/**
	 * The map is drawn from the container's origin, like both start-screen backgrounds.
	 */
	public static final int MAP_X = 0;
	public static final int MAP_Y = 0;
	
	/**
	 * ###################################################################
	 * ## Language selection screen
	 * ###################################################################
	 */
	public static final String LANGUAGE_IMAGE_FILE = "impact/peacemaker/resources/images/Starting_Menu/Languages_BKG.png";
	/**
	 * The language screen has a full-size and an _8x6 background but no coordinates of its own in
	 * this class.
	 */
	public static final String LANGUAGE_IMAGE_FILE_8x6 = "impact/peacemaker/resources/images/Starting_Menu/Languages_BKG_8x6.png";

	/**
	 *  ###################################################################
	 *  ## Character selection screen
	 *  ###################################################################
	 */
	public static final String PLAY_AS_IMAGE_FILE = "impact/peacemaker/resources/images/Starting_Menu/play_as.png";
	/**
	 * PLAY_AS_X and PLAY_AS_Y give the panel's resting spot, while the START, END and STEPS values
	 * below describe a slide.
	 */
	public static final int PLAY_AS_X = 0;
	public static final int PLAY_AS_Y = 0;
	/**
	 * The start (0,0) and end (286,0) share y = 0, so the path is a purely horizontal move of 286
	 * pixels.
	 */
	public static final int PLAY_AS_START_X = 0;
	public static final int PLAY_AS_START_Y = 0;
	public static final int PLAY_AS_END_X = 286;
	public static final int PLAY_AS_END_Y = 0;
	/**
	 * Spread evenly over 14 steps, the 286-pixel move comes to about 20.4 pixels a step.
	 */
	public static final int PLAY_AS_STEPS = 14;

	/**
	 *  ###################################################################
	 *  ## Difficulty selection screen
	 *  ###################################################################
	 */
	public static final String DIFFICULTY_IMAGE_FILE = "impact/peacemaker/resources/images/Starting_Menu/play_as_difficulty.png";
	public static final int DIFFICULTY_X = 0;
	public static final int DIFFICULTY_Y = 0;
	/**
	 * A start x of -400 lies left of the container's origin, so the panel begins outside the
	 * visible area on that side.
	 */
	public static final int DIFFICULTY_START_X = -400;
	public static final int DIFFICULTY_START_Y = 0;
	/**
	 * The travel is 375 - (-400) = 775 pixels. Over the 14 steps of DIFFICULTY_STEPS that is about
	 * 55.4 pixels a step, nearly three times the character screen's rate with the same step count.
	 */
	public static final int DIFFICULTY_END_X = 375;
	public static final int DIFFICULTY_END_Y = 0;
	public static final int DIFFICULTY_STEPS = 14;
	
	/**
	 * The wall overlay is a relative name like the map files and is placed at (460,70) on the map
	 * image.
	 */
	public static final String WALL_IMAGE_FILE = "Walls/258.png";
	public static final int WALL_ON_MAP_X = 460;
	public static final int WALL_ON_MAP_Y = 70;
	
	/**
	 * The exit button sits on the top edge at x = 939. Scaled by RES_800x600_FACTOR, that x
	 * becomes about 733.6.
	 */
	public static final String EXIT_BUTTON_IMAGE_FILE = "exit.png";
	public static final int EXIT_BUTTON_X = 939;
	public static final int EXIT_BUTTON_Y = 0;
	
	/**
	 *  ###################################################################
	 *  ## Common title fonts and colors
	 *  ###################################################################
	 */
	public static final String TITLE_FONT_NAME = "Dialog";
	/**
	 * The style uses java.awt.Font flags, where PLAIN is 0, BOLD is 1 and ITALIC is 2. They
	 * combine with '|', so BOLD | ITALIC is 3.
	 */
	public static final int TITLE_FONT_STYLE = Font.BOLD;
	/**
	 * Two title sizes are kept: 10 points as the default and 12 for the horizontal variant.
	 * Nothing in this class chooses between them.
	 */
	public static final int TITLE_FONT_SIZE_DEFAULT = 10;
	public static final int TITLE_FONT_SIZE_HORZ = 12;
	/**
	 * In AWT, Color.black and Color.BLACK are the same object, so the mixed casing across these
	 * fields changes nothing.
	 */
	public static final Color TITLE_COLOR = Color.black;

	/**
	 * The black-event set copies its name, style and both sizes from the TITLE_ constants, so
	 * editing a TITLE_ value changes this set too. Only the colour is its own: white here, against
	 * black for titles.
	 */
	public static final String BLACKEVENT_FONT_NAME = TITLE_FONT_NAME;
	public static final int BLACKEVENT_FONT_STYLE = TITLE_FONT_STYLE;
	public static final int BLACKEVENT_FONT_SIZE_DEFAULT = TITLE_FONT_SIZE_DEFAULT;
	public static final int BLACKEVENT_FONT_SIZE_HORZ = TITLE_FONT_SIZE_HORZ;
	public static final Color BLACKEVENT_COLOR = Color.WHITE;

	/**
	 * "Dialog" is one of Java's logical font names, which every runtime maps to some installed
	 * font, so it never falls back to an unknown-font default.
	 */
	public static final String AD_TITLE_FONT_NAME = "Dialog";
	public static final int AD_TITLE_FONT_STYLE = Font.PLAIN;
	public static final int AD_TITLE_FONT_SIZE = 18;
	public static final Color AD_TITLE_COLOR = Color.black;

	/**
	 * Ad text matches the ad title in name, style and size (Dialog, plain, 18) but is declared
	 * separately, so either can change without the other.
	 */
	public static final String AD_TEXT_FONT_NAME = "Dialog";
	public static final int AD_TEXT_FONT_STYLE = Font.PLAIN;
	public static final int AD_TEXT_FONT_SIZE = 18;
	public static final Color AD_TEXT_COLOR = Color.black;
	/**
	 * Gray is used for disabled ad text while enabled ad text stays black.
	 */
	public static final Color AD_DISABLED_TEXT_COLOR = Color.gray;

	/**
	 * Intro text at bold 14 is, with the title and black-event sets, one of only three bold font
	 * groups in this class.
	 */
	public static final String INTRO_TEXT_FONT_NAME = "Dialog";
	public static final int INTRO_TEXT_FONT_STYLE = Font.BOLD;
	public static final int INTRO_TEXT_FONT_SIZE = 14;
	public static final Color INTRO_TEXT_COLOR = Color.black;

	/**
	 * Plot text and ending text carry identical values but are separate constants, so one can be
	 * restyled alone.
	 */
	public static final String PLOT_TEXT_FONT_NAME = "Dialog";
	public static final int PLOT_TEXT_FONT_STYLE = Font.PLAIN;
	public static final int PLOT_TEXT_FONT_SIZE = 18;
	public static final Color PLOT_TEXT_COLOR = Color.black;

	public static final String ENDING_TEXT_FONT_NAME = "Dialog";
	public static final int ENDING_TEXT_FONT_STYLE = Font.PLAIN;
	public static final int ENDING_TEXT_FONT_SIZE = 18;
	public static final Color ENDING_TEXT_COLOR = Color.black;

	/**
	 *  ###################################################################
	 *  ## Action bar
	 *  ###################################################################
	 */
	public static final String VERT_MENU_IMAGE_FILE_I = "ActionsMenu/I_actionbar.png";
	/**
	 * Each action-bar element has four files: an _I and a _P image, each with an _8x6 twin. The
	 * same four-way naming repeats through the menu, score, poll and group sections.
	 */
	public static final String VERT_MENU_IMAGE_FILE_P = "ActionsMenu/P_action_bar.png";
	public static final String VERT_MENU_IMAGE_FILE_I_8x6 = "ActionsMenu/I_actionbar_8x6.png";
	public static final String VERT_MENU_IMAGE_FILE_P_8x6 = "ActionsMenu/P_action_bar_8x6.png";
	/**
	 * A plain label string, unlike the image names around it.
	 */
	public static final String VERT_MENU_NAME = "Actions";
	/**
	 * The bar is anchored 50 pixels below the top at x = 0.
	 */
	public static final int VERT_MENU_X = 0;
	public static final int VERT_MENU_Y = 50; 
	/**
	 * The negative x offsets start the titles slightly left of the point they are measured from.
	 * Title 1 sits 10 pixels lower than title 2 (30 against 20).
	 */
	public static final int VERT_MENU_TITLE1_X = -5;
	public static final int VERT_MENU_TITLE1_Y = 30;
	public static final int VERT_MENU_TITLE2_X = -6;
	public static final int VERT_MENU_TITLE2_Y = 20;

	/**
	 * ###################################################################
	 * ## Panel Sliding animation control (Action menu)
	 * ###################################################################
	 */
	public static final String HORIZ_MENU_1_IMAGE_FILE_I = "ActionsMenu/I_security_actions.png";
	/**
	 * Images for the first sliding menu, in the same four-file _I/_P/_8x6 layout as the action
	 * bar.
	 */
	public static final String HORIZ_MENU_1_IMAGE_FILE_P = "ActionsMenu/military_action.png";
	public static final String HORIZ_MENU_1_IMAGE_FILE_I_8x6 = "ActionsMenu/I_security_actions_8x6.png";
	public static final String HORIZ_MENU_1_IMAGE_FILE_P_8x6 = "ActionsMenu/military_action_8x6.png";
	/**
	 * The resting position (0,99) equals the end point (0,99), so the slide stops exactly where
	 * the panel rests. START_Y is also 99, which keeps the motion horizontal.
	 */
	public static final int HORIZ_MENU_1_X = 0;
	public static final int HORIZ_MENU_1_Y = 99;
	/**
	 * Two title lines for the first menu, drawn at the offsets that follow.
	 */
	public static final String HORIZ_MENU_1_TITLE1 = "SECURITY";
	public static final String HORIZ_MENU_1_TITLE2 = "ACTIONS";
	/**
	 * Title 1 sits 5 pixels below title 2 in every sliding menu (y 5 against y 0).
	 */
	public static final int HORIZ_MENU_1_TITLE1_X = 0; 
	public static final int HORIZ_MENU_1_TITLE1_Y = 5; 
	public static final int HORIZ_MENU_1_TITLE2_X = 0; 
	public static final int HORIZ_MENU_1_TITLE2_Y = 0; 
	/**
	 * The menu starts 600 pixels left of its resting x. Spread evenly over 7 steps, that is about
	 * 85.7 pixels a step, faster per step than the start-screen panels.
	 */
	public static final int HORIZ_MENU_1_START_X = -600;
	public static final int HORIZ_MENU_1_START_Y = 99;
	public static final int HORIZ_MENU_1_END_X = 0;
	public static final int HORIZ_MENU_1_END_Y = 99;
	public static final int HORIZ_MENU_1_STEPS = 7; 


	/**
	 * Images for the second sliding menu, listed _I first and then _P. The declaration order has
	 * no effect.
	 */
	public static final String HORIZ_MENU_2_IMAGE_FILE_I = "ActionsMenu/I_political_actions.png";
	public static final String HORIZ_MENU_2_IMAGE_FILE_I_8x6 = "ActionsMenu/I_political_actions_8x6.png";
	public static final String HORIZ_MENU_2_IMAGE_FILE_P = "ActionsMenu/political_actions.png";
	public static final String HORIZ_MENU_2_IMAGE_FILE_P_8x6 = "ActionsMenu/political_actions_8x6.png";
	public static final int HORIZ_MENU_2_X = 0;
	/**
	 * Menus 1 to 4 rest at y = 99, 195, 291 and 387, exactly 96 pixels apart. Their START_Y and
	 * END_Y values repeat the same numbers, so moving a menu means changing all three.
	 */
	public static final int HORIZ_MENU_2_Y = 195;
	public static final int HORIZ_MENU_2_TITLE1_X = 0; 
	public static final int HORIZ_MENU_2_TITLE1_Y = 5; 
	public static final int HORIZ_MENU_2_TITLE2_X = 0; 
	public static final int HORIZ_MENU_2_TITLE2_Y = 0; 
	/**
	 * Menus 2 and 3 use the same -600 start and 7 steps as menu 1, so the first three menus slide
	 * at matching speed.
	 */
	public static final int HORIZ_MENU_2_START_X = -600;
	public static final int HORIZ_MENU_2_START_Y = 195;
	public static final int HORIZ_MENU_2_END_X = 0;
	public static final int HORIZ_MENU_2_END_Y = 195;
	public static final int HORIZ_MENU_2_STEPS = 7; 

	/**
	 * Images for the third sliding menu.
	 */
	public static final String HORIZ_MENU_3_IMAGE_FILE_I = "ActionsMenu/I_construction_actions.png";
	public static final String HORIZ_MENU_3_IMAGE_FILE_I_8x6 = "ActionsMenu/I_construction_actions_8x6.png";
	public static final String HORIZ_MENU_3_IMAGE_FILE_P = "ActionsMenu/construct_action.png";
	public static final String HORIZ_MENU_3_IMAGE_FILE_P_8x6 = "ActionsMenu/construct_action_8x6.png";
	public static final int HORIZ_MENU_3_X = 0;
	/**
	 * 291 is 195 + 96, keeping the even spacing.
	 */
	public static final int HORIZ_MENU_3_Y = 291;
	public static final int HORIZ_MENU_3_TITLE1_X = 0; 
	public static final int HORIZ_MENU_3_TITLE1_Y = 5; 
	public static final int HORIZ_MENU_3_TITLE2_X = 0; 
	public static final int HORIZ_MENU_3_TITLE2_Y = 0; 
	public static final int HORIZ_MENU_3_START_X = -600;
	public static final int HORIZ_MENU_3_START_Y = 291;
	public static final int HORIZ_MENU_3_END_X = 0;
	public static final int HORIZ_MENU_3_END_Y = 291;
	public static final int HORIZ_MENU_3_STEPS = 7; 

	/**
	 * Images for the fourth menu, in the same four-file layout.
	 */
	public static final String HORIZ_MENU_4_IMAGE_FILE_I = "ActionsMenu/I_options_actions.png";
	public static final String HORIZ_MENU_4_IMAGE_FILE_P = "ActionsMenu/P_options_actions.png";
	public static final String HORIZ_MENU_4_IMAGE_FILE_I_8x6 = "ActionsMenu/I_options_actions_8x6.png";
	public static final String HORIZ_MENU_4_IMAGE_FILE_P_8x6 = "ActionsMenu/P_options_actions_8x6.png";
	public static final int HORIZ_MENU_4_X = 0;
	/**
	 * 387 is 291 + 96, the last slot in the 96-pixel ladder.
	 */
	public static final int HORIZ_MENU_4_Y = 387;
	/**
	 * A single title word for this menu. The second title line is declared with no text.
	 */
	public static final String HORIZ_MENU_4_TITLE1 = "OPTIONS";
	public static final String HORIZ_MENU_4_TITLE2 = "";
	public static final int HORIZ_MENU_4_TITLE1_X = 0; 
	public static final int HORIZ_MENU_4_TITLE1_Y = 5; 
	public static final int HORIZ_MENU_4_TITLE2_X = 0; 
	public static final int HORIZ_MENU_4_TITLE2_Y = 0; 
	/**
	 * This menu starts at -400 rather than -600, so with the same 7 steps it moves about 57.1
	 * pixels a step (400 / 7) and covers less distance.
	 */
	public static final int HORIZ_MENU_4_START_X = -400;
	public static final int HORIZ_MENU_4_START_Y = 387;
	public static final int HORIZ_MENU_4_END_X = 0;
	public static final int HORIZ_MENU_4_END_Y = 387;
	public static final int HORIZ_MENU_4_STEPS = 7; 

	/**
	 * ###################################################################
	 * ## Time progression
	 * ###################################################################
	 */
	public static final String CLOCK_DIALOG = "advance_a_day.png";
	
	/**
	 * ###################################################################
	 * ## About dialog
	 * ###################################################################
	 */
	public static final String ABOUT_DIALOG = "about_dialog.png";

	/**
	 * ###################################################################
	 * ## Polling Information
	 * ###################################################################
	 */
	public static final String APPROVAL_IMAGE_FILE_I = "Score/I_score.png";
	/**
	 * Score images in the same _I/_P/_8x6 layout, ending in the full-size _P file.
	 */
	public static final String APPROVAL_IMAGE_FILE_I_8x6 = "Score/I_score_8x6.png";
	public static final String APPROVAL_IMAGE_FILE_P = "Score/P_score.png";	
	public static final String APPROVAL_IMAGE_FILE_P_8x6 = "Score/P_score_8x6.png";	
	public static final String APPROVAL_NAME = "Approval";
	/**
	 * The score strip is anchored at (0,647), near the bottom of a 768-pixel-high layout.
	 */
	public static final int APPROVAL_X = 0;
	public static final int APPROVAL_Y = 647;
	/**
	 * Three slider images cover three states: unchanged (PNG) and moved up or down (animated
	 * GIFs).
	 */
	public static final String SLIDER_NO_CHANGE = "Slider/NoChange.png";
	public static final String SLIDER_MOVED_UP = "Slider/MovedUp.gif";
	public static final String SLIDER_MOVED_DOWN = "Slider/MovedDown.gif";

	/**
	 * The poll book uses eight files: front and back, for each side, at each size.
	 */
	public static final String POLLS_IMAGE_FILE_I = "Book/I_pollmenu_front.png";
	public static final String POLLS_IMAGE_FILE_I_8x6 = "Book/I_pollmenu_front_8x6.png";
	public static final String POLLS_IMAGE_FILE_P = "Book/P_pollmenu_front.png";
	public static final String POLLS_IMAGE_FILE_P_8x6 = "Book/P_pollmenu_front_8x6.png";
	public static final String POLLS_IMAGE_FILE_I_BACK = "Book/I_pollmenu_back.png";
	public static final String POLLS_IMAGE_FILE_I_BACK_8x6 = "Book/I_pollmenu_back_8x6.png";	
	public static final String POLLS_IMAGE_FILE_P_BACK = "Book/P_pollmenu_back.png";
	public static final String POLLS_IMAGE_FILE_P_BACK_8x6 = "Book/P_pollmenu_back_8x6.png";

	/**
	 * Display name for the poll book, kept with its images.
	 */
	public static final String POLLS_NAME = "POLLS AND SURVEYS";

	/**
	 * The _8x6 coordinates repeat the full-size ones (252,646), so both layouts place the book at
	 * the same pixel position unless it is rescaled elsewhere.
	 */
	public static final int POLLS_X = 252;
	public static final int POLLS_Y = 646;
	public static final int POLLS_X_8x6 = 252;
	public static final int POLLS_Y_8x6 = 646;

	/**
	 * Hover images for poll entries. Names ending in 2 are the P_ file for an entry that also has
	 * an I_ file (chair, peace sign, hands).
	 */
	public static final String POLLS_PADLOCK_OVER = "Book/I_01_padlock.gif";	
	public static final String POLLS_BILLYCLUB_OVER = "Book/I_02_billyclub.gif";	
	public static final String POLLS_CHAIR_OVER = "Book/I_03_chair.gif";	
	public static final String POLLS_PEACE_OVER = "Book/I_04_peacesign.gif";	
	public static final String POLLS_HANDS_OVER = "Book/I_05_hands.gif";	
	public static final String POLLS_ECON_OVER = "Book/P_01_palEcon.gif";
	public static final String POLLS_LOGO_OVER = "Book/P_02_palLogo.gif";	
	public static final String POLLS_STATE_OVER = "Book/P_03_palState.gif";	
	public static final String POLLS_CHAIR_OVER2 = "Book/P_04_chair.gif";	
	public static final String POLLS_PEACE_OVER2 = "Book/P_05_peacesign.gif";	
	public static final String POLLS_HANDS_OVER2 = "Book/P_06_hands.gif";	

	/**
	 * ###################################################################
	 * ## Groups And Leaders
	 * ###################################################################
	 */
	public static final String GROUPS_IMAGE_FILE_I= "Actors/I_actormenu_front.png";	
	/**
	 * The group book follows the poll book's eight-file layout of front/back, side and size.
	 */
	public static final String GROUPS_IMAGE_FILE_I_8x6= "Actors/I_actormenu_front_8x6.png";
	public static final String GROUPS_IMAGE_FILE_I_BACK= "Actors/I_actormenu_back.png";	
	public static final String GROUPS_IMAGE_FILE_I_BACK_8x6= "Actors/I_actormenu_back_8x6.png";
	public static final String GROUPS_IMAGE_FILE_P = "Actors/P_actormenu_front.png";
	public static final String GROUPS_IMAGE_FILE_P_8x6 = "Actors/P_actormenu_front_8x6.png";
	public static final String GROUPS_IMAGE_FILE_P_BACK = "Actors/P_actormenu_back.png";
	public static final String GROUPS_IMAGE_FILE_P_BACK_8x6 = "Actors/P_actormenu_back_8x6.png";

	/**
	 * Display name for the group book.
	 */
	public static final String GROUPS_NAME = "GROUPS AND LEADERS";

	/**
	 * Uses the same (252,646) spot as POLLS_X/POLLS_Y, so both books open in one place.
	 */
	public static final int GROUPS_X = 252;
	public static final int GROUPS_Y = 646;

	/**
	 * Hover images per group. As with the poll hovers, a trailing 2 marks the P_ file for a group
	 * that also has an I_ file, and groups without a 2 exist for one side only.
	 */
	public static final String GROUPS_ARAB_OVER = "Actors/I_actorOver_arab.gif";	
	public static final String GROUPS_HAMAS_OVER = "Actors/I_actorOver_hamas.gif";	
	public static final String GROUPS_ISRPUB_OVER = "Actors/I_actorOver_isrpub.gif";	
	public static final String GROUPS_PALPRES_OVER = "Actors/I_actorOver_palpres.gif";	
	public static final String GROUPS_PALPUB_OVER = "Actors/I_actorOver_palpub.gif";	
	public static final String GROUPS_UN_OVER = "Actors/I_actorOver_un.gif";	
	public static final String GROUPS_USA_OVER = "Actors/I_actorOver_usa.gif";	
	public static final String GROUPS_YESHA_OVER = "Actors/I_actorOver_yesha.gif";	
	public static final String GROUPS_ARAB_OVER2 = "Actors/P_actorOver_arab.gif";	
	public static final String GROUPS_FATAH_OVER = "Actors/P_actorOver_fatah.gif";	
	public static final String GROUPS_HAMAS_OVER2 = "Actors/P_actorOver_hamas.gif";	
	public static final String GROUPS_ISRPM_OVER = "Actors/P_actorOver_isrPM.gif";	
	public static final String GROUPS_ISRPUB_OVER2 = "Actors/P_actorOver_isrpub.gif";	
	public static final String GROUPS_PALPUB_OVER2 = "Actors/P_actorOver_palpub.gif";	
	public static final String GROUPS_UN_OVER2 = "Actors/P_actorOver_un.gif";	
	public static final String GROUPS_USA_OVER2 = "Actors/P_actorOver_usa.gif";	

	/**
	 * ###################################################################
	 * ## Event Dialog
	 * ###################################################################
	 */
	public static final String EVENT_DIALOGUE_IMAGE_FILE = "Event.png";
	/**
	 * Separate backgrounds for ordinary and black events.
	 */
	public static final String BLACK_EVENT_DIALOGUE_IMAGE_FILE = "BlackEvent.png";
	public static final String BLACK_EVENT_DIALOGUE_FONT = "BlackEvent.png";

	/**
	 * Both action dialogues name the same image, so changing one constant alone makes them
	 * diverge.
	 */
	public static final String ACTION_DIALOGUE_1_IMAGE_FILE = "ActionDialog.png";
	public static final String ACTION_DIALOGUE_2_IMAGE_FILE = "ActionDialog.png";
	/**
	 * The dialogue is anchored at (200,200). With an advisor shown it keeps x and moves 50 pixels
	 * lower, to y = 250.
	 */
	public static final int ACTION_DIALOGUE_X = 200;
	public static final int ACTION_DIALOGUE_Y = 200;
	public static final int ACTION_DIALOGUE_X_WITH_ADVISOR = 200;
	public static final int ACTION_DIALOGUE_Y_WITH_ADVISOR = 250;
	public static final String ACTION_DIALOGUE_TITLE1 = "";
	public static final String ACTION_DIALOGUE_TITLE2 = "";
	/**
	 * Title 2 sits 2 pixels below title 1 (12 against 10) at the same x.
	 */
	public static final int ACTION_DIALOGUE_TITLE1_X = 10; 
	public static final int ACTION_DIALOGUE_TITLE1_Y = 10; 
	public static final int ACTION_DIALOGUE_TITLE2_X = 10; 
	public static final int ACTION_DIALOGUE_TITLE2_Y = 12; 
	/**
	 * The text box spans x 10 to 345 (10 + 335) and y 42 to 297 (42 + 255) inside the dialogue.
	 */
	public static final int ACTION_DIALOGUE_TEXT_X = 10;
	public static final int ACTION_DIALOGUE_TEXT_Y = 42;
	public static final int ACTION_DIALOGUE_TEXT_WIDTH = 335;
	public static final int ACTION_DIALOGUE_TEXT_HEIGHT = 255;
	public static final int ACTION_DIALOGUE_INSET_X = 343;
	public static final int ACTION_DIALOGUE_INSET_Y = 88;

	/**
	 * Sub-action text starts 30 pixels further left and 50 pixels lower than action text: (20,70)
	 * against (50,20).
	 */
	public static final int ACTION_DIALOGUE_TEXT_START_X = 50;
	public static final int ACTION_DIALOGUE_TEXT_START_Y = 20;
	public static final int SUBACTION_DIALOGUE_TEXT_START_X = 20;
	public static final int SUBACTION_DIALOGUE_TEXT_START_Y = 70;
	/**
	 * Tag strings like this one and SUBACTION_TAG are upper-case labels, not file names.
	 */
	public static final String ACTION_DIALOGUE_ADVISOR_TAG =  "ADVISOR";

	/**
	 * The advisor picture area is 80 by 100 pixels.
	 */
	public static final int ACTION_DIALOGUE_ADVISOR_WIDTH = 80;
	public static final int ACTION_DIALOGUE_ADVISOR_HEIGHT = 100;

	public static final String SUBACTION_TAG =  "SUB ACTIONS";
	public static final String CANCEL_TAG = "CANCEL";
	/**
	 * The cancel button is 105 by 38 pixels at the dialogue's origin.
	 */
	public static final int CANCEL_X = 0;
	public static final int CANCEL_Y = 0;
	public static final int CANCEL_WIDTH = 105;
	public static final int CANCEL_HEIGHT = 38;

	/**
	 * Bare folder names with no resource root and no trailing '/'. The same folder name is also
	 * spelled out by hand in the StoryEvents/ constants further down.
	 */
	public static final String ACTION_DIR = "Actions";
	public static final String FEEDBACK_EVENT_DIR = "Feedback";
	public static final String AI_EVENT_DIR = "AI";
	public static final String PLOT_EVENT_DIR = "StoryEvents";

	/**
	 * final fixes only the array reference, so any caller can still overwrite an element, and
	 * every reader sees the change because they all share this one array. The comma after the last
	 * entry is legal Java and adds no element.
	 */
	public static final String ISRAELI_ACTIONS[] = {
		"israeli_action_001.png",
		"israeli_action_001.psd",
		"israeli_action_002.png",
		"israeli_action_003.png",
		"israeli_action_004.png",
		"israeli_action_005.png",
		"israeli_action_006.png",
		"israeli_action_007.png",
		"israeli_action_008.png",
		"israeli_action_009.png",
		"israeli_action_010.png",
		"israeli_action_011.png",
		"israeli_action_012.png",
		"israeli_action_013.png",
		"israeli_action_014.png",
		"israeli_action_015.png",
		"israeli_action_016.png",
		"israeli_action_017.png",
		"israeli_action_018.png",
		"israeli_action_019.png",
		"israeli_action_020.png",
		"israeli_action_021.png",
		"israeli_action_022.png",
		"israeli_action_023.png",
		"israeli_action_024.png",
		"israeli_action_025.png",
		"israeli_action_026.png",
		"israeli_action_027.png",
		"israeli_action_028.png",
		"israeli_action_029.png",
		"israeli_action_030.png",
		"israeli_action_031.png",
		"israeli_action_032.png",
		"israeli_action_033.png",
		"israeli_action_034.png",
		"israeli_action_035.png",
		"israeli_action_036.png",
		"israeli_action_037.png",
		"israeli_action_038.png",
		"israeli_action_039.png",
		"israeli_action_040.png",
		"israeli_action_041.png",
		"israeli_action_042.png",
		"israeli_action_043.png",
		"israeli_action_044.png",
		"israeli_action_045.png",
		"israeli_action_046.png",
		"israeli_action_047.png",
		"israeli_action_048.png",
		"israeli_action_049.png",
		"israeli_action_050.png",
		"israeli_action_051.png",
		"israeli_action_052.png",
		"israeli_action_053.png",
		"israeli_action_054.png",
		"israeli_action_055.png",
		"israeli_action_056.png",
		"israeli_action_057.png",
		"israeli_action_058.png",
		"israeli_action_059.png",
		"israeli_action_060.png",
		"israeli_action_061.png",
		"israeli_action_062.png",
		"israeli_action_063.png",
		"israeli_action_064.png",
		"israeli_action_065.png",
	};

	/**
	 * The 116 entries run from _001 at index 0 to _116 at index 115, so an entry's number is its
	 * index plus one. Index 116 or above throws ArrayIndexOutOfBoundsException.
	 */
	public static final String ISRAELI_FEEDBACK_EVENTS[] = {
		"israeli_feedback_001.png",
		"israeli_feedback_002.png",
		"israeli_feedback_003.png",
		"israeli_feedback_004.png",
		"israeli_feedback_005.png",
		"israeli_feedback_006.png",
		"israeli_feedback_007.png",
		"israeli_feedback_008.png",
		"israeli_feedback_009.png",
		"israeli_feedback_010.png",
		"israeli_feedback_011.png",
		"israeli_feedback_012.png",
		"israeli_feedback_013.png",
		"israeli_feedback_014.png",
		"israeli_feedback_015.png",
		"israeli_feedback_016.png",
		"israeli_feedback_017.png",
		"israeli_feedback_018.png",
		"israeli_feedback_019.png",
		"israeli_feedback_020.png",
		"israeli_feedback_021.png",
		"israeli_feedback_022.png",
		"israeli_feedback_023.png",
		"israeli_feedback_024.png",
		"israeli_feedback_025.png",
		"israeli_feedback_026.png",
		"israeli_feedback_027.png",
		"israeli_feedback_028.png",
		"israeli_feedback_029.png",
		"israeli_feedback_030.png",
		"israeli_feedback_031.png",
		"israeli_feedback_032.png",
		"israeli_feedback_033.png",
		"israeli_feedback_034.png",
		"israeli_feedback_035.png",
		"israeli_feedback_036.png",
		"israeli_feedback_037.png",
		"israeli_feedback_038.png",
		"israeli_feedback_039.png",
		"israeli_feedback_040.png",
		"israeli_feedback_041.png",
		"israeli_feedback_042.png",
		"israeli_feedback_043.png",
		"israeli_feedback_044.png",
		"israeli_feedback_045.png",
		"israeli_feedback_046.png",
		"israeli_feedback_047.png",
		"israeli_feedback_048.png",
		"israeli_feedback_049.png",
		"israeli_feedback_050.png",
		"israeli_feedback_051.png",
		"israeli_feedback_052.png",
		"israeli_feedback_053.png",
		"israeli_feedback_054.png",
		"israeli_feedback_055.png",
		"israeli_feedback_056.png",
		"israeli_feedback_057.png",
		"israeli_feedback_058.png",
		"israeli_feedback_059.png",
		"israeli_feedback_060.png",
		"israeli_feedback_061.png",
		"israeli_feedback_062.png",
		"israeli_feedback_063.png",
		"israeli_feedback_064.png",
		"israeli_feedback_065.png",
		"israeli_feedback_066.png",
		"israeli_feedback_067.png",
		"israeli_feedback_068.png",
		"israeli_feedback_069.png",
		"israeli_feedback_070.png",
		"israeli_feedback_071.png",
		"israeli_feedback_072.png",
		"israeli_feedback_073.png",
		"israeli_feedback_074.png",
		"israeli_feedback_075.png",
		"israeli_feedback_076.png",
		"israeli_feedback_077.png",
		"israeli_feedback_078.png",
		"israeli_feedback_079.png",
		"israeli_feedback_080.png",
		"israeli_feedback_081.png",
		"israeli_feedback_082.png",
		"israeli_feedback_083.png",
		"israeli_feedback_084.png",
		"israeli_feedback_085.png",
		"israeli_feedback_086.png",
		"israeli_feedback_087.png",
		"israeli_feedback_088.png",
		"israeli_feedback_089.png",
		"israeli_feedback_090.png",
		"israeli_feedback_091.png",
		"israeli_feedback_092.png",
		"israeli_feedback_093.png",
		"israeli_feedback_094.png",
		"israeli_feedback_095.png",
		"israeli_feedback_096.png",
		"israeli_feedback_097.png",
		"israeli_feedback_098.png",
		"israeli_feedback_099.png",
		"israeli_feedback_100.png",
		"israeli_feedback_101.png",
		"israeli_feedback_102.png",
		"israeli_feedback_103.png",
		"israeli_feedback_104.png",
		"israeli_feedback_105.png",
		"israeli_feedback_106.png",
		"israeli_feedback_107.png",
		"israeli_feedback_108.png",
		"israeli_feedback_109.png",
		"israeli_feedback_110.png",
		"israeli_feedback_111.png",
		"israeli_feedback_112.png",
		"israeli_feedback_113.png",
		"israeli_feedback_114.png",
		"israeli_feedback_115.png",
		"israeli_feedback_116.png",
	};

	/**
	 * The 67 entries run from _001 at index 0 to _067 at index 66.
	 */
	public static final String ISRAELI_AI_EVENTS[] = {
		"israeli_event_001.png",
		"israeli_event_002.png",
		"israeli_event_003.png",
		"israeli_event_004.png",
		"israeli_event_005.png",
		"israeli_event_006.png",
		"israeli_event_007.png",
		"israeli_event_008.png",
		"israeli_event_009.png",
		"israeli_event_010.png",
		"israeli_event_011.png",
		"israeli_event_012.png",
		"israeli_event_013.png",
		"israeli_event_014.png",
		"israeli_event_015.png",
		"israeli_event_016.png",
		"israeli_event_017.png",
		"israeli_event_018.png",
		"israeli_event_019.png",
		"israeli_event_020.png",
		"israeli_event_021.png",
		"israeli_event_022.png",
		"israeli_event_023.png",
		"israeli_event_024.png",
		"israeli_event_025.png",
		"israeli_event_026.png",
		"israeli_event_027.png",
		"israeli_event_028.png",
		"israeli_event_029.png",
		"israeli_event_030.png",
		"israeli_event_031.png",
		"israeli_event_032.png",
		"israeli_event_033.png",
		"israeli_event_034.png",
		"israeli_event_035.png",
		"israeli_event_036.png",
		"israeli_event_037.png",
		"israeli_event_038.png",
		"israeli_event_039.png",
		"israeli_event_040.png",
		"israeli_event_041.png",
		"israeli_event_042.png",
		"israeli_event_043.png",
		"israeli_event_044.png",
		"israeli_event_045.png",
		"israeli_event_046.png",
		"israeli_event_047.png",
		"israeli_event_048.png",
		"israeli_event_049.png",
		"israeli_event_050.png",
		"israeli_event_051.png",
		"israeli_event_052.png",
		"israeli_event_053.png",
		"israeli_event_054.png",
		"israeli_event_055.png",
		"israeli_event_056.png",
		"israeli_event_057.png",
		"israeli_event_058.png",
		"israeli_event_059.png",
		"israeli_event_060.png",
		"israeli_event_061.png",
		"israeli_event_062.png",
		"israeli_event_063.png",
		"israeli_event_064.png",
		"israeli_event_065.png",
		"israeli_event_066.png",
		"israeli_event_067.png",
	};


	/**
	 * action_001 sits at index 0, so the number in each name is its index plus one. This array has
	 * no comma after its last entry, unlike its neighbours, which makes no difference to its
	 * length.
	 */
	public static final String PALESTINIAN_ACTIONS[] = { // 126
		"action_001.png",
		"action_002.png",
		"action_003.png",
		"action_004.png",
		"action_005.png",
		"action_006.png",
		"action_007.png",
		"action_008.png",
		"action_009.png",
		"action_010.png",
		"action_011.png",
		"action_012.png",
		"action_013.png",
		"action_014.png",
		"action_015.png",
		"action_016.png",
		"action_017.png",
		"action_018.png",
		"action_019.png",
		"action_020.png",
		"action_021.png",
		"action_022.png",
		"action_023.png",
		"action_024.png",
		"action_025.png",
		"action_026.png",
		"action_027.png",
		"action_028.png",
		"action_029.png",
		"action_030.png",
		"action_031.png",
		"action_032.png",
		"action_033.png",
		"action_034.png",
		"action_035.png",
		"action_036.png",
		"action_037.png",
		"action_038.png",
		"action_039.png",
		"action_040.png",
		"action_041.png",
		"action_042.png",
		"action_043.png",
		"action_044.png",
		"action_045.png",
		"action_046.png",
		"action_047.png",
		"action_048.png",
		"action_049.png",
		"action_050.png",
		"action_051.png",
		"action_052.png",
		"action_053.png",
		"action_054.png",
		"action_055.png",
		"action_056.png",
		"action_057.png",
		"action_058.png",
		"action_059.png",
		"action_060.png",
		"action_061.png",
		"action_062.png",
		"action_063.png",
		"action_064.png",
		"action_065.png",
		"action_066.png",
		"action_067.png",
		"action_068.png",
		"action_069.png",
		"action_070.png",
		"action_071.png",
		"action_072.png",
		"action_073.png",
		"action_074.png",
		"action_075.png",
		"action_076.png",
		"action_077.png",
		"action_078.png",
		"action_079.png",
		"action_080.png",
		"action_081.png",
		"action_082.png",
		"action_083.png",
		"action_084.png",
		"action_085.png",
		"action_086.png",
		"action_087.png",
		"action_088.png",
		"action_089.png",
		"action_090.png",
		"action_091.png",
		"action_092.png",
		"action_093.png",
		"action_094.png",
		"action_095.png",
		"action_096.png",
		"action_097.png",
		"action_098.png",
		"action_099.png",
		"action_100.png",
		"action_101.png",
		"action_102.png",
		"action_103.png",
		"action_104.png",
		"action_105.png",
		"action_106.png",
		"action_107.png",
		"action_108.png",
		"action_109.png",
		"action_110.png",
		"action_111.png",
		"action_112.png",
		"action_113.png",
		"action_114.png",
		"action_115.png",
		"action_116.png",
		"action_117.png",
		"action_118.png",
		"action_119.png",
		"action_120.png",
		"action_121.png",
		"action_122.png",
		"action_123.png",
		"action_124.png",
		"action_125.png",
		"action_126.png"
	};


	/**
	 * The 123 entries run from Feedback_001 at index 0 to Feedback_123 at index 122.
	 */
	public static final String PALESTINIAN_FEEDBACK_EVENTS[] = {
		"Feedback_001.png",
		"Feedback_002.png",
		"Feedback_003.png",
		"Feedback_004.png",
		"Feedback_005.png",
		"Feedback_006.png",
		"Feedback_007.png",
		"Feedback_008.png",
		"Feedback_009.png",
		"Feedback_010.png",
		"Feedback_011.png",
		"Feedback_012.png",
		"Feedback_013.png",
		"Feedback_014.png",
		"Feedback_015.png",
		"Feedback_016.png",
		"Feedback_017.png",
		"Feedback_018.png",
		"Feedback_019.png",
		"Feedback_020.png",
		"Feedback_021.png",
		"Feedback_022.png",
		"Feedback_023.png",
		"Feedback_024.png",
		"Feedback_025.png",
		"Feedback_026.png",
		"Feedback_027.png",
		"Feedback_028.png",
		"Feedback_029.png",
		"Feedback_030.png",
		"Feedback_031.png",
		"Feedback_032.png",
		"Feedback_033.png",
		"Feedback_034.png",
		"Feedback_035.png",
		"Feedback_036.png",
		"Feedback_037.png",
		"Feedback_038.png",
		"Feedback_039.png",
		"Feedback_040.png",
		"Feedback_041.png",
		"Feedback_042.png",
		"Feedback_043.png",
		"Feedback_044.png",
		"Feedback_045.png",
		"Feedback_046.png",
		"Feedback_047.png",
		"Feedback_048.png",
		"Feedback_049.png",
		"Feedback_050.png",
		"Feedback_051.png",
		"Feedback_052.png",
		"Feedback_053.png",
		"Feedback_054.png",
		"Feedback_055.png",
		"Feedback_056.png",
		"Feedback_057.png",
		"Feedback_058.png",
		"Feedback_059.png",
		"Feedback_060.png",
		"Feedback_061.png",
		"Feedback_062.png",
		"Feedback_063.png",
		"Feedback_064.png",
		"Feedback_065.png",
		"Feedback_066.png",
		"Feedback_067.png",
		"Feedback_068.png",
		"Feedback_069.png",
		"Feedback_070.png",
		"Feedback_071.png",
		"Feedback_072.png",
		"Feedback_073.png",
		"Feedback_074.png",
		"Feedback_075.png",
		"Feedback_076.png",
		"Feedback_077.png",
		"Feedback_078.png",
		"Feedback_079.png",
		"Feedback_080.png",
		"Feedback_081.png",
		"Feedback_082.png",
		"Feedback_083.png",
		"Feedback_084.png",
		"Feedback_085.png",
		"Feedback_086.png",
		"Feedback_087.png",
		"Feedback_088.png",
		"Feedback_089.png",
		"Feedback_090.png",
		"Feedback_091.png",
		"Feedback_092.png",
		"Feedback_093.png",
		"Feedback_094.png",
		"Feedback_095.png",
		"Feedback_096.png",
		"Feedback_097.png",
		"Feedback_098.png",
		"Feedback_099.png",
		"Feedback_100.png",
		"Feedback_101.png",
		"Feedback_102.png",
		"Feedback_103.png",
		"Feedback_104.png",
		"Feedback_105.png",
		"Feedback_106.png",
		"Feedback_107.png",
		"Feedback_108.png",
		"Feedback_109.png",
		"Feedback_110.png",
		"Feedback_111.png",
		"Feedback_112.png",
		"Feedback_113.png",
		"Feedback_114.png",
		"Feedback_115.png",
		"Feedback_116.png",
		"Feedback_117.png",
		"Feedback_118.png",
		"Feedback_119.png",
		"Feedback_120.png",
		"Feedback_121.png",
		"Feedback_122.png",
		"Feedback_123.png",
	};


	/**
	 * The 38 entries run from event_001 at index 0 to event_038 at index 37.
	 */
	public static final String PALESTINIAN_AI_EVENTS[] = {
		"event_001.png",
		"event_002.png",
		"event_003.png",
		"event_004.png",
		"event_005.png",
		"event_006.png",
		"event_007.png",
		"event_008.png",
		"event_009.png",
		"event_010.png",
		"event_011.png",
		"event_012.png",
		"event_013.png",
		"event_014.png",
		"event_015.png",
		"event_016.png",
		"event_017.png",
		"event_018.png",
		"event_019.png",
		"event_020.png",
		"event_021.png",
		"event_022.png",
		"event_023.png",
		"event_024.png",
		"event_025.png",
		"event_026.png",
		"event_027.png",
		"event_028.png",
		"event_029.png",
		"event_030.png",
		"event_031.png",
		"event_032.png",
		"event_033.png",
		"event_034.png",
		"event_035.png",
		"event_036.png",
		"event_037.png",
		"event_038.png",
	};		

	/**
	 * These names write StoryEvents/ literally rather than joining PLOT_EVENT_DIR, so renaming
	 * that folder means editing both places.
	 */
	public static final String I_INTRO_DIALOG = "StoryEvents/I_beginning.png";
	/**
	 * Intro pictures are JPG files while the intro dialogs are PNG.
	 */
	public static final String I_INTRO_IMAGE = "StoryEvents/israeli_misc_005.jpg";
	public static final String P_INTRO_DIALOG = "StoryEvents/P_beginning.png";
	public static final String P_INTRO_IMAGE = "StoryEvents/pal_plot_intro.jpg";
	/**
	 * Plot-point dialog backgrounds, one for each side, in the same folder.
	 */
	public static final String I_PLOT_EVENT_DIALOG = "StoryEvents/I_plotpoints.png";
	public static final String P_PLOT_EVENT_DIALOG = "StoryEvents/P_plotpoints.png";
	/**
	 * Ending dialog backgrounds, one for each side.
	 */
	public static final String I_ENDING_EVENT_DIALOG = "StoryEvents/I_ending.png";
	public static final String P_ENDING_EVENT_DIALOG = "StoryEvents/P_ending.png";

	/**
	 * ###################################################################
	 * ## Mask + Progress History each side
	 * ###################################################################
	 */

	public static final String I_MASK = "I_interfaceMask.png";
	/**
	 * Interface masks come in one per side plus a neutral one.
	 */
	public static final String P_MASK = "P_interfaceMask.png";
	public static final String MASK_NEUTRAL = "InterfaceMask_neutral.png";
	public static final String MASK_NEUTRAL_8x6 = "InterfaceMask_neutral.png";
	/**
	 * A single progress-history image shared by both sides.
	 */
	public static final String PROGRESS_HIST = "progress_history.png";


	/**
	 * ###################################################################
	 * ## Advisors
	 * ###################################################################
	 */
	public static final String ADVISOR_PANEL_LIP = "advisors_1_lip.png";
	/**
	 * The lip image is shared by both sides, while the fade image has one version per side.
	 */
	public static final String I_ADVISOR_PANEL_FADE = "I_Advisors_2_fade.png";
	public static final String P_ADVISOR_PANEL_FADE = "P_advisors_2_fade.png";

	/**
	 * The dove box spans x 75 to 660 (75 + 585) and y 105 to 175 (105 + 70).
	 */
	public static final int ADVISOR_DOVE_X_POS = 75;
	public static final int ADVISOR_DOVE_Y_POS = 105;
	public static final int ADVISOR_DOVE_WIDTH = 585;
	public static final int ADVISOR_DOVE_HEIGHT = 70;
	/**
	 * The hawk box spans x 40 to 625 and y 25 to 95, ending 10 pixels above the dove box, so the
	 * two do not overlap.
	 */
	public static final int ADVISOR_HAWK_X_POS = 40;
	public static final int ADVISOR_HAWK_Y_POS = 25;
	public static final int ADVISOR_HAWK_WIDTH = 585;
	public static final int ADVISOR_HAWK_HEIGHT = 70;

	//Score Thermometer explanation
	public static final String SCORE_DIALOG_I = "Score/I_score_explaination.png";
	/**
	 * Score explanation dialogs, one per side, in the Score folder.
	 */
	public static final String SCORE_DIALOG_P = "Score/P_score_explaination.png";

	/**
	 * Both sides name the same inciting-incident dialog image.
	 */
	public static final String I_INCITING_INCEDENT = "incitingEvent_Dialog.png";
	public static final String P_INCITING_INCEDENT = "incitingEvent_Dialog.png";
	/**
	 * One JPG for each side, under StoryEvents/.
	 */
	public static final String I_INCEDENT_VIDEO = "StoryEvents/RTR1K3S7.jpg";
	public static final String P_INCEDENT_VIDEO = "StoryEvents/RTR1J8GD.jpg";

	/**
	 * Each city has an upper-case ID string paired with a dialog image file.
	 */
	public static final String E_JERUSALEM_ID = "EAST_JERUSALEM";
	public static final String E_JERUSALEM_DIALOG = "East_Jerusalem.png";
	public static final String GAZA_ID = "GAZA";
	public static final String GAZA_DIALOG = "Gaza.png";
	public static final String HAIFA_ID = "HAIFA";
	public static final String HAIFA_DIALOG = "Haifa.png";
	public static final String HEBRON_ID = "HEBRON";
	public static final String HEBRON_DIALOG = "Hebron.png";
	public static final String JENIN_ID = "JENIN";
	public static final String JENIN_DIALOG = "Jenin.png";
	public static final String JERICHO_ID = "JERICHO";
	public static final String JERICHO_DIALOG = "Jericho.png";
	public static final String JERUSALEM_ID = "JERUSALEM";
	public static final String JERUSALEM_DIALOG = "Jerusalem.png";
	public static final String RAMALLAH_ID = "RAMALLAH";
	public static final String RAMALLAH_DIALOG = "Ramallah.png";
	/**
	 * This is the only ID written with a hyphen, so a comparison by equals() must use this exact
	 * spelling.
	 */
	public static final String TEL_AVIV_ID = "TEL-AVIV";
	public static final String TEL_AVIV_DIALOG = "TLV.png";


	/**
	 * ###################################################################
	 * ## Folder for videos
	 * ###################################################################
	 */
	
	public static final String VIDEO_DIR = "impact/peacemaker/resources/video/";
	/**
	 * transient has no effect on a static field, since Java serialization never writes static
	 * fields. The field is non-final because the static block may replace it with TRAILER_VIDEO2.
	 */
	public static transient String TRAILER_VIDEO = "trailer.mp4";
	/**
	 * The replacement trailer name the static block switches to when the default file is not
	 * found.
	 */
	public static final String TRAILER_VIDEO2 = "trailer_noURL.mp4";
	/**
	 * Videos come in _P and _I pairs numbered 1 to 8 in the file names: intro, inciting incident,
	 * three plot points, win, and two losses.
	 */
	public static final String INTRO_VIDEO_P = "Palestine_1_Intro.mp4";
	public static final String INTRO_VIDEO_I = "Israel_1_Intro.mp4";
	public static final String INTRO_INCIDENT_P = "Palestine_2_Inciting.mp4";
	public static final String INTRO_INCIDENT_I = "Israel_2_Inciting.mp4";
	public static final String PLOT1_VIDEO_P = "Palestine_3_Plot1.mp4";
	public static final String PLOT1_VIDEO_I = "Israel_3_Plot1.mp4";
	public static final String PLOT2_VIDEO_P = "Palestine_4_Plot2.mp4";
	public static final String PLOT2_VIDEO_I = "Israel_4_Plot2.mp4";
	public static final String PLOT3_VIDEO_P = "Palestine_5_Plot3.mp4";
	public static final String PLOT3_VIDEO_I = "Israel_5_Plot3.mp4";
	public static final String LOSE1_VIDEO_I = "Israel_7_Lose1.mp4";
	public static final String LOSE1_VIDEO_P = "Palestine_7_Lose1.mp4";
	public static final String LOSE2_VIDEO_I = "Israel_8_Lose2.mp4";
	public static final String LOSE2_VIDEO_P = "Palestine_8_Lose2.mp4";
	public static final String WIN_VIDEO_I = "Israel_6_Win.mp4";
	public static final String WIN_VIDEO_P = "Palestine_6_Win.mp4";
	
	/**
	 * A single video with no per-side version.
	 */
	public static final String IG_SLATE = "IGSlate.mp4";


	/**
	 * Backgrounds for several dialogs. Load, save and display options share the options_interface
	 * folder.
	 */
	public static final String ACTORS_DIALOG = "dialogue_ActorsBook.png";
	public static final String OPTIONS_DIALOG = "options_interface/display_dialog.png";
	public static final String LOAD_DIALOG = "options_interface/load_dialog_bkg.png";
	public static final String SAVE_DIALOG = "options_interface/save_dialog_bkg.png";
	public static final String OPTIONS_SLIDER = "options_interface/slider_display.png";
	public static final String ERROR_DIALOG = "error_dialog.png";
	public static final String WARNING_DIALOG = "quit_dialog.png";


	/**
	 * ###################################################################
	 * ## Folder for Sound Effects et al
	 * ###################################################################
	 */

	public static final String SFX_DIR = "impact/peacemaker/resources/sound/sfx/";
	/**
	 * These sound folders end with '/', so a file name such as SFX_MOUSEOVER can be appended
	 * directly.
	 */
	public static final String MUSIC_DIR = "impact/peacemaker/resources/sound/music/";
	public static final String SFX_EVENT_DIR = "impact/peacemaker/resources/sound/events/";

	/**
	 * Sound effects are WAV files. The three click sounds are numbered variants.
	 */
	public static final String SFX_MOUSEOVER = "gui_MouseRoll_ST.wav";
	public static final String SFX_MOUSECLICK1 = "gui_MouseClick1_ST.wav";
	public static final String SFX_MOUSECLICK2 = "gui_MouseClick2_ST.wav";
	public static final String SFX_MOUSECLICK3 = "gui_MouseClick3_ST.wav";
	public static final String SFX_TARGET1 = "gui_RedDot_ST.wav";
	public static final String SFX_TARGET2 = "gui_WhiteDot_ST.wav";
	public static final String SFX_ANIMATE_IN = "gui_BranchOpen_ST.wav";
	public static final String SFX_ANIMATE_OUT = "gui_BranchClose_ST.wav";
	/**
	 * SFX_POPUP and SFX_SCREENSLIDE name the same file.
	 */
	public static final String SFX_POPUP = "gui_ScreenSlide_ST.wav";
	public static final String SFX_POPOUT = "gui_MenuClose_ST.wav";
	public static final String SFX_TIMEPASS = "gui_TimePass.wav";
	public static final String SFX_TABSWITCH = "gui_TabSwitch_ST.wav";
	public static final String SFX_SCREENSLIDE = "gui_ScreenSlide_ST.wav";

	/**
	 * Music is MP3: neutral, positive and negative loops for each side, plus a single credits
	 * track.
	 */
	public static final String MUSIC_NEUTRAL_P = "mus_LP_PA_Neutral_ST.mp3";
	public static final String MUSIC_NEUTRAL_I = "mus_LP_Isr_Neutral_ST.mp3";
	public static final String MUSIC_POSITIVE_P = "mus_LP_PA_Pos_ST.mp3";
	public static final String MUSIC_POSITIVE_I = "mus_LP_Isr_Pos_ST.mp3";
	public static final String MUSIC_NEGATIVE_P = "mus_LP_PA_Neg_ST.mp3";
	public static final String MUSIC_NEGATIVE_I = "mus_Lp_Isr_Neg_ST.mp3";
	public static final String MUSIC_CREDITS = "PeaceMaker_Lush.mp3";


	/**
	 * ###################################################################
	 * ## Scaling factor for 800 x 600 resolution
	 * ###################################################################
	 */
	public static final float RES_800x600_FACTOR = 0.78125f;

	/**
	 * ###################################################################
	 * ## Standard GUI elements
	 * ###################################################################
	 */

	public static final String RIGHT_ARROW = "ActionDialog_Arrow.png";
	/**
	 * The left arrow is a separate flipped image, not a run-time mirror of the right arrow.
	 */
	public static final String LEFT_ARROW = "ActionDialog_Arrow_flipped.png";

	/**
	 * Check, question-mark and X buttons in several sizes and colours.
	 */
	public static final String BUTTON_CHECK_FLAT = "Button_Check_flat.png";
	public static final String BUTTON_CHECK_SMALL = "Button_Check_small.png";
	public static final String BUTTON_CHECK = "Button_Check.png";
	public static final String BUTTON_QUESTIONMARK = "Button_questionmark.png";
	public static final String BUTTON_X_GREY = "Button_X_grey.png";
	public static final String BUTTON_X_SMALL = "Button_X_small.png";
	public static final String BUTTON_X_WHITE = "Button_X_white.png";
	public static final String BUTTON_X = "Button_X.png";


	/**
	 * ###################################################################
	 * ## End-report
	 * ###################################################################
	 */
	public static final String ENDREPORT_DIALOG = "EndReport_BKG.png";
	/**
	 * Background, score box and slider images for the end report.
	 */
	public static final String ENDREPORT_SCOREBOX = "EndReport_ScoreBox.png";
	public static final String ENDREPORT_SLIDER = "EndReport_Slider.png";

	/**
	 * ###################################################################
	 * ## Timeline + Map
	 * ###################################################################
	 */
	public static final String TIMELINE_DIR = COMMON_INTERFACE_DIR+"/timeline/";
	/**
	 * TIMELINE_DIR ends with '/', so this resolves to
	 * impact/peacemaker/resources/images/common/timeline/timelineBKG.png.
	 */
	public static final String TIMELINE_DIALOG = TIMELINE_DIR+"timelineBKG.png";
	public static final String TIMELINE_BULLET = TIMELINE_DIR+"timeline_bullet.png";
	/**
	 * One JPG per timeline period, each joined directly to TIMELINE_DIR.
	 */
	public static final String TIMELINE_1920_1948 = TIMELINE_DIR+"1920-1948.jpg";
	public static final String TIMELINE_1948 = TIMELINE_DIR+"1948.jpg";
	public static final String TIMELINE_1950s = TIMELINE_DIR+"1950s.jpg";
	public static final String TIMELINE_1967 = TIMELINE_DIR+"1967.jpg";
	public static final String TIMELINE_1968 = TIMELINE_DIR+"1968.jpg";
	public static final String TIMELINE_1968_1980 = TIMELINE_DIR+"1968-1980.jpg";
	public static final String TIMELINE_1982 = TIMELINE_DIR+"1982.jpg";
	public static final String TIMELINE_1987 = TIMELINE_DIR+"1987.jpg";
	public static final String TIMELINE_1990s = TIMELINE_DIR+"1990s.jpg";
	public static final String TIMELINE_1993 = TIMELINE_DIR+"1993.jpg";
	public static final String TIMELINE_1994 = TIMELINE_DIR+"1994.jpg";
	public static final String TIMELINE_2000 = TIMELINE_DIR+"2000.jpg";
	public static final String TIMELINE_2005 = TIMELINE_DIR+"2005.jpg";
	public static final String TIMELINE_2006 = TIMELINE_DIR+"2006.jpg";
	public static final String TIMELINE_2007 = TIMELINE_DIR+"2007.jpg";
	/**
	 * The zoom map lives in the timeline folder and has an _8x6 twin.
	 */
	public static final String ZOOM_DIALOG = TIMELINE_DIR+"MapZoom_Map.png";
	public static final String ZOOM_DIALOG_8x6 = TIMELINE_DIR+"MapZoom_Map_8x6.png";

	/**
	 * Zoom button images are bare names with no TIMELINE_DIR prefix, while their rollover images
	 * carry the full timeline path, so the two halves of each button resolve from different roots.
	 */
	public static final String ZOOM_BUTTON_OUT_I = "Isr_ZoomOUT.png";
	public static final String ZOOM_BUTTON_OUT_P = "Pal_ZoomOUT.png";
	public static final String ZOOM_BUTTON_OUT_RO = TIMELINE_DIR+"MapZoom_Button_outRO.png";
	public static final String ZOOM_BUTTON_IN_I = "Isr_ZoomIN.png";
	public static final String ZOOM_BUTTON_IN_P = "Pal_ZoomIN.png";
	public static final String ZOOM_BUTTON_IN_RO = TIMELINE_DIR+"MapZoom_Button_inRO.png";
	/**
	 * Country tag overlay for the zoom map.
	 */
	public static final String ZOOM_COUNTRYTAG = TIMELINE_DIR+"MapZoom_CountryTags.png";

	/**
	 * ###################################################################
	 * ## Credits
	 * ###################################################################
	 */			
	public static final String CREDITS_DIR = COMMON_INTERFACE_DIR+"/Credits/";
	/**
	 * CREDITS_DIR ends with '/', giving
	 * impact/peacemaker/resources/images/common/Credits/credits_bkg_lines.jpg here.
	 */
	public static final String CREDITS_DIALOG = CREDITS_DIR+"credits_bkg_lines.jpg";
	public static final String CREDITS_OVERLAY = CREDITS_DIR+"credits_logo_PM.png";
	public static final String CREDITS_BOTTOM_MASK = CREDITS_DIR+"credits_bottom_mask.png";
	/**
	 * Four credit pictures, each with an _8x6 twin.
	 */
	public static final String CREDITS_PIC_1 = CREDITS_DIR+"img_01.jpg";
	public static final String CREDITS_PIC_1_8x6 = CREDITS_DIR+"img_01_8x6.jpg";
	public static final String CREDITS_PIC_2 = CREDITS_DIR+"img_02.jpg";
	public static final String CREDITS_PIC_2_8x6 = CREDITS_DIR+"img_02_8x6.jpg";
	public static final String CREDITS_PIC_3 = CREDITS_DIR+"img_03.jpg";
	public static final String CREDITS_PIC_3_8x6 = CREDITS_DIR+"img_03_8x6.jpg";
	public static final String CREDITS_PIC_4 = CREDITS_DIR+"img_04.jpg";
	public static final String CREDITS_PIC_4_8x6 = CREDITS_DIR+"img_04_8x6.jpg";
	
	/**
	 * ###################################################################
	 * ## City bar
	 * ###################################################################
	 */		
	public static final String CITY_ROLLOVER_I = "city rollover 1.png";
	/**
	 * These file names contain spaces, unlike every other resource name here.
	 */
	public static final String CITY_ROLLOVER_P = "city rollover 2.png";
	
	/**
	 * ###################################################################
	 * ## Tutorial
	 * ###################################################################
	 */	
	public static final String TUTORIAL_PATH = COMMON_INTERFACE_DIR + "/tutorial/";
	/**
	 * TUTORIAL_PATH ends with '/', so TUTORIAL_1 resolves to
	 * impact/peacemaker/resources/images/common/tutorial/01_opening.jpg. The numeric prefixes 01
	 * to 12 keep the pages in order.
	 */
	public static final String TUTORIAL_BKG = TUTORIAL_PATH + "Tutorial_BKG.png";
	public static final String TUTORIAL_1 = TUTORIAL_PATH + "01_opening.jpg";
	public static final String TUTORIAL_2 = TUTORIAL_PATH + "02_cities.jpg";
	public static final String TUTORIAL_3 = TUTORIAL_PATH + "03_ai.jpg";
	public static final String TUTORIAL_4 = TUTORIAL_PATH + "04_groups.jpg";
	public static final String TUTORIAL_5 = TUTORIAL_PATH + "05_polls.jpg";
	public static final String TUTORIAL_6 = TUTORIAL_PATH + "06_score.jpg";
	public static final String TUTORIAL_7 = TUTORIAL_PATH + "07_actionBar.jpg";
	public static final String TUTORIAL_8 = TUTORIAL_PATH + "08_actionMenu.jpg";
	public static final String TUTORIAL_9 = TUTORIAL_PATH + "09_advisors.jpg";
	public static final String TUTORIAL_10 = TUTORIAL_PATH + "10_feedback.jpg";
	public static final String TUTORIAL_11 = TUTORIAL_PATH + "11_thermometer.jpg";
	public static final String TUTORIAL_12 = TUTORIAL_PATH + "12_closing.jpg";

	/**
	 * ###################################################################
	 * ## Installers
	 * ###################################################################
	 */		
	public static final String ICON = COMMON_INTERFACE_DIR + "/installer/launch_icon_sm.png";
	/**
	 * Splash, register screen and rollover images share the installer subfolder of
	 * COMMON_INTERFACE_DIR.
	 */
	public static final String ICON_SPLASH = COMMON_INTERFACE_DIR + "/installer/splashPage.png";
	public static final String REGISTER_SCREEN = COMMON_INTERFACE_DIR + "/installer/demoScreen.png";
	public static final String REGISTER_ROLLOVER = COMMON_INTERFACE_DIR + "/installer/demo_button_over.png";


	/**
	 * These are assigned only by the static block below. They stay null until class initialization
	 * finishes, and because they are not final any code may reassign them afterwards.
	 */
	public static String PROTECTION_DIR;
	public static String PROTECTION_OLD_DIR;
	public static String LOG_DIR;
	public static String SAVE_DIR;
	public static String TEMP_DIR;
	/**
	 * Starts true and is set to false only in the fallback branch, so true means the shared folder
	 * already existed or was created. It does not test operating-system privileges.
	 */
	public static boolean IS_ADMIN = true;

	/**
	 * Nested enums are implicitly static, so the modifier changes nothing. These are the three
	 * values MODE can hold, and MODE starts at TUTORIAL.
	 */
	public static enum Mode {
		TUTORIAL,
		DEMO,
		FULL
	}
	static {
		//This code attempts to set the hidden directory to the all-users directory. If this fails,
		//		it defaults to the user home.
		String[] users = { "All Users", "Shared" };
		// The static block runs once, when the class is initialized, after every field initializer
		// above in textual order. It must stay below TRAILER_VIDEO's declaration: reading it
		// earlier by simple name is an illegal forward reference, and an initializer placed after
		// the block would undo the trailer swap.
		PROTECTION_DIR = System.getProperty("user.home");
		// Guarantees a trailing separator, so "/home/u" becomes "/home/u/" before candidate
		// folders are appended.
		if(!PROTECTION_DIR.endsWith(File.separator)) { PROTECTION_DIR += File.separator; }
		// Tries "All Users" and then "Shared" and stops at the first one that exists. For example,
		// with home /Users/u and /Users/u/../Shared/ present, PROTECTION_DIR becomes
		// /Users/u/../Shared/, with the '..' kept in the string.
		for(int i = 0; i < users.length; i++) {
			File test = new File(PROTECTION_DIR+".."+File.separator+users[i]+File.separator);
			// A plain file with the candidate's name does not count, because isDirectory() is also
			// required.
			if(test.exists() && test.isDirectory())
			{
				// If neither candidate exists, this never runs and PROTECTION_DIR stays the home
				// path with its trailing separator.
				PROTECTION_DIR += ".."+File.separator+users[i]+File.separator;
				break; // Found the proper user
			}
		}
		// The old directory is derived before the .igpm suffix is added, so both share one base.
		// The example above gives a PROTECTION_DIR of /Users/u/../Shared/.igpm.
		PROTECTION_OLD_DIR = PROTECTION_DIR + ".PeaceMaker";
		PROTECTION_DIR += ".igpm";
		// notExist records that creation was attempted in this run. The hiding step checks it.
		File protectionDir = null;
		boolean notExist = false;
		try
		{
			protectionDir = new File(PROTECTION_DIR);
			// If the path already exists (even as a plain file), creation and hiding are both
			// skipped and IS_ADMIN stays true.
			if(!protectionDir.exists()) { // Is the directory actually there?
				notExist = true;
				// mkdir creates only the last path component. It returns false if the parent is
				// missing, access is denied or creation fails, and the Exception thrown here jumps
				// to the fallback catch below.
				if(!protectionDir.mkdir())
				{ 
					throw new Exception();
				}

				// Hiding has its own catches, so any Error or Exception here stops only the
				// hiding. The new folder is kept and IS_ADMIN stays true.
				try { // Only do this if needed, and needed only after creation.
					// A fixed Windows path, where "\\" in the Java string is one backslash. Where
					// no such file exists, the hiding step is skipped silently.
					String cmdA = "C:\\WINDOWS\\System32\\ATTRIB.EXE";
					if(notExist && new File(cmdA).exists())
					{
						// Passing an argument array to exec avoids tokenizing a command string, so
						// a path containing a space, as "All Users" does, stays one argument. +H
						// sets the hidden attribute.
						String[] attribCmd = new String[]{cmdA, "+H", PROTECTION_DIR};
						// waitFor holds class initialization until the command exits. Its exit
						// code is ignored.
						Runtime.getRuntime().exec(attribCmd).waitFor();
					}
				}
				catch(Error e) {
					// Hiding the directory is optional
				}
				catch(Exception f) { 
					// Hiding the directory is optional
				}
			}
		}
		catch(Exception e) { // Fall back to the user home
			// The fallback rebuilds both directory strings from the home directory, discarding any
			// shared-folder choice. It creates nothing and marks IS_ADMIN false.
			PROTECTION_DIR = System.getProperty("user.home");
			if(!PROTECTION_DIR.endsWith(File.separator)) { PROTECTION_DIR += File.separator; }
			PROTECTION_OLD_DIR = PROTECTION_DIR + ".PeaceMaker";
			PROTECTION_DIR += ".igpm";
			IS_ADMIN = false;
		}

		// The chosen directories and the IS_ADMIN flag are printed to standard output on every
		// start.
		System.out.println("Setting protection directory to: "+PROTECTION_DIR);
		System.out.println("Setting old protection directory to: "+PROTECTION_OLD_DIR);
		System.out.println("Is admin: "+IS_ADMIN);

		// Home plus a fixed folder name plus a separator, so SAVE_DIR always ends with a
		// separator. It is not created here.
		SAVE_DIR = System.getProperty("user.home");
		if(!SAVE_DIR.endsWith(File.separator)) { SAVE_DIR += File.separator; }
		SAVE_DIR += "PeaceMaker"+File.separator;
		System.out.println("Setting save directory to: "+SAVE_DIR);
		// The working directory, not the home directory, is the base for the temp path.
		TEMP_DIR = System.getProperty("user.dir");
		if(!TEMP_DIR.endsWith(File.separator)) { TEMP_DIR += File.separator; }
		// Both branches end in lib/data/: "/app" gives "/app/lib/data/", and "/app/lib" gives the
		// same "/app/lib/data/".
		if(TEMP_DIR.endsWith("lib"+File.separator)) { TEMP_DIR += "data"+File.separator; }
		else { TEMP_DIR += "lib"+File.separator+"data"+File.separator; }
		// Checks TEMP_DIR plus "trailer.mp4", not VIDEO_DIR. If the file is absent, every later
		// reader of TRAILER_VIDEO gets TRAILER_VIDEO2 instead.
		if(!new File(TEMP_DIR+TRAILER_VIDEO).exists()) 
		{// Use the alternate trailer when the default one is missing
			// The switch is reported on standard error, followed by the new trailer name.
			System.err.println("trailer switched for 3rd party");
			TRAILER_VIDEO = TRAILER_VIDEO2;
			System.err.println(TRAILER_VIDEO);
		}
		System.out.println("Setting temp directory to: "+TEMP_DIR);
		// Two levels above TEMP_DIR: for "/app/lib/data/" this is "/app/lib/data/../../", which
		// the file system treats as /app/. The string itself is not normalized.
		LOG_DIR = (TEMP_DIR + ".." + File.separator + ".." + File.separator); 
	}
}
