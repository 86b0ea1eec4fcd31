package impact.peacemaker.engine;

import impact.peacemaker.common.Event;
import impact.peacemaker.resources.data.EffectType;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Scheduler implements a simple calendar that is used to fire off events based
 * on date/time.
 * 
 * The calendar holds an ArrayList of GameEvents that is sorted by
 * calendarical timing; the sort occurs when new GameEvents are added. Time
 * advances within the model at the rate of one game week upon each call to
 * advance(). Game events that are due before the end of the current week are
 * returned by get().
 */
public class Scheduler
    implements Serializable {
	
	private static final long serialVersionUID = -5963807487684244366L;

    // one week in milliseconds
    public final static long WEEK = 7L * 24L * 60L * 60L * 1000L;

    /**
     * The single instance is final; setInstance() copies state into it, so references obtained
     * from getInstance() stay current.
     */
    private final static Scheduler fScheduler = new Scheduler();

    // active calendar
    private GregorianCalendar fCurrentCalendar = new GregorianCalendar();
    /**
     * End of the current week. Events are due when their time is before this; fCurrentCalendar is
     * the start.
     */
    private GregorianCalendar fAdvanceCalendar = new GregorianCalendar();

    // ArrayList of GameEvents that is kept sorted upon addition of each game event.
    private ArrayList<GameEvent> fScheduledGameEvents = new ArrayList<GameEvent>();

    public static Scheduler getInstance() {
        return fScheduler;
    }

    /**
     * Calendars are taken by reference from the given instance, while its events are copied into
     * the existing list.
     */
    public static void setInstance(Scheduler instance) {
        reset();
        fScheduler.fAdvanceCalendar = instance.fAdvanceCalendar;
        fScheduler.fCurrentCalendar = instance.fCurrentCalendar;
        fScheduler.fScheduledGameEvents.clear();
        fScheduler.fScheduledGameEvents.addAll(instance.fScheduledGameEvents);
    }

    /**
     * Get the current calendar. The caller must NOT modify values in the
     * returned calendar.
     * 
     * @return the current calendar.
     */
    public static GregorianCalendar getCalendar() {
        // Live object: changing it moves the scheduler's current time.
        return fScheduler.getCurrentCalendar();
    }

    /**
     * Add a new event to the schedule.
     * 
     * @param type
     *            event type. one of game, feedback, advisor, etc.
     * @param gameEvent
     *            event object. timing should be set prior to calling add().
     */
    public static void add(String type, GameEvent gameEvent) {
    	add(type, gameEvent, 0);
    }

    /**
     * Add a new event to the schedule.
     * 
     * @param type
     *            event type. one of game, feedback, advisor, etc.
     * @param gameEvent
     *            event object. timing should be set prior to calling add().
     * @param delay
     *            weeks to delay this past the current timing of gameEvent.
     */
    public static void add(String type, GameEvent gameEvent, int delay) {
        fScheduler.addEvent(type, gameEvent, delay);
    }

    /**
     * Get the list of game events scheduled before the end of the current
     * week. There may be none.
     * 
     * @return an ArrayList of game events. May be empty or have events.
     */
    public static ArrayList<GameEvent> get() {
        return fScheduler.getCurrentGameEvents();
    }

    /**
     * Get the next due game event and remove it from the schedule.
     * 
     * @return a game event or null if there are no due events.
     */
    public static GameEvent getNextAndRemove() {
        return fScheduler.getNextGameEventAndRemove();
    }

    /**
     * Remove a game event.
     * 
     * @param event game event. Must be one previously returned by get() or getNextAndRemove().
     */
    public static void remove(GameEvent event) {
        fScheduler.removeGameEvent(event);
    }

    /**
     * Advance the calendar by a week.
     */
    public static void advance() {
        fScheduler.advanceSchedule();
    }

    /**
     * Reset the calendar. Removes all active game events from the schedule.
     */
    public static void reset() {
        fScheduler.resetSchedule();
    }

    public GregorianCalendar getCurrentCalendar() {
        return fCurrentCalendar;
    }

    /**
     * The delay is added to the event's own calendar in place, e.g. a delay of 2 moves it 14 days
     * past its set time; with no calendar it starts from the current time. A result before the
     * current week's start is dropped without notice.
     */
    public void addEvent(String type, GameEvent gameEvent, int delay) {
        if (gameEvent.getCalendar() == null) {
            gameEvent.setCalendar(new GregorianCalendar());
            gameEvent.getCalendar()
                .setTimeInMillis(fCurrentCalendar.getTimeInMillis());
        }

        gameEvent.getCalendar()
            .setTimeInMillis(
            gameEvent.getCalendar().getTimeInMillis() + WEEK * delay);

        // ignore events that are in the past
        if (gameEvent.getCalendar().before(fCurrentCalendar))
            return;

        // Inserts after every entry that compares less or equal, so the list stays sorted and
        // equal times keep insertion order.
        int i = 0;
        for (; i < fScheduledGameEvents.size()
            && gameEvent.compareTo(fScheduledGameEvents.get(i)) >= 0; i++)
            ;
        fScheduledGameEvents.add(i, gameEvent);
        if (!type.toLowerCase().equals("feedback")) {
            DateFormat.getDateInstance(DateFormat.MEDIUM);
        }
    }

    public ArrayList<GameEvent> getCurrentGameEvents() {
        ArrayList<GameEvent> events = new ArrayList<GameEvent>();

        // Relies on the sorted order: scanning stops at the first event not before the week's end.
        // Nothing is removed.
        for (int i = 0; i < fScheduledGameEvents.size(); i++) {
            GameEvent gameEvent = fScheduledGameEvents.get(i);
            if (gameEvent.getCalendar().before(fAdvanceCalendar)) {
                events.add(gameEvent);
            } else
                break;
        }

        return events;
    }

    public GameEvent getNextGameEventAndRemove() {
        GameEvent entry = null;
        if (!fScheduledGameEvents.isEmpty()) {
            entry = fScheduledGameEvents.get(0);
            // Only the head is examined. It is removed if it falls before the current week's start
            // or carries an IMMEDIATE action effect; otherwise null is returned, even if a later
            // entry is IMMEDIATE.
            if (entry.getCalendar().compareTo(fCurrentCalendar) < 0)
                fScheduledGameEvents.remove(0);
            else if (entry.getActionEffect() != null
                && entry.getActionEffect().getType() == EffectType.IMMEDIATE)
                fScheduledGameEvents.remove(0);
            else
                entry = null;
        }
        return entry;
    }

    public void removeGameEvent(GameEvent gameEvent) {
        fScheduledGameEvents.remove(gameEvent);
    }

    /**
     * After reset() at midnight of day D the window is D to D+7; each call shifts it by one WEEK,
     * to D+7 to D+14.
     */
    public void advanceSchedule() {
        System.err.println("... ADVANCING WEEK .........");
        fCurrentCalendar.setTimeInMillis(fAdvanceCalendar.getTimeInMillis());
        fAdvanceCalendar.setTimeInMillis(fAdvanceCalendar.getTimeInMillis()
            + Scheduler.WEEK);
    }

    public void resetSchedule() {
        // The window start is truncated to local midnight today.
        fCurrentCalendar.setTimeInMillis(System.currentTimeMillis());
        fCurrentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fCurrentCalendar.set(Calendar.MINUTE, 0);
        fCurrentCalendar.set(Calendar.SECOND, 0);
        fCurrentCalendar.set(Calendar.MILLISECOND, 0);
        fAdvanceCalendar.setTimeInMillis(fCurrentCalendar.getTimeInMillis()
            + Scheduler.WEEK);
        fScheduledGameEvents.clear();
    }
    
    // This updates the language for those events waiting in the schedule
    public void updateLanguage() {
    	// Each waiting event takes header, text and title from the loaded event with the same
    	// tags, so call this after the events have been read in the new language.
    	for (GameEvent ge : fScheduledGameEvents) {
    		if (ge.getEvent() != null) {
    			Event replacement = Event.get(ge.getEvent().getTags());
    			if (replacement != null) {
    				ge.getEvent().setHeader(replacement.getHeader());
    				ge.getEvent().setText(replacement.getText());
    				ge.getEvent().setTitle(replacement.getTitle());
    			} else {
    				System.err.println("Could not translate: " + ge.getEvent().getTags());
    			}
    		}
    	}
    }

    public void dump() {
    }

}
