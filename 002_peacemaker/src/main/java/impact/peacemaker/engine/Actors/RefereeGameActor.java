package impact.peacemaker.engine.Actors;

/**
 * Game actor that also chooses the background music.
 */
public abstract class RefereeGameActor extends GameActor {

	/**
	 * The shown referees call this at the start of every actionPicker, after the score is
	 * recalculated.
	 */
	public abstract void playMusic();
	
}
