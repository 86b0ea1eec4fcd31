package impact.peacemaker.engine;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.ActionEffect;
import impact.peacemaker.common.Effect;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.Event;
import impact.peacemaker.common.GuiAction;
import impact.peacemaker.common.Method;
import impact.peacemaker.common.Outcome;
import impact.peacemaker.gui.UserConfigSettings;
import impact.peacemaker.resources.data.DataDocument;
import impact.peacemaker.resources.data.EventDataDocument;
import impact.peacemaker.resources.data.OutcomeDataDocument;
import impact.peacemaker.resources.data.XmlAIActor;
import impact.peacemaker.resources.data.XmlAction;
import impact.peacemaker.resources.data.XmlActionEffect;
import impact.peacemaker.resources.data.XmlEffect;
import impact.peacemaker.resources.data.XmlEvent;
import impact.peacemaker.resources.data.XmlGame;
import impact.peacemaker.resources.data.XmlMenuAction;
import impact.peacemaker.resources.data.XmlMethod;
import impact.peacemaker.resources.data.XmlOutcome;
import impact.peacemaker.resources.data.XmlOutcomes;
import impact.peacemaker.resources.data.XmlPlayerAction;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashSet;

/**
 * Parse XML data for all games, all AIActors, and all Events.
 */
public class ReadData {

	private static String DATA_FILE;
	private static String EVENTS_FILE;
	private static String OUTCOMES_FILE = "impact/peacemaker/resources/data/outcomes.xml";
	private static final String EVENT_TAGS_FILE = "impact/peacemaker/resources/data/event_tags.txt";
	/**
	 * Set once read() starts and cleared only by setDataReadDirty(), so repeated read() calls skip
	 * all parsing.
	 */
	private static boolean fReadIn = false;
	
	/**
	 * Indicates that the data has not been read in, yet, and will be.
	 */
	public static void setDataReadDirty() {
		fReadIn = false;
	}
	
