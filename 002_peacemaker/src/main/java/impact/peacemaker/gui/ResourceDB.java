/*
 * Loads and holds the images and fonts used by the user interface, all read from class-path
 * resources through the static loadImage method. Static helpers build resource paths from a common
 * image folder or from a role folder. loadInitial fills the start-menu, credits and dialog-button
 * fields, and load fills the map, menu and dialog fields for the chosen role. Both pick
 * per-resolution file variants from UserConfigSettings, so a role-based lookup only resolves once
 * load has set roleDir. The font fields are set once, when the class is initialised.
 */
package impact.peacemaker.gui;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Transparency;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class ResourceDB {
	
	/**
	 * Path is a full class-path resource path, passed unchanged to loadImage, so the same
	 * missing-file and extension fallbacks apply.
	 */
	public static Image getImage(String path) {
		return loadImage(path);
	}

	/**
	 * Resolves the name under the current role folder, so it depends on load having set roleDir
	 * first.
	 */
	public static Image getRoleImage(String name) {
		return role(name);
	}

	/**
	 * Looks up by name in the cache built by load for the current role; actionCache stays null
	 * until load has run.
	 */
	public Image getActionImage(String name){
		return actionCache.getImage(name);
	}
	
	/**
	 * Same lookup pattern as getActionImage, but uses the feedback-event cache that load fills
	 * from the role's feedback event list.
	 */
	public Image getFeedbackEventImage(String name){
		return feedbackEventCache.getImage(name);
	}
	
	/**
	 * A missing name is reported on stderr and answered with the image of an empty ImageIcon
	 * rather than null, so callers can draw the result without a null check.
	 */
	public Image getAIEventImage(String name){
		if(aiEventCache.getImage(name) == null){
			System.err.println("Image not found: " + name);
			return new ImageIcon().getImage();
		}
		// Looks the name up again instead of reusing the first result, so the cache is asked twice
		// per successful call.
		return aiEventCache.getImage(name);
	}
    
	/**
	 * Loads the image of a story event from the role's StoryEvents folder.
	 * @param name the name of the event
	 * @return the image associated with the event
	 */
	public Image getPlotEventImage(String name){
		// Goes through role(), so a name like "x.jpg" becomes roleDir + "/StoryEvents/x.jpg" and
		// gets the extension fallback of loadImage.
		return role("StoryEvents/" + name);
    }

	/**
	 * Converts image into a compatible one for the graphics object to render.
	 * @param image the image to alter
	 * @return the altered image
	 */
    private static Image makeCompatible(Image image) {
        // Stays null until the copy is drawn; if any step throws, the catch returns the original
        // image instead.
        Image compatibleImage = null;
        Graphics g;
        // A negative width or height means the image's size is not yet known, so there is nothing
        // to copy into and the original is handed back unchanged.
        if (image.getWidth(null) < 0 || image
                                  .getHeight(null) < 0) {
            return image;
        }
        try {
        	// Uses the default configuration of the default screen device, so the copy matches the
        	// primary display's pixel layout.
        	GraphicsConfiguration graphicsconfiguration =
                GraphicsEnvironment.getLocalGraphicsEnvironment().
                getDefaultScreenDevice().
                getDefaultConfiguration();
        	// TRANSLUCENT keeps per-pixel alpha, so transparent parts of PNG sources stay
        	// transparent in the copy.
        	compatibleImage = graphicsconfiguration.
        		createCompatibleImage
        		(image.getWidth(null),
        				image.getHeight(null),
        				Transparency.TRANSLUCENT);
        	// Draws the source at the origin onto the blank image of the same size, copying it
        	// pixel for pixel.
        	g = compatibleImage.getGraphics();
        	g.drawImage(image, 0, 0, null);
        	// Releases the Graphics obtained just above; the copy is complete once drawImage
        	// returns.
        	g.dispose();        	
        }
        catch(Exception e) {
        	e.printStackTrace();
        	// On any failure, for example when no local screen is available, the caller still gets
        	// a usable image: the original one.
        	return image;
        }
        return compatibleImage;
    }
    
    public static Image loadMapImage(String path){
    	// Map images are looked up under commonDir, not under the role folder, so both roles share
    	// the same map files.
    	return loadImage(commonDir + "/" + path);
    }
    
    public Image getNightImage(){
    	// Null until load has run at a supported resolution.
    	return mapNightImage;
    }
	
    /**
     * Loads an image from the class path.
     * @param path the name of the image file
     * @return the loaded image, or null if it could not be found or opened
     */
    public static final Image loadImage(String path) {
    	ImageIcon uneditedImage = null;
    	// Only resourcePath is rewritten; path is kept as given so error messages show what the
    	// caller asked for.
    	String resourcePath = path;
    	
    	// sometimes path ends with .png.png, change to just .png
    	if(path.endsWith(".png.png")){
    		// Cuts the last four characters, e.g. "a/map.png.png" (13 chars) becomes "a/map.png"
    		// (9 chars).
    		resourcePath = resourcePath.substring(0, resourcePath.length()-4);
    	}
    	
    	try{
    		// Resolves against the class loader of this class, so the path is relative to the
    		// class-path root and has no leading slash.
    		URL img_url = (ResourceDB.class.getClassLoader().getResource(resourcePath));
    		if(img_url == null){
    			// sometimes pathes given have the wrong extension and need to be changed to .png
    			String pngPath = resourcePath.substring(0, resourcePath.length()-4) + ".png";
    			img_url = ResourceDB.class.getClassLoader().getResource(pngPath);
    		}
    		if(img_url == null){
    			System.err.println("Image: "+path+" could not be found");
    			// Null is returned after both the given name and its .png variant are missing;
    			// callers that store the result keep a null field.
    			return null;
    		}
    		// The ImageIcon constructor starts loading the image from the URL; its load status is
    		// checked below.
    		uneditedImage = new ImageIcon(img_url);
    	} catch(Exception e){
    		System.err.println(path+" could not be opened");
    		e.printStackTrace();
    		// Any exception while resolving or opening the resource is printed and turned into a
    		// null result instead of reaching the caller.
    		return null;
    	}
    	// Polls the load status until it is no longer LOADING; a status of ERRORED is reported on
    	// stderr, but the loop ends and the icon's image is still returned.
    	int status = uneditedImage.getImageLoadStatus();
        while( status == MediaTracker.LOADING ) {
            status = uneditedImage.getImageLoadStatus();
            if( status == MediaTracker.ERRORED ){
            	System.err.println("Error loading image: " + path);
            }
        }
        // Returns the icon's underlying Image without passing it through makeCompatible.
        return uneditedImage.getImage();
	}

	/**
	 * Set only by load, to one of two role folders; role() prefixes every path with it, so role
	 * lookups made before load start with the text "null".
	 */
	static String roleDir = null;

    public static Image role(String path) {
    	// Joins the folder and path with a slash, e.g. "Score/I_score.png" gives roleDir +
    	// "/Score/I_score.png".
    	return loadImage(roleDir + "/" + path);
    }

    /**
     * Root for images shared by both roles; loadMapImage and common() both prefix paths with it.
     */
    static String commonDir = "impact/peacemaker/resources/images/common";

    public static Image common(String path) {
    	// Same lookup as loadMapImage: the path is resolved under commonDir.
    	return loadImage(commonDir + "/" + path);
    }

    /**
     * Both fonts stay null if their file fails to parse or read; the catches below only print the
     * error.
     */
    static Font fTrebucFont = null;
    static Font fAgencyFbFont = null;
    
    static {
    	// Runs once, when the class is first initialised. Font.createFont returns a font of size
    	// 1, so callers need deriveFont to get a usable size. try-with-resources closes the stream
    	// whether or not parsing succeeds.
    	try (InputStream in = ResourceDB.class.getClassLoader().getResource("impact/peacemaker/resources/fonts/trebuc.ttf").openStream()) {
    		fTrebucFont = Font.createFont(Font.TRUETYPE_FONT, in);
    	} catch(FontFormatException ffe) {
    		System.err.println("Error loading Trebuchet Font!");
    		ffe.printStackTrace();
    	} catch(IOException ioe) {
    		System.err.println("Error loading Trebuchet Font!");
    		ioe.printStackTrace();
    	}
    	// Loaded the same way as the first font, and separately from it, so a failure here leaves
    	// fAgencyFbFont null without affecting fTrebucFont.
    	try (InputStream in = ResourceDB.class.getClassLoader().getResource("impact/peacemaker/resources/fonts/AGENCYR.TTF").openStream()) {
    		fAgencyFbFont = Font.createFont(Font.TRUETYPE_FONT, in);
    	} catch(FontFormatException ffe) {
    		System.err.println("Error loading Agency Font!");
    		ffe.printStackTrace();
    	} catch(IOException ioe) {
    		System.err.println("Error loading Agency Font!");
    		ioe.printStackTrace();
    	}
    }
    
    // Choose character into role == initial menu
    Image startScreenImage = null;
    /**
     * These start-menu, credits and button fields are package-visible and stay null until
     * loadInitial assigns them.
     */
    Image langScreenImage = null;
    Image startMapImage = null;
    Image playAsImage = null;
    Image difficultyImage = null;
    Image startScreenItemRollover = null;
    Image startScreenItemIcon = null;
    Image rightArrow = null;
    Image leftArrow = null;
    Image buttonCheck = null;
    Image buttonCheckFlat = null;
    Image buttonCheckSmall = null;
    Image buttonCheckQM = null;
    Image buttonX = null;
    Image buttonXGrey = null;
    Image buttonXSmall = null;
    Image buttonXWhite = null;
    
    /**
     * Not assigned by any method of this class.
     */
    Image currentMapImage = null;
    
    // views/use of map
    Image mapImage = null;
    /**
     * Set by load together with mapImage, in the file variant that matches the configured
     * resolution.
     */
    Image mapNightImage = null;
    Image clockImage = null;
    Image aboutImage = null;
    Image ballImage = null;
    Image exitButtonImage = null;
    Image vertMenuImage = null;
    Image endreportDialog = null;
    Image endreportScorebox = null;
    Image endreportSlider = null;
    Image timelineDialog = null;
    Image timelineSlider = null;
    Image zoomDialog = null;
    Image zoomButton = null;
    Image zoomButtonIn = null;

    Image creditsBackground = null;
    Image creditsOverlay = null;
    Image creditsBottomMask = null;
    Image creditsPic1 = null;
    Image creditsPic2 = null;
    Image creditsPic3 = null;
    Image creditsPic4 = null;
    
    Image mask = null;
    Image maskNeutral = null;

    Image incident = null;
    Image incitingVidBackground = null;
    // Images for the horizontal menus
    Image horizMenuImage1 = null;
    /**
     * The four menu images are filled in the same order by both role branches of load: security or
     * military actions, political, construction, options.
     */
    Image horizMenuImage2 = null;
    Image horizMenuImage3 = null;
    Image horizMenuImage4 = null;
    
    // Images that pop from the horizontal dockmenus
    Image approvalImage = null;
    Image pollsImage = null;
    Image groupsImage = null;
    /**
     * Filled from each role's "Book" and "Actors" folders in load, alongside the front images.
     */
    Image pollsImageBack = null; // signifies the reverse of the scrapbook
    Image groupsImageBack = null;

    // Warning for quit while playing
    Image warningDialog = null;
    Image errorDialog = null;
    
    //actions push down dialog
    Image actionDialogue1 = null;
    Image actionDialogue2 = null;
    Image eventDialogue = null;
    Image plotDialogue = null;
    Image endingDialogue = null;
    Image blackEventDialogue = null;
    Image introDialog = null;
    Image introImage = null;
    
    //actors dialog
    Image actorsDialog = null;
    
    //score dialog
    Image scoreDialog = null;
    
    //progress timeline
    Image progressHist = null;
    
    //Advisors panel
    Image advisorPanelLip = null; 
    Image advisorPanelFade = null;
    
    //Options panel
    Image optionsDialog = null;
    
    //Load panel
    Image loadDialog = null;
    
    //Save panel
    Image saveDialog = null;
    
    //Tutorial panel
    Image tutorialDialog = null;
    
    //Slider
    Image sliderNoChange = null;
    Image sliderMovedUp = null;
    Image sliderMovedDown = null;
    
    //Cities to be shown at low zoom level
    Image afula = null;
    Image beersheva = null;
    Image bethlehem = null;
    Image e_jer = null;
    Image gaza = null;
    Image haifa = null;
    Image hadera = null;
    Image hebron = null;
    Image jenin = null;
    Image jericho = null;
    Image jerusalem = null;
    Image kfarsava = null;
    Image nablus = null;
    Image negev = null;
    Image netanya = null;
    Image qalqilye = null;
    Image rafah = null;
    Image ramallah = null;
    Image telaviv = null;
    Image tulkarm = null;
    /**
     * Keys are upper-case city names, with "TEL-AVIV" hyphenated. load fills it, and a value is
     * null when its file could not be loaded. Calling load again replaces the existing keys rather
     * than adding duplicates.
     */
    Map<String, Image> fNameToCity = new HashMap<String, Image>();
    
    /**
     * Not read or written by any method of this class.
     */
    private String []fDayNightCache = null;
    
    /**
     * Created in load once the role is known; until then every cache field is null and the lookup
     * getters above would fail.
     */
    ImageCache actionCache = null;
    ImageCache feedbackEventCache = null;
    ImageCache aiEventCache = null;
    ImageCache plotEventCache = null;
    
    /**
     * Load common and role independent images
     */
    public void loadInitial() {
        // Asks the JVM to collect garbage before a batch of large images is loaded.
        System.gc();

        // Only 800x600 and 1024x768 have file variants; any other resolution falls through to
        // default and leaves these fields null.
        switch (UserConfigSettings.getInstance().getResolution()) {
	        case res800x600:
	            // load all initial images for the 800x600 setting
	            startScreenImage = loadImage("impact/peacemaker/resources/images/Starting_Menu/openingscreen_BKG_8x6.png");
	            langScreenImage = loadImage("impact/peacemaker/resources/images/Starting_Menu/Languages_BKG_8x6.png");
	            startMapImage = loadImage("impact/peacemaker/resources/images/Starting_Menu/play_as_bkg_8x6.png");
	            creditsPic1 = loadImage("impact/peacemaker/resources/images/common/Credits/img_01_8x6.jpg");
	            creditsPic2 = loadImage("impact/peacemaker/resources/images/common/Credits/img_02_8x6.jpg");
	            creditsPic3 = loadImage("impact/peacemaker/resources/images/common/Credits/img_03_8x6.jpg");
	            creditsPic4 = loadImage("impact/peacemaker/resources/images/common/Credits/img_04_8x6.jpg");
	    		// Both resolutions use the same neutral mask file.
	    		maskNeutral = common("InterfaceMask_neutral.png");
	            break;
	    	case res1024x768:
	    	    // load all initial images for the 1024x768 setting
	            startScreenImage = loadImage("impact/peacemaker/resources/images/Starting_Menu/openingscreen_BKG.png");
	            langScreenImage = loadImage("impact/peacemaker/resources/images/Starting_Menu/Languages_BKG.png");
	            startMapImage = loadImage("impact/peacemaker/resources/images/Starting_Menu/play_as_bkg.png");
	            creditsPic1 = loadImage("impact/peacemaker/resources/images/common/Credits/img_01.jpg");
	            creditsPic2 = loadImage("impact/peacemaker/resources/images/common/Credits/img_02.jpg");
	            creditsPic3 = loadImage("impact/peacemaker/resources/images/common/Credits/img_03.jpg");
	            creditsPic4 = loadImage("impact/peacemaker/resources/images/common/Credits/img_04.jpg");
			    maskNeutral = common("InterfaceMask_neutral.png");
	            break;
        	default:
        		break;
        	}
        
        // From here on the images do not depend on resolution and are loaded on every call.
        creditsBackground = loadImage("impact/peacemaker/resources/images/common/Credits/credits_bkg_lines.jpg");
        creditsOverlay = loadImage("impact/peacemaker/resources/images/common/Credits/credits_logo_PM.png");
        creditsBottomMask = loadImage("impact/peacemaker/resources/images/common/Credits/credits_bottom_mask.png");
        
        startScreenItemIcon = loadImage("impact/peacemaker/resources/images/Starting_Menu/openingscreen_bullet.png");  
        startScreenItemRollover = loadImage("impact/peacemaker/resources/images/Starting_Menu/openingscreen_bulletRO.gif");  
        
        playAsImage = loadImage("impact/peacemaker/resources/images/Starting_Menu/play_as.png");
        difficultyImage = loadImage("impact/peacemaker/resources/images/Starting_Menu/play_as_difficulty.png");
        
       
        // Only the load dialog is needed before a role is chosen; the save and options dialogs are
        // loaded later, by load.
        loadDialog = common("options_interface/load_dialog_bkg.png");
        
        warningDialog = common("quit_dialog.png");
        errorDialog = common("error_dialog.png");
        
        rightArrow = common("ActionDialog_Arrow.png");
        leftArrow = common("ActionDialog_Arrow_flipped.png");
        
        buttonCheck = common("Button_Check.png");
        buttonCheckFlat = common("Button_Check_flat.png");
        buttonCheckSmall = common("Button_Check_small.png");
        buttonCheckQM = common("Button_questionmark.png");

        buttonX = common("Button_X.png");
        buttonXGrey = common("Button_X_grey.png");
        buttonXSmall = common("Button_X_small.png");
        buttonXWhite = common("Button_X_white.png");
    }

    
    /**
     * Load all role dependent user interface gfx.
     *
     */
    public void load(final String roleName) {
        // Asks the JVM to collect garbage before the role-specific images are loaded.
        System.gc();
        try {
        	// roleDir has to be set before any role() call below. Any name other than the exact
        	// Israeli role string selects the Palestinian folder here; unknown names are rejected
        	// later in this method.
        	if("Israeli Prime Minister".equals(roleName)) {
        		roleDir = "impact/peacemaker/resources/images/Interface_Israeli";
			} else {
				roleDir = "impact/peacemaker/resources/images/Interface_Palestinian";
			}
        	
        	// Same resolution split as in loadInitial; an unsupported resolution leaves mapImage,
        	// mapNightImage and zoomDialog unchanged.
        	switch (UserConfigSettings.getInstance().getResolution()) {
	        	case res800x600:
	                // load all map images for the 800x600 setting (which are all 8x6.png)
	        		mapImage = loadMapImage("MapSequence/map_new_8x6.png");
	                mapNightImage = loadMapImage("MapSequence/map_night_8x6.png");
	        		zoomDialog = loadImage("impact/peacemaker/resources/images/common/timeline/MapZoom_Map_8x6.png");
	                break;
	        	case res1024x768:
	                // load all map images for the 1024x768 setting
	            	mapImage = loadMapImage("MapSequence/map_new.png");
	                mapNightImage = loadMapImage("MapSequence/map_night.png");
	        		zoomDialog = loadImage("impact/peacemaker/resources/images/common/timeline/MapZoom_Map.png");
	                break;
	        	default:
	        		break;
        	}
        	
    		// These shared dialogs come from commonDir and do not depend on the role or the
    		// resolution.
    		System.out.println("LOADING USER INTERFACE");
            clockImage = common("advance_a_day.png");
            aboutImage = common("about_dialog.png");
            // forward/backward actions push down dialog
            actionDialogue1 = common("ActionDialog.png");
            // Both action dialog fields are loaded from the same file.
            actionDialogue2 = common("ActionDialog.png");
            eventDialogue = common("Event.png");        
            blackEventDialogue = common("BlackEvent.png");
            actorsDialog = common("dialogue_ActorsBook.png");
            progressHist = common("progress_history.png");
            advisorPanelLip = common("advisors_1_lip.png");
            
            sliderNoChange = loadImage("impact/peacemaker/resources/images/common/Slider/NoChange.png");
        	sliderMovedUp = loadImage("impact/peacemaker/resources/images/common/Slider/MovedUp.gif");
        	sliderMovedDown = loadImage("impact/peacemaker/resources/images/common/Slider/MovedDown.gif");
            
        	//cities
        	e_jer = loadImage("impact/peacemaker/resources/images/common/cities/East_Jerusalem.png");
        	gaza = loadImage("impact/peacemaker/resources/images/common/cities/Gaza.png");
        	haifa = loadImage("impact/peacemaker/resources/images/common/cities/Haifa.png");
        	hebron = loadImage("impact/peacemaker/resources/images/common/cities/Hebron.png");
        	jenin = loadImage("impact/peacemaker/resources/images/common/cities/Jenin.png");
        	jericho = loadImage("impact/peacemaker/resources/images/common/cities/Jericho.png");
        	jerusalem = loadImage("impact/peacemaker/resources/images/common/cities/Jerusalem.png");
        	ramallah = loadImage("impact/peacemaker/resources/images/common/cities/Ramallah.png");
        	telaviv = loadImage("impact/peacemaker/resources/images/common/cities/TLV.png");
            
        	// Registers each city image under the key that callers of getCityResources look up.
        	fNameToCity.put("EAST_JERUSALEM", e_jer);
			fNameToCity.put("GAZA", gaza);
			fNameToCity.put("HAIFA", haifa);
			fNameToCity.put("HEBRON", hebron);
			fNameToCity.put("JENIN", jenin);
			fNameToCity.put("JERICHO", jericho);
			fNameToCity.put("JERUSALEM", jerusalem);
			fNameToCity.put("RAMALLAH", ramallah);
			fNameToCity.put("TEL-AVIV", telaviv);
			
            optionsDialog = common("options_interface/display_dialog.png");
            saveDialog = common("options_interface/save_dialog_bkg.png");
            tutorialDialog = loadImage("impact/peacemaker/resources/images/common/tutorial/Tutorial_BKG.png");
            
            endreportDialog = common("EndReport_BKG.png");
            endreportSlider = common("EndReport_Slider.png");
            endreportScorebox = common("EndReport_ScoreBox.png");
            
            timelineDialog = loadImage("impact/peacemaker/resources/images/common/timeline/timelineBKG.png");
            timelineSlider = loadImage("impact/peacemaker/resources/images/common/timeline/timeline_bullet.png");
            
            // Exact string match on the role name; this must agree with the check that set roleDir
            // above, or role() would read from the other role's folder.
            if ("Israeli Prime Minister".equals(roleName)) {
            	System.out.println("Loading ISRAELI images");
            	// Israeli files carry an "I_" prefix; the Palestinian branch uses "P_" for most
            	// files, or plain names for its action menus.
            	scoreDialog = role("Score/I_score_explaination.png");
            	
            	switch (UserConfigSettings.getInstance().getResolution()) {
	    	    	case res800x600:
	    	    		pollsImage = role("Book/I_pollmenu_front_8x6.png");
	    	        	pollsImageBack = role("Book/I_pollmenu_back_8x6.png");
	    	        	groupsImage = role("Actors/I_actormenu_front_8x6.png");
	    	        	groupsImageBack = role("Actors/I_actormenu_back_8x6.png");
	    	        	approvalImage = role("Score/I_score_8x6.png");
	    	        	vertMenuImage = role("ActionsMenu/I_actionbar_8x6.png");
	    	        	horizMenuImage1 = role("ActionsMenu/I_security_actions_8x6.png");
	    	        	horizMenuImage2 = role("ActionsMenu/I_political_actions_8x6.png");
	    	        	horizMenuImage3 = role("ActionsMenu/I_construction_actions_8x6.png");
	    	        	horizMenuImage4 = role("ActionsMenu/I_options_actions_8x6.png");
	    	            break;
	    	    	case res1024x768:
	    	    		//Scrapbook
	    	        	pollsImage = role("Book/I_pollmenu_front.png");
	    	        	pollsImageBack = role("Book/I_pollmenu_back.png");
	    	        	groupsImage = role("Actors/I_actormenu_front.png");
	    	        	groupsImageBack = role("Actors/I_actormenu_back.png");
	    	        	approvalImage = role("Score/I_score.png");
	    	        	vertMenuImage = role("ActionsMenu/I_actionbar.png");
	    	        	horizMenuImage1 = role("ActionsMenu/I_security_actions.png");
	    		        horizMenuImage2 = role("ActionsMenu/I_political_actions.png");
	    		        horizMenuImage3 = role("ActionsMenu/I_construction_actions.png");
	    		        horizMenuImage4 = role("ActionsMenu/I_options_actions.png");
	    	            break;
	            	default:
	            		break;
            	}
                	
                // Zoom buttons, mask and story images come from the role folder because each role
                // has its own artwork.
                zoomButton = role("Isr_ZoomOUT.png");
                zoomButtonIn = role("Isr_ZoomIN.png");
                
                introDialog = role("StoryEvents/I_beginning.png");
                introImage = role("StoryEvents/israeli_misc_005.jpg");
                
                //Dialog that covers the view when using certain options 
                mask = role("I_interfaceMask.png");
                //The incident that starts the Peacemaker timeline no matter what choices are made.
                incident = common("incitingEvent_Dialog.png");
                incitingVidBackground = role("StoryEvents/RTR1K3S7.jpg");
                
                // Cache actions
                actionCache = new ImageCache(true, "Actions", this);
                // Each cache is built with this instance and then filled from the role's list in
                // Config; replacing the field drops the cache built by an earlier load call.
                actionCache.add(Config.ISRAELI_ACTIONS);
                
    			//	Cache AI
    			aiEventCache = new ImageCache(true, "AI", this);
    			aiEventCache.add(Config.ISRAELI_AI_EVENTS);

    			// The story event images are not cached
    			plotEventCache = new ImageCache(false, "StoryEvents", this);
    			
    			//	Cache feedback
    			feedbackEventCache = new ImageCache(true, "Feedback", this);
    			feedbackEventCache.add(Config.ISRAELI_FEEDBACK_EVENTS);
    			
    			// This plot/ending dialog
				plotDialogue = role("StoryEvents/I_plotpoints.png");
				endingDialogue = role("StoryEvents/I_ending.png");
				
				advisorPanelFade = role("I_Advisors_2_fade.png"); 
            	
            } else if ("Palestinian President".equals(roleName)) {
            	System.out.println("Loading PALESTINIAN images");
            	scoreDialog = role("Score/P_score_explaination.png");
            	switch (UserConfigSettings.getInstance().getResolution()) {
	    	    	case res800x600:
	    	    		pollsImage = role("Book/P_pollmenu_front_8x6.png");
	    	        	pollsImageBack = role("Book/P_pollmenu_back_8x6.png");
	    	        	groupsImage = role("Actors/P_actormenu_front_8x6.png");
	    	        	groupsImageBack = role("Actors/P_actormenu_back_8x6.png");
	    	        	approvalImage = role("Score/P_score_8x6.png");
	    	        	vertMenuImage = role("ActionsMenu/P_action_bar_8x6.png");
	    	        	horizMenuImage1 = role("ActionsMenu/military_action_8x6.png");
	    		        horizMenuImage2 = role("ActionsMenu/political_actions_8x6.png");
	    		        horizMenuImage3 = role("ActionsMenu/construct_action_8x6.png");
	    		        horizMenuImage4 = role("ActionsMenu/P_options_actions_8x6.png");
	    	            break;
	    	    	case res1024x768:
	    	    		//Scrapbook
	    	    		pollsImage = role("Book/P_pollmenu_front.png");
	    	        	pollsImageBack = role("Book/P_pollmenu_back.png");
	    	        	groupsImage = role("Actors/P_actormenu_front.png");
	    	        	groupsImageBack = role("Actors/P_actormenu_back.png");
	    	        	approvalImage = role("Score/P_score.png");
	    	        	vertMenuImage = role("ActionsMenu/P_action_bar.png");
	    	        	horizMenuImage1 = role("ActionsMenu/military_action.png");
	    		        horizMenuImage2 = role("ActionsMenu/political_actions.png");
	    		        horizMenuImage3 = role("ActionsMenu/construct_action.png");
	    		        horizMenuImage4 = role("ActionsMenu/P_options_actions.png");
	    	            break;
	    	    	default:
	            		break;
            	}
            	        
                // Role-specific zoom buttons, with the "Pal_" prefix instead of "Isr_".
                zoomButton = role("Pal_ZoomOUT.png");
                zoomButtonIn = role("Pal_ZoomIN.png");
                
                introDialog = role("StoryEvents/P_beginning.png");
                introImage = role("StoryEvents/pal_plot_intro.jpg");

                mask = role("P_interfaceMask.png");
                //The incident that starts the Peacemaker timeline no matter what choices are made.
                incident = common("incitingEvent_Dialog.png");
                // Same shared inciting-event dialog as in the Israeli branch, with a different
                // background file.
                incitingVidBackground = role("StoryEvents/RTR1J8GD.jpg");
                
                // Cache actions
                actionCache = new ImageCache(true, "Actions", this);
                // Filled from the Palestinian lists in Config, so the cache getters return images
                // for this role only.
                actionCache.add(Config.PALESTINIAN_ACTIONS);
                
    			//	Cache AI
    			aiEventCache = new ImageCache(true, "AI", this);
    			aiEventCache.add(Config.PALESTINIAN_AI_EVENTS);
    			
    			//	Cache feedback
    			feedbackEventCache = new ImageCache(true, "Feedback", this);
    			feedbackEventCache.add(Config.PALESTINIAN_FEEDBACK_EVENTS);
    			
    			// The story event images are not cached
    			plotEventCache = new ImageCache(false, "StoryEvents", this);
                
    			plotDialogue = role("StoryEvents/P_plotpoints.png");
    			endingDialogue = role("StoryEvents/P_ending.png");
    			
				advisorPanelFade = role("P_advisors_2_fade.png");  
            } else {
                // Any role name other than the two accepted strings ends the whole program with
                // exit code 1.
                System.err.println("ERROR ERROR ERROR ERROR ERROR ERROR ERROR UNKNOWN ROLE=" + roleName);
                System.exit(1);
            }
        } catch( java.lang.OutOfMemoryError ee) {
            ee.printStackTrace();
        }
        // Printed on every return from this method, including after an OutOfMemoryError was
        // caught.
        System.out.println("Loaded user interface successfully!");
    }

    /**
     * Returns the map field itself, not a copy, so changes made by callers also change what later
     * callers see.
     */
    public Map<String, Image> getCityResources() {
		return fNameToCity;
	}
    
}
