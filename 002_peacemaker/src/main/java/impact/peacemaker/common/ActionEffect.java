/*
 * Describes one effect an outcome produces: a tag string, a timing string, an EffectType value,
 * and lists of Effect and Method objects. The getters hand out the live lists, so changes made
 * through them alter this object. clone() builds new lists holding a clone of each element, while
 * the strings and the type are copied by reference.
 */
package impact.peacemaker.common;

import impact.peacemaker.resources.data.EffectType;

import java.io.Serializable;
import java.util.ArrayList;

public class ActionEffect implements Serializable, Cloneable{

	private static final long serialVersionUID = 8887230078208923063L;
	private String fTags;
	/**
	 * EngineAction reads this as an integer delay via Integer.parseInt. Text that does not parse
	 * sends the event to a differently named schedule entry.
	 */
	private String fTiming;
	private EffectType.Enum fType;
	private ArrayList<Effect> fEffects;
	private ArrayList<Method> fMethods;
	
	public ActionEffect(){
		fTags = null;
		fTiming = null;
		fType = null;
		fEffects = new ArrayList<Effect>();
		fMethods = new ArrayList<Method>();
	}
	
	public ActionEffect(String tags, String timing, EffectType.Enum type){
		fTags = tags;
		fTiming = timing;
		fType = type;
		fEffects = new ArrayList<Effect>();
		fMethods = new ArrayList<Method>();
	}
	
	public String getTags() {
		return fTags;
	}

	public void setTags(String tags) {
		fTags = tags;
	}

	public String getTiming() {
		return fTiming;
	}

	public void setTiming(String timing) {
		fTiming = timing;
	}

	public EffectType.Enum getType() {
		return fType;
	}

	public void setType(EffectType.Enum type) {
		fType = type;
	}

	public ArrayList<Effect> getEffects() {
		return fEffects;
	}

	public void setEffects(ArrayList<Effect> effects) {
		fEffects = effects;
	}
	
	public ArrayList<Method> getMethods() {
		return fMethods;
	}

	public void setMethods(ArrayList<Method> fMethods) {
		this.fMethods = fMethods;
	}

	public Object clone(){
		ActionEffect actionEffect = new ActionEffect();
		actionEffect.fTags = fTags;
		actionEffect.fTiming = fTiming;
		actionEffect.fType = fType;
		
		actionEffect.fEffects = new ArrayList<Effect>();
		actionEffect.fMethods = new ArrayList<Method>();
		
		// A null element in either list would throw NullPointerException here.
		for(Effect e : fEffects){
			actionEffect.fEffects.add( (Effect) e.clone() );
		}
		
		for(Method m : fMethods){
			actionEffect.fMethods.add((Method) m.clone());
		}
		return actionEffect;
	}
}
