package impact.peacemaker.engine;

import impact.peacemaker.common.ActionEffect;
import impact.peacemaker.common.Effect;
import impact.peacemaker.common.Event;
import impact.peacemaker.common.Variable;
import impact.peacemaker.resources.data.EffectType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/** 
 *
 *  This class represents an event that occurs in the game.
 */
public class GameEvent implements Serializable
{
	private static final long serialVersionUID = 8867647571972338311L;
	private GregorianCalendar fCalendar = null;
	private Event fEvent;
	private ActionEffect fActionEffect;
	
	/** 
	 *
	 * Construct an empty GameEvent
	 */
	public GameEvent()
	{
		fEvent = null;
		fActionEffect = null;
	}
	
	/** 
	 *
	 * Construct a GameEvent from an Event
	 * 
	 * @param initialEvent event from external source
	 */
	public GameEvent(Event initialEvent)
	{
		fEvent = initialEvent;
		fActionEffect = null;
	}
	
	/** 
	 *
	 * Construct a GameEvent from an Event or ActionEffect
	 * 
	 * @param initialEvent event from external source
	 * @param initialActionEffect action effect from external source
	 */
	public GameEvent(Event initialEvent, ActionEffect initialActionEffect)
	{
		fEvent = initialEvent;
		fActionEffect = initialActionEffect;
	}

	/** 
	 *
	 * Get the Calendar associated with this event.
	 * 
	 * @return GregorianCalendar
	 */
	public GregorianCalendar getCalendar()
	{
		return fCalendar;
	}
	
	/** 
	 *
	 * Set the Calendar associated with this event.
	 * 
	 * @param calendar
	 */
	public void setCalendar(GregorianCalendar calendar)
	{
		fCalendar = calendar;
	}
	
	/** 
	 *
	 * Compare this game event to another.
	 * 
	 * @param event from external source
	 * @return result (negative = less, 0 = equal, and positive = more than external source)
	 */
	public int compareTo(GameEvent event)
	{
		// Both events need a calendar set before comparing.
		int result = fCalendar.compareTo(event.getCalendar());
		
		// On equal times, each side ranks 3 for IMMEDIATE, 2 for feedback (FEEDBACK type, or
		// untyped with a "feedback" tag) and 1 for another action effect with an event. Otherwise
		// it ranks 0. This side's rank is subtracted and the other's added. For example, IMMEDIATE
		// against FEEDBACK gives -1, so the IMMEDIATE event sorts first.
		if ( result == 0 )
		{
			if(fActionEffect != null) {
				if(fActionEffect.getType() != null && fActionEffect.getType() == EffectType.IMMEDIATE)
				{
					result -= 3;
				}
				else if((fActionEffect.getType() == null && fActionEffect.getTags() != null && fActionEffect.getTags().toLowerCase().contains("feedback")) ||
					(fActionEffect.getType() != null && fActionEffect.getType() == EffectType.FEEDBACK))
				{
					result -= 2;
				}
				else if (fEvent != null)
				{
					result -= 1;
				}
			}
			// Same check for the other item: its effects raise the result so that they are
			// ordered first (immediate, then feedback, then other events).
			if(event.getActionEffect() != null) {
				if(event.getActionEffect().getType() != null && event.getActionEffect().getType() == EffectType.IMMEDIATE)
				{
					result += 3;
				}
				else if((event.getActionEffect().getType() == null && event.getActionEffect().getTags() != null && event.getActionEffect().getTags().toLowerCase().contains("feedback")) ||
					(event.getActionEffect().getType() != null && event.getActionEffect().getType() == EffectType.FEEDBACK))
				{
					result += 2;
				}
				else if (event.getEvent() != null)
				{
					result += 1;
				}
			}
		}
		
		return result;
	}
	
	/** 
	 * 
	 * Get the Event associated with this Game Event.
	 * 
	 * @return Event
	 */
	public Event getEvent()
	{
		return fEvent;
	}
	
	/** 
	 *
	 * Get the ActionEffect associated with this Game Event.
	 * 
	 * @return ActionEffect
	 */
	public ActionEffect getActionEffect()
	{
		return fActionEffect;
	}
	
