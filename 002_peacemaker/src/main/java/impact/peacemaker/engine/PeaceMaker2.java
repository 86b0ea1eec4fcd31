package impact.peacemaker.engine;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.GuiAction;
import impact.peacemaker.common.Log;
import impact.peacemaker.common.Variable;
import impact.peacemaker.engine.Action.InitializeGameActions;
import impact.peacemaker.engine.Actors.ActorManager;
import impact.peacemaker.engine.IsraelAction.InitializeIsraeliGameActions;
import impact.peacemaker.gui.GroupsPanel;
import impact.peacemaker.gui.PollsPanel;
import impact.peacemaker.gui.UserConfigSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * PeaceMaker2 is the &quot;front-end&quot; into the PeaceMaker game engine.  The GUI uses it to process actions,
 * advance time, fire game events and load or save games.
 * 
 *
 */
public class PeaceMaker2 implements Serializable {
	/**
	 * Changing this breaks reading PeaceMaker2 objects serialized under the old value.
	 */
	private static final long serialVersionUID = 5348829276823313403L;
	private HashMap<String, Variable> fVariables;
    private Scheduler fScheduler;
	private boolean fSaveDirty = false;

    public PeaceMaker2() {
        fVariables = Variable.getInstance();
        fScheduler = Scheduler.getInstance();
    }

    /**
     * processes all (Israeli and Palestinian) Actions players may elect by referencing the name of the Action with this
     * method.
     * @param name String
     * @return Action, the GuiAction if the name refers to one, null otherwise.
     */
    public Action processAction(String name) {
    	// A name with no Action only prints a message. Null matches neither instanceof test, so
    	// null is returned.
    	Action action = Action.get(name);
    	
    	// test to see if action is found
    	if (action == null)
    		System.err.println("*** couldn't find " + name + " action ***");
    	
		// for GuiActions, call the refresh method from here
		if (action instanceof GuiAction) {
			GuiAction ga = (GuiAction) action;
			ga.refresh(name);
			return ga;
		}
		else if (action instanceof EngineAction) {
			// Engine actions choose their event here and are logged. Like every non-GUI action,
			// they return null.
			EngineAction ea = (EngineAction)action;
			ea.chooseEvent();
			Log.CURRENT_LOG.writeAction(name);
		}

		return null;
	}

    /**
     * Advances the game by one turn: increments the turn counter, auto-decrements variables and advances the scheduler.
     */
    public void advanceTime() {
		// Marks the game as changed since the last save or load.
		fSaveDirty = true;
		// The turn counter rises before variables auto-decrement and the scheduler advances.
		Variable.addition("turns", 1);
    	Variable.autoDecrement();
        Scheduler.advance();
        Log.CURRENT_LOG.writeEndOfTurn();
    }

    /**
     * returns the endreport score scaled by the number of turns played.
     * 
     * @return int, the endreport score divided by the turns and multiplied by 12
     */
    public int getViolenceScore() {
		int endreport = Variable.toInt("endreport");
		int turns = Variable.toInt("turns");
		// Computed in double so the ratio is not truncated before scaling; only the final cast
		// truncates. Example: endreport 30 over 24 turns gives 30 / 24 * 12 = 15. With zero turns,
		// a positive endreport gives infinity, which casts to Integer.MAX_VALUE, and a zero
		// endreport gives NaN, which casts to 0.
		int weeklyEndreport = (int)((double)(endreport)/turns*12);
		
		System.err.println("ENDREPORT: " + endreport + "  TURNS: " + turns + "  FACTOR: " + 12 + "  DIFF: " + Variable.toString("difficulty"));
		return weeklyEndreport; 
    }
    
    /**
     * returns the next GameEvent
     * 
     * @return GameEvent
     */
    public GameEvent getGameEvent() {
        return Scheduler.getNextAndRemove();
    }