	/**
	 * The primary read operation.
	 */
	public static void read() {

		if (fReadIn)
			return;

		// Marked before parsing, so a failure part way through still counts as read; another
		// attempt needs setDataReadDirty() first.
		fReadIn = true;
		// re-load the audio
		Event.loadSounds();
	    // re-load the PlayerActions and GuiActions
	    Action.clear();
		
	    // set the file names now that we have all of the data sources loaded.
	    EVENTS_FILE = "impact/peacemaker/resources/data/events." + UserConfigSettings.getInstance().getLang()
		+ ".xml";	    
	    // Both names follow the current language setting, e.g. "en" gives data.en.xml and
	    // events.en.xml, so a language change takes effect only after setDataReadDirty() and
	    // another read(). The outcomes file has one version for all languages.
	    DATA_FILE = "impact/peacemaker/resources/data/data." + UserConfigSettings.getInstance().getLang()
	    + ".xml";
	    
	    // One try covers all three files: an exception stops loading at that point, so later
	    // games, events or outcomes are skipped and only a stack trace is printed.
	    try {
	    	// parse the main data file
	    	DataDocument dataDoc = DataDocument.Factory
	    	.parse(ReadData.class.getClassLoader().getResource(DATA_FILE));

	    	for (XmlGame xmlGame : dataDoc.getData().getGameArray()) {
	    		// process the player actions
	    		for (XmlMenuAction xmlPlayerAction : xmlGame.getPlayerActions()
	    				.getPlayerActionArray()) {
	    			// get the menu data
	    			XmlPlayerAction xmlMenuData = xmlPlayerAction.getMenuData();
	    			// create a player action
	    			GuiAction playerAction = new GuiAction();
	    			playerAction.setActionId(xmlPlayerAction.getActionID());
	    			// Missing header, text and advisor elements become empty strings rather than
	    			// null; the image is passed through as read.
	    			playerAction.setHeader(xmlMenuData.getHeader() != null ? xmlMenuData
	    					.getHeader().getStringValue()
	    					: "");
	    			playerAction.setText(xmlMenuData.getText() != null ? xmlMenuData
	    					.getText().getStringValue()
	    					: "");
	    			playerAction.setAdvisor1(xmlMenuData.getAdvisor1() != null ? xmlMenuData
	    					.getAdvisor1().getStringValue()
	    					: "");
	    			playerAction.setAdvisor2(xmlMenuData.getAdvisor2() != null ? xmlMenuData
	    					.getAdvisor2().getStringValue()
	    					: "");
	    			playerAction.setImage(xmlMenuData.getImage());
	    			// add the action to the list
	    			Action.set(playerAction);
	    			// now add all of the sub-actions
	    			for (XmlAction xmlSubAction : xmlPlayerAction.getSubActionArray()) {
	    				// create an action
	    				GuiAction guiAction = new GuiAction();
	    				// copy the player action data into it
	    				guiAction.setActionId(xmlSubAction.getActionID());
	    				// A sub-action without player-action data keeps only its ID and is still
	    				// added to the hierarchy and the list.
	    				if (xmlSubAction.getPlayerAction() != null) {
	    					guiAction.setHeader(xmlSubAction.getPlayerAction()
	    							.getHeader() != null ? xmlSubAction.getPlayerAction()
	    									.getHeader().getStringValue() : "");
	    					guiAction.setText(xmlSubAction.getPlayerAction().getText() != null ? xmlSubAction
	    							.getPlayerAction().getText().getStringValue()
	    							: "");
	    					guiAction.setAdvisor1(xmlSubAction.getPlayerAction()
	    							.getAdvisor1() != null ? xmlSubAction
	    									.getPlayerAction().getAdvisor1()
	    									.getStringValue() : "");
	    					guiAction.setAdvisor2(xmlSubAction.getPlayerAction()
	    							.getAdvisor2() != null ? xmlSubAction
	    									.getPlayerAction().getAdvisor2()
	    									.getStringValue() : "");
	    					guiAction.setImage(xmlSubAction.getPlayerAction().getImage());
	    				}
	    				// add the action to the current hierarchy
	    				playerAction.getSubActions().add(guiAction);
	    				// add the action to the list
	    				Action.set(guiAction);
	    			}
	    		}
	    		// check for the AIActors
	    		if (null != xmlGame.getAIActors()) {
	    			// walk the AI actions; they are not loaded
	    			for (XmlAIActor xmlAIActor : xmlGame
	    					.getAIActors().getAIActorArray()) {
	    				for (XmlAction xmlAction : xmlAIActor.getAIActionArray()) {
	    				}
	    			}
	    		}
	    	}
		
	    	// now read in the events
	    	EventDataDocument eventsDoc = null;
	        // Get an array of tags from tag file.
	    	HashSet<String> tag_list = new HashSet<String>();
	    	// The tag set must be filled before the events are read so each event can be checked
	    	// as it is loaded.
	    	fillList(tag_list, EVENT_TAGS_FILE);
	    	// load the events from the document
	    	eventsDoc = EventDataDocument.Factory.parse(ReadData.class
	    			.getClassLoader().getResource(EVENTS_FILE));
		
	    	for (XmlEvent xmlEvent : eventsDoc.getEventData().getEventArray()) {
	    		// create an event
	    		Event event = new Event();
	    		// get all of the data fields
	    		event.setId(xmlEvent.getID());
	    		event.setBoxType(xmlEvent.getBoxType());
	    		event.setTitle(xmlEvent.getTitle() != null ? xmlEvent.getTitle()
	    				.getStringValue() : "");
	    		event.setHeader(xmlEvent.getHeader() != null ? xmlEvent.getHeader()
	    				.getStringValue() : "");
	    		event.setText(xmlEvent.getText() != null ? xmlEvent.getText()
	    				.getStringValue() : "");
	    		event.setImage(xmlEvent.getImage());
	    		event.setVideo(xmlEvent.getVideo());
	    		event.setTags(xmlEvent.getTags());
	    		event.setSound(xmlEvent.getSound());
	    		event.setLocation(xmlEvent.getLocation());
	    		// add the event to the list
	    		Event.set(event);
	    		
	    		// Checked after Event.set(), so an event with unknown or missing tags is still
	    		// registered; the check only prints warnings.
	    		validateTags(tag_list, event);
	    	}

	    	// now read in the outcomes
	    	OutcomeDataDocument outcomesDoc = null;
	    	// Reused across iterations, but each pass assigns a new object, so no two outcomes,
	    	// effects or methods share an instance.
	    	Outcome outcome = null;
	    	Method method = null;
	    	ActionEffect effect = null;
	    	Effect effectComponent = null;
	    	Method effectMethod = null;
	    	// load the actions and outcomes from the document
	    	outcomesDoc = OutcomeDataDocument.Factory.parse(ReadData.class
	    			.getClassLoader().getResource(OUTCOMES_FILE));
	    	// Runs after the data file so outcomes attach to actions already registered from it;
	    	// an ID not seen there gets a new EngineAction. The cast requires an existing entry to
	    	// be an EngineAction; anything else throws and ends loading.
	    	for (XmlOutcomes xmlOutcomes : outcomesDoc.getOutcomeData()
	    			.getOutcomesArray()) {
	    		// create an action
	    		EngineAction action = null;
	    		// the action ID must correspond to a known action
	    		// if not, then create a new one
	    		if (Action.contains(xmlOutcomes.getActionID())) {
	    			action = (EngineAction)Action.get(xmlOutcomes.getActionID());
	    		} else {
	    			action = new EngineAction();
	    			action.setActionId(xmlOutcomes.getActionID());
	    			// add the action to the list
	    			Action.set(action);
	    		}
	    		// process all of the outcomes for the action
	    		for (XmlOutcome xmlOutcome : xmlOutcomes.getOutcomeArray()) {
	    			// create an outcome
	    			outcome = new Outcome();
	    			// get the order for the outcome
	    			if (xmlOutcome.getOrder() != null)
	    				outcome.setOrder(xmlOutcome.getOrder().intValue());
	    			// get the result for the outcome
	    			outcome.setResult(xmlOutcome.getResult());
	    			// this is where the outcome belongs relative to others
	    			int idx = 0;
	    			// Keeps the outcomes sorted by ascending order, ties in file order: with
	    			// existing orders 1, 3, 3 a new 3 goes at index 3 and a new 2 at index 1.
	    			for (idx = 0; idx < action.getOutcomes().size(); idx++) {
	    				Outcome tempOutcome = action.getOutcomes().get(idx);
	    				if (outcome.getOrder() < tempOutcome.getOrder()) {
	    					break;
	    				}
	    			}
	    			action.getOutcomes().add(idx, outcome);
	    			// process the conditions for the outcome
	    			if (xmlOutcome.getConditions() != null) {
	    				// process each of the constraints for the condition
	    				for (XmlMethod xmlMethod : xmlOutcome.getConditions()
	    						.getConditionArray()) {
	    					// create a new condition
	    					method = new Method();
	    					method.setName(xmlMethod.getName());
	    					method.setArgument1(xmlMethod.getArgument1());
	    					method.setArgument2(xmlMethod.getArgument2());
	    					method.setArgument3(xmlMethod.getArgument3());
	    					outcome.getConditions().add(method);
	    				}
	    			}
	    			// process the action data
	    			if (xmlOutcome.getActionEffects() != null) {
	    				// process the action effects
	    				for (XmlActionEffect xmlActionEffect : xmlOutcome
	    						.getActionEffects().getActionEffectArray()) {
	    					// create a new action effect
	    					effect = new ActionEffect();
	    					// provide the effect details
	    					effect.setTags(xmlActionEffect.getTags());
	    					effect.setTiming(xmlActionEffect.getTiming());
	    					effect.setType(xmlActionEffect.getType());
	    					outcome.getActionEffects().add(effect);
	    					// process each of the effects on the variables
	    					for (XmlEffect xmlEffect : xmlActionEffect.getEffectArray()) {
	    						// create an effect and give it a target variable and a change value
	    						effectComponent = new Effect();
	    						effectComponent.setVariableId(xmlEffect.getVariableID());
	    						effectComponent.setChange(xmlEffect.getChange());
	    						effect.getEffects().add(effectComponent);
	    					}
	    					// process each of the scripted effects
	    					for (XmlMethod xmlMethod : xmlActionEffect.getMethodArray()) {
	    						// create an effect method and tell it which method to call
	    						effectMethod = new Method();
	    						effectMethod.setName(xmlMethod.getName());
	    						effectMethod.setArgument1(xmlMethod.getArgument1());
	    						effectMethod.setArgument2(xmlMethod.getArgument2());
	    						effectMethod.setArgument3(xmlMethod.getArgument3());
	    						effect.getMethods().add(effectMethod);
	    					}
	    				}
	    			}
	    		}
	    	}
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
    }
    


    /**
     * Each non-blank line names one tag, the text before the first colon, trimmed, so "border :
     * text" adds "border". If the file cannot be read, the error is printed and the set stays
     * partial, so validateTags() reports every tag not yet added.
     */
    private static void fillList(HashSet<String> tag_list, String data_file) {
        try {
            URL url = ReadData.class.getClassLoader().getResource(data_file);
            BufferedReader data_reader = new BufferedReader(new InputStreamReader(url.openStream()));
            String line = "";
            while ((line = data_reader.readLine()) != null) {
                if (line.equalsIgnoreCase("")) {
                    continue;
                }
                if (line.contains(":")) {
                    line = line.substring(0,line.indexOf(":"));
                }
                line = line.trim();
                // Drops lines that are whitespace only or have nothing before the colon.
                if (!line.equalsIgnoreCase("")) {
                    tag_list.add(line);
                }
            }
            data_reader.close();
            data_reader = null;
            url = null;
        } catch (Exception e) {
            System.out.println("ReadData:  fillList:  " + e.getMessage());
        }
    }

    
	/**
	 * The tags are one comma-separated string; each entry is trimmed before lookup, so "a, b"
	 * checks "a" and "b". Nothing is removed or rejected; unknown and missing tags only produce
	 * warnings on stderr.
	 */
	private static void validateTags(HashSet<String> tag_list, Event event) {
        // Verify no bad tags
        String tags = event.getTags();
        if (tags == null) {
        	System.err.println("Warning: loading an event with no tags! ID: " + event.getId());
        	return;
        }
        String[] tag_array = tags.split(",");
        for (int i = 0; i < tag_array.length; i++) {
            String temp = tag_array[i];
            temp = temp.trim();
            if (!tag_list.contains(temp)) {
            	// Bad tag!
            	System.err.println("Invalid tag (" + temp + ") found in event (" + event.getId() + ").");
            }
        }
	}

}
