/*
 * Pairs a variable id with a change, both kept as strings. clone() returns a new Effect holding
 * the same two references.
 */
package impact.peacemaker.common;

import java.io.Serializable;

public class Effect implements Serializable, Cloneable{

	private static final long serialVersionUID = -791637620874239277L;
	private String fVariableId;
	/**
	 * Kept as text; nothing in this class parses or checks it.
	 */
	private String fChange;
	
	public Effect(){
		fVariableId = null;
		fChange = null;
	}
	
	public Effect(String variableId, String change){
		fVariableId = variableId;
		fChange = change;
	}
	
	public String getVariableId() {
		return fVariableId;
	}

	public void setVariableId(String variableId) {
		fVariableId = variableId;
	}

	public String getChange() {
		return fChange;
	}

	public void setChange(String change) {
		fChange = change;
	}
	
	public Object clone(){
		Effect effect = new Effect();
		effect.fChange = fChange;
		effect.fVariableId = fVariableId;
		return effect;
	}
}