    /**
     * Fires the GameEvent and logs it.  Passing null is acceptable here.
     * @param event GameEvent
     */
    public void fireGameEvent(GameEvent event) {

    	// Dumps the scheduler state even when the event is null.
    	Scheduler.getInstance().dump();
    	
        if (event != null)
        {
        	event.fire();
        	
        	// The score is recalculated after the event fires and before it is logged.
        	GameEvent.recalculateScore();
        	Log.CURRENT_LOG.writeEvent(event);
        }
    }

    /**
     * Restart the game for a new scenario.
     * @param role String, the playing role, Israeli or Palestinian (performs a random selection if neither is input);
     * @param diff String, game difficulty;
     * @param resetEventCounters boolean, true if the event counters to be reset;
     * 
     */
    public void restart(String role, String diff, boolean resetEventCounters) {
		fSaveDirty = false;
    	
        // Any role other than these two exact strings is replaced by one chosen 50/50. The role
        // must not be null.
        if (!role.equals("Israeli Prime Minister") && !role.equals("Palestinian President"))
        	if (new Random().nextInt(2) == 0)
        		role = "Israeli Prime Minister";
        	else
        		role = "Palestinian President";
        
        // The role is stored before initialize() so it is present while that runs, and again
        // afterward so it holds the chosen value whatever initialize() did.
        Variable.set("role", role);
        InitializeGameVariables.initialize();
        Variable.set("role", role);
        Variable.set("difficulty", diff);
		Variable.set("endreport", 0);   // reset endreport for each new game
        Scheduler.reset();
        ActorManager.initialize(resetEventCounters);
        ReadData.read();
        
        // Anything other than "Palestinian President" sets up the Israeli actions.
        if (Variable.toString("role").equals("Palestinian President"))
            new InitializeGameActions().setupActions();
        else
            new InitializeIsraeliGameActions().setupActions();
        
		Log.CURRENT_LOG.writeStartOfGame();
    }