	/** 
	 * Fires the game event effects
	 */
	public void fire()
	{

		if (fActionEffect != null)
		{
			
			// Get all of the effects for this action.
			// Then apply all of the effects to the various variables.
			ArrayList<Effect> effects = fActionEffect.getEffects();
			// Effects are applied in list order, each clamped by Variable.change.
			for (int i = 0; i < effects.size(); ++i)
			{
				Effect effect = effects.get(i);
				Variable.change(effect.getVariableId(), effect.getChange());
			}
			
			// Call any methods that need to happen when an event goes off.
			Macro.evaluate(fActionEffect.getMethods());
			// Runs after the effects and macros so the scores reflect both.
			recalculateScore();
		}
	}

	/* 
	the function to recalculate and update palestinian and israeli scores
	*/
	public static void recalculateScore()
	{
		// Any other role, including a missing one, uses the Israeli formula.
		if(Variable.toString("role").equals("Palestinian President"))
		{
			recalculatePalestinianScore();
		}else {
			recalculateIsraeliScore();
		}
	}

	private static void recalculatePalestinianScore()
	{
		float temp;
		temp = 1.25f * Variable.toInt("tolerance") +
			   1.0f * (Variable.toInt("palestinian public approval") +
			           Variable.toInt("fatah approval") +
			           Variable.toInt("economy") +
			           Variable.toInt("government authority")) +
			   0.75f * Variable.toInt("hamas approval");

		// Totals below 136.25 map linearly from -100 (at 0) to 0, and 136.25..500 maps to 0..100.
		// Above 500 is capped at 100. For example, 318.125 gives 50.
		if(temp < 136.25f)
		{
			temp = ((temp - 136.25f)/136.25f) * 100;
		}else if(temp > 500)
		{
			temp = 100.0f;
		}else {
			temp = ((temp - 136.25f)/363.75f) * 100;
		}

		// The cast truncates toward zero, so -0.9 stores 0.
		Variable.set("internal authority score", (int)temp);

		temp = 1.5f * Variable.toInt("leadership") +
			   1.25f * Variable.toInt("israeli prime minister approval") +
			   1.0f * Variable.toInt("usa approval") +
			   0.75f * (Variable.toInt("israeli public approval") +
			            Variable.toInt("un approval") +
			            Variable.toInt("arab world approval"));

		// The pivot is 155 and the span 345, so 327.5 gives 50.
		if(temp < 155.0f)
		{
			temp = ((temp - 155.0f)/155.0f) * 100;
		}else if(temp > 500)
		{
			temp = 100.0f;
		}else {
			temp = ((temp - 155.0f)/345.0f) * 100;
		}

		Variable.set("external authority score", (int)temp);
	}

	private static void recalculateIsraeliScore()
	{
		float temp;
		temp = 1.0f * (Variable.toInt("israel people") +
			           Variable.toInt("security") +
			           Variable.toInt("sympathy"));

		// The pivot is 95 and the span 185, so 187.5 gives 50.
		if(temp < 95.0f)
		{
			temp = ((temp - 95.0f)/95.0f) * 100;
		}else if(temp > 280)
		{
			temp = 100.0f;
		}else {
			temp = ((temp - 95.0f)/185.0f) * 100;
		}

		Variable.set("internal authority score", (int)temp);

		temp = 1.0f * (Variable.toInt("palestinian president") +
			           Variable.toInt("palestinian people")) +
			   0.33f * (Variable.toInt("usa") +
			            Variable.toInt("un") +
			            Variable.toInt("arab world"));

		if(temp < 70.0f)
		{
			// The pivot is 70 and the span 200, so 170 gives 50.
			temp = ((temp - 70.0f)/70.0f) * 100;
		}else if(temp > 270)
		{
			temp = 100.0f;
		}else {
			temp = ((temp - 70.0f)/200.0f) * 100;
		}

		Variable.set("external authority score", (int)temp);
		// Overwritten after the external score is computed, so this call's score uses the old
		// leadership. For example, 90+60+30 = 180, and 180 × 0.33 = 59.4, which stores 59.
		Variable.set("leadership",(int) (0.33f * (Variable.toInt("usa") + Variable.toInt("un") + Variable.toInt("arab world"))));
	}
}
