/*
 * Keeps one static registry of Action objects keyed by string, shared by every caller for the life
 * of the process. set(Action) files an action under its own id, and set(key, action) files it
 * under any key; entries stay until clear() is called.
 */
package impact.peacemaker.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Action implements Serializable, Cloneable{

	private static final long serialVersionUID = 7375941440466135523L;
	private static final HashMap<String,Action> fActions = new HashMap<String,Action>();
	protected String fActionId;
	
	public Action(){
		fActionId = null;
	}

	public static void set(Action action) {
		fActions.put(action.getActionId(), action);
	}
	
	public static void set(String key, Action action) {
		fActions.put(key, action);
	}

	public static boolean contains(String key) {
		return fActions.containsKey(key);
	}

	/**
	 * An unknown key prints an error to standard error and then returns null. Callers that may ask
	 * for absent keys can check contains first.
	 */
	public static Action get(String key) {
		if(fActions.containsKey(key) == false){
			System.err.println("ERROR: could not find action: " + key);
		}
		return fActions.get(key);
	}

	public static void clear() {
		fActions.clear();
	}
	
	/**
	 * @return A new ArrayList containing all the keys from fActions 
	 */
	public static ArrayList<String> getKeys() {
		return new ArrayList<String>(fActions.keySet());
	}
	
	public String getActionId() {
		return fActionId;
	}

	public void setActionId(String actionId) {
		fActionId = actionId;
	}
	
	/**
	 * Returns a plain Action that carries only the id. A subclass instance clones to this base
	 * type unless the subclass overrides clone.
	 */
	public Object clone(){
		Action action = new Action();
		
		action.setActionId(fActionId);
		
		return action;
	}
}