    public String getTime() {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, new Locale(UserConfigSettings.getInstance().getLang())).format(Scheduler.getCalendar().getTime());
    }

    ////////////////////////////////////////////////////////////////////////////
    // Load/Save routines
    ////////////////////////////////////////////////////////////////////////////
    
    public boolean savedFileExsits(String directory, String fileName) {
    	// Same name mapping as save, load and deleteSavedGame: ':' becomes '-', ' ' becomes '_',
    	// and ".pmsave" is appended. Example: "Game 1: Start" maps to "Game_1-_Start.pmsave". All
    	// four must stay in step.
    	return new File(directory + File.separator + fileName.replace(":", "-").replace(" ", "_") + ".pmsave").exists();
    }
    
    public void save(String filePath, String filename) throws Exception {
        try {
            File dir = new File(filePath);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    System.err.println("Could not create directory: " + filePath);
                    Thread.dumpStack();
                    throw new IOException("Could not create directory: " + filePath);
                }
            }
            Map groupSliderState = GroupsPanel.getSliderMap();
            Map pollSliderState = PollsPanel.getSliderMap();
            
            String basename = filename.replace(":", "-").replace(" ", "_"); 
            // Open an object serialized stream.
            try (FileOutputStream fileOutStream = new FileOutputStream(filePath + File.separator + basename + ".pmsave");
                    ObjectOutputStream objOutStream = new ObjectOutputStream(fileOutStream)) {

                // Write variables, scheduler, actors and slider states
                objOutStream.writeObject(Variable.getInstance());
                // After the variables, objects go out in a fixed order that load reads back:
                // scheduler, actors, group sliders, poll sliders, then the log path.
                objOutStream.writeObject(Scheduler.getInstance());
                objOutStream.writeObject(ActorManager.getActors());
                objOutStream.writeObject(groupSliderState);
                objOutStream.writeObject(pollSliderState);
                // The log path is written only when logging is enabled, and load reads it under
                // the same test, so that setting must match between saving and loading.
                if (Log.CURRENT_LOG.isEnabled()) {
                	objOutStream.writeObject(Log.CURRENT_LOG.copyToAndDelete(basename).getAbsolutePath());
                }
            }

            System.out.println(filename + " saved successfully!");
        }
        catch (Exception e) {
            e.printStackTrace();
            System.err.println("Failed to save game.");
			// Rethrown before the flag is cleared, so a failed save leaves the game marked
			// unsaved.
			throw e;
		}
		fSaveDirty = false;
    }
    
	public boolean isSaveDirty() {
		return fSaveDirty;
	}
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public void load(String filePath, String fileName) throws Exception {
		HashMap<String, Variable> variables;

		try (FileInputStream fileStream = new FileInputStream(filePath + File.separator + fileName.replace(":", "-").replace(" ", "_") + ".pmsave");
				ObjectInputStream objectStream = new ObjectInputStream(fileStream)) {
	        // Read modified variables.
	        variables = (HashMap<String, Variable>) objectStream.readObject();

			// Both the shared instance and this object's field now point at the loaded map.
			Variable.setInstance(variables);
			fVariables = variables;

			fScheduler = (Scheduler) objectStream.readObject();
			Scheduler.setInstance(fScheduler);
			
	        // Read negotiation parties
			ActorManager.setActors((HashMap) objectStream.readObject());

			HashMap groupsSliders = (HashMap) objectStream.readObject();
			GroupsPanel.setSliderMap(groupsSliders);
			HashMap pollsSliders = (HashMap) objectStream.readObject();
			PollsPanel.setSliderMap(pollsSliders);
			
			if (Log.CURRENT_LOG.isEnabled()) {
				Log.CURRENT_LOG.open(new File((String)objectStream.readObject()));
			}

			objectStream.close();
			
			// Data files and actions are not in the save file, so they are rebuilt here from the
			// loaded role.
			ReadData.read();
			
	        if (Variable.toString("role").equals("Palestinian President"))
	            new InitializeGameActions().setupActions();
	        else
	            new InitializeIsraeliGameActions().setupActions();
	        
	        fScheduler.updateLanguage();
			System.out.println("Game loaded successfully.  Stats: ENDREPORT VALUE = " + Variable.toInt("endreport") + ", TURNS = " + Variable.toInt("turns") + ", DIFF: " + Variable.toString("difficulty"));
        }
		catch (Exception e) {
			e.printStackTrace();
			System.err.println("Failed to load game.");
			throw e;
		}
		// Cleared only after a successful load.
		fSaveDirty = false;
    }
    
    public List<String> getSavedFiles(String directoryPath) {
        List<String> filenames = new ArrayList<String>();
        File dir = new File(directoryPath);
        if (dir.isDirectory()) {
            for (String filename : dir.list()) {
                // Strips the seven characters of ".pmsave". The names are already mapped, so
                // passing them back through the mapping leaves them unchanged.
                if (filename.endsWith(".pmsave"))
                	filenames.add(filename.substring(0, filename.length() - 7));
            }
        }
        else {
            System.err.println("ERROR: " + directoryPath + " is not a directory");
        }
        return filenames;
    }
    
    public void deleteSavedGame(String directoryPath, String filename) {
        // Accepts names with or without the extension.
        if (!filename.endsWith(".pmsave"))
        	filename += ".pmsave";
        File file = new File(directoryPath+File.separator+filename.replace(":", "-").replace(" ", "_"));
        if (file.exists()) {
        	if (!file.delete())
        		System.err.println("Could not delete file: " + file.getPath());
        }
        else 
        	System.err.println("Could not find file to delete: " + file.getPath());
    }

    public static void main(String[] argv) {
        PeaceMaker2 pm = new PeaceMaker2();
        pm.restart("Israeli Prime Minister", "Calm", true);
        System.out.println(pm.processAction("ISRAEL EXPAND SETTLEMENTS"));
        GameEvent event;
        // Runs a million turns, printing and discarding events without firing them.
        for (int i = 0; i < 1000000; i++) {
            pm.advanceTime();
            while ((event = pm.getGameEvent()) != null) {
                System.out.println(event.toString());
            }
        }
    }
}
