/*
 * Extends Action with an ordered list of outcomes and runs the first one whose conditions hold.
 * chooseEvent() asks Macro.evaluate about each outcome in turn and processes only the first match.
 * Processing schedules a GameEvent for every ActionEffect of that outcome. Then, depending on the
 * action id and the outcome's result, it either runs the construction action for the current
 * project variable or polls ActorManager for one actor's concern.
 */
package impact.peacemaker.common;

import impact.peacemaker.engine.Action.ConstructionFactory;
import impact.peacemaker.engine.Actors.ActorManager;
import impact.peacemaker.engine.GameEvent;
import impact.peacemaker.engine.Macro;
import impact.peacemaker.engine.Scheduler;
import impact.peacemaker.resources.data.EffectType;

import java.util.ArrayList;

public class EngineAction extends Action implements Cloneable{

	private static final long serialVersionUID = 6240607519066021415L;
	private ArrayList<Outcome> fOutcomes;
	/**
	 * Set only by forceFeedback() and never cleared in this class. While true, the first effect of
	 * whichever outcome is processed is retyped to FEEDBACK.
	 */
	protected boolean fForceFeedback;
	
	public EngineAction(){
		super();
		fOutcomes = new ArrayList<Outcome>();
	}

	public ArrayList<Outcome> getOutcomes() {
		return fOutcomes;
	}
	
	public void setOutcomes(ArrayList<Outcome> outcomes){
		fOutcomes = outcomes;
	}

	public void chooseEvent(){
		// A null list, or no outcome whose conditions evaluate true, leaves the action with no
		// effect. Earlier outcomes take priority over later ones.
		for(int i = 0; fOutcomes != null && i < fOutcomes.size(); i++){
			Outcome e = fOutcomes.get(i);
			if(Macro.evaluate(e.getConditions())){
				processResult(e);
				break;
			}
		}
	}

	private void processResult(Outcome outcome) {
		ArrayList<ActionEffect> actionEffects = outcome.getActionEffects();
		for(int i = 0; i < actionEffects.size(); i++){
			ActionEffect e = actionEffects.get(i);
			// setType changes the ActionEffect held by the outcome itself, so the FEEDBACK type
			// stays on it for later runs and for clones made afterwards.
			if(i == 0 && fForceFeedback){
				e.setType(EffectType.FEEDBACK);
			}
			if(e.getTags() == null){
				System.err.println("No tags defined for Action Effect " + i + " of " + fActionId + " result " + outcome.getResult());
			}
			Event event = Event.get(e.getTags());
			GameEvent ge = new GameEvent(event, e);
			try {
			// For timing "3" the event is added with delay 3. A null or non-numeric timing throws
			// NumberFormatException, and the catch adds the event under "Feedback Error" with no
			// delay.
			Scheduler.add("Feedback", ge, Integer.parseInt(e.getTiming()));
			} catch (Exception ex) {
				Scheduler.add("Feedback Error", ge);
				ex.printStackTrace();
			}
		}
		
		/* Check for feedback conditions */
		
		// Financial actions
		if (	(fActionId.equals("FinanceArab") && outcome.getResult().equals("success")) 	||
				(fActionId.equals("FinanceEu") && outcome.getResult().equals("success")) 		||
				(fActionId.equals("FinanceIsrael") && outcome.getResult().equals("success")) 	||
				(fActionId.equals("FinanceOtherPalestinians") && outcome.getResult().equals("success")) 	||
				(fActionId.equals("FinanceUn") && outcome.getResult().equals("success")) 	||
				(fActionId.equals("FinanceUsa") && outcome.getResult().equals("success")) 	||
				(fActionId.equals("SelfFinance") && outcome.getResult().equals("success")) ) {
			// Any of the seven finance ids with result "success" runs the construction action
			// chosen by the project variable, which then walks its own outcomes.
			EngineAction a = ConstructionFactory.getActionFor(Variable.toString("project"));
			if (a != null) {
				a.chooseEvent();
			} else {
				System.err.println("No Construction action found for: "+ Variable.toString("project"));
			}	
		}
		
		// Israeli actions
		else if (fActionId.equals("IsraelGovernmentListenToConcerns") && outcome.getResult().equals("concerns")) {
			ActorManager.pollForConcern("Israeli Government");
		}
		
		else if (fActionId.equals("IsraelPalestinianPresidentListenToConcerns") && outcome.getResult().equals("concerns")) {
			ActorManager.pollForConcern("Palestinian President");
		}
		
		else if (fActionId.equals("IsraelPeopleListenToConcerns") && outcome.getResult().equals("concerns")) {
			ActorManager.pollForConcern("Israeli People");
		}
		
	}

	/**
	 * Implements the clone method.  Note: this only returns an EngineAction,
	 * and not a full subclass of EngineAction.
	 */
	public Object clone(){
		EngineAction action = new EngineAction();
		action.fActionId = fActionId;
		action.fForceFeedback = fForceFeedback;
		action.fOutcomes = new ArrayList<Outcome>();

		for(Outcome o : fOutcomes){
			action.fOutcomes.add((Outcome)o.clone());
		}
		return action;
	}

	public void forceFeedback(){
		fForceFeedback = true;
	}
}
