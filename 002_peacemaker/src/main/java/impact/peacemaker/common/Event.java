/*
 * Holds event records (id, display texts, media references, comma-separated tags and a firing
 * count) and keeps a static registry of them that every caller shares. set files each event in a
 * master list and in one bucket per trimmed tag, keyed by id. get intersects the buckets for the
 * requested tags, keeps only the least-fired matches, picks one at random and counts that firing,
 * while reset zeroes every count. loadSounds fills a sound name to file path table from an XML
 * resource, and setSound resolves through that table, so loadSounds must run before events call
 * setSound or their sound stays null.
 */
package impact.peacemaker.common;

import impact.peacemaker.resources.data.ResourcesDocument;
import impact.peacemaker.resources.data.XmlSound;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.xmlbeans.XmlException;

public class Event implements Serializable, Comparable {

    private static final long serialVersionUID = -5052031606109083122L;

    /**
     * Master list of registered events; membership uses equals, which compares ids, so it holds
     * one event per id and is the list that reset walks.
     */
    private static final ArrayList<Event> fEventList = new ArrayList<Event>();
    /**
     * Maps each tag to a map of event id to event; a tag's bucket is created on first use, and an
     * event sits in the bucket of each trimmed tag it carries.
     */
    private static final HashMap<String, HashMap<String, Event>> fEvents = new HashMap<String, HashMap<String, Event>>();
    /**
     * Sound name to file path, filled by loadSounds and read by setSound.
     */
    private static final Map<String, String> fNameToSound = new HashMap<String, String>();

    private static final String resourceFile = "impact/peacemaker/resources/data/resources.xml";

    public static void loadSounds() {

        try {
            // The resource is looked up on the class path; a parse or read failure is only
            // printed, so the table is left as it was and later setSound calls for those names
            // yield null.
            ResourcesDocument doc = ResourcesDocument.Factory.parse(
                Event.class.getClassLoader().getResource(resourceFile));
            XmlSound[] sndarray = doc.getResources().getSounds().getSoundArray();
            
            for (XmlSound snd : sndarray) {
                String sndName = snd.getName();
                String sndPath = snd.getFile();
                // A later sound with the same name overwrites the earlier path.
                fNameToSound.put(sndName, sndPath);
            }
            doc = null;
            
        } catch (XmlException e) {
            
            e.printStackTrace();
            
        } catch (IOException e) {

            e.printStackTrace();

        }

    }

    public static void set(Event event) {

        // An event without tags is reported and not registered at all, so get can never return it.
        if (event.getTags() == null) {
            System.err.println("Warning: loading an event with no tags! ID: " + event.getId());
            return;
        }

        String[] tags = event.getTags().split(",");

        // Enter the event into the full list, or replace the existing entry (updating its texts
        // where it is still held) and take it out of its tag buckets
        if (!fEventList.contains(event)) {
            fEventList.add(event);
        } else {
            int i = fEventList.indexOf(event);
            Event curEvent = fEventList.get(i);
            curEvent.setHeader(event.getHeader());
            curEvent.setText(event.getText());
            curEvent.setTitle(event.getTitle());
            fEventList.set(i, event);
            // Because equals compares ids, indexOf finds the entry with the same id; removing its
            // old tags from their buckets means tags dropped by the new event stop matching it.
            for (String tag : curEvent.getTags().split(",")) {
                fEvents.get(tag.trim()).remove(curEvent.getId());
            }
        }

        // Then enter the event into all the tag buckets.
        for (int i = 0; i < tags.length; i++) {

            // Tags are trimmed, so "a, b" and "a,b" file the event under the same buckets.
            String tag = tags[i].trim();

            HashMap<String, Event> tagbin = fEvents.get(tag);
            if (tagbin == null) {
                tagbin = new HashMap<String, Event>();
                fEvents.put(tag, tagbin);
            }

            // Keyed by id, so registering the same id again replaces the entry rather than adding
            // a second one.
            tagbin.put(event.getId(), event);

        }

    }

    /**
     * Null tags give null; otherwise the comma-separated string is split and matched as in the
     * array form.
     */
    public static Event get(String tags) {
        if (tags != null) {
            return get(tags.split(","));
        } else {
            return null;
        }
    }

    /**
     * Every tag must match; a single tag with no bucket ends the search with null and a printed
     * message.
     */
    public static Event get(String[] tags) {

        ArrayList<Event> matches = new ArrayList<Event>();
        Random rand = new Random();

        for (int i = 0; i < tags.length; i++) {

            String tag = tags[i].trim();

            HashMap<String, Event> bin = fEvents.get(tag);
            if (bin == null) {
                // If there's no bin matching the given tag, then we can't possibly
                // return any events.
                String requestStr = "No event could be found matching: ";
                for (int j = 0; j < tags.length; j++) {
                    if (j > 0) requestStr += ",";
                    requestStr += tags[j];
                }
                System.err.println(requestStr);
                return null;
            }

            // The first bin gets copied into the list. After that, we
            // take the intersection of all bins.
            if (i == 0) {
                matches.addAll(bin.values());
            } else {
                // Walks backwards so that removing index j does not shift the entries still to be
                // checked.
                for (int j = matches.size() - 1; j >= 0; j--) {
                    if (!bin.containsKey(matches.get(j).getId())) {
                        matches.remove(j);
                    }
                }
            }

        } // end for loop

        // Prune the list to find Events that have been used the least number of
        // times.
        int min = -1;
        // Scans from the end with a running minimum: for firings [2,0,1,0] it keeps index 3 (min
        // 0), drops index 2 (1 > 0), keeps index 1 and drops index 0, leaving the two events fired
        // zero times. When a smaller count turns up at i, every entry after i held the old, larger
        // minimum and is cut.
        for (int i = matches.size() - 1; i >= 0; i--) {

            Event event = matches.get(i);

            if (min < 0 || event.getFirings() < min) {

                // This is the new minimum. Remove all Events that have
                // a higher firing count.
                min = event.getFirings();
                for (int j = matches.size() - 1; j > i; j--) {
                    matches.remove(j);
                }

            } else if (event.getFirings() > min) {

                matches.remove(i);

            }

        }

        // Pick an Event at random
        Event event = null;
        // An empty intersection returns null; otherwise the chosen event's count rises, so the
        // next call with the same tags prefers the others.
        if (matches.size() > 0) {
            event = matches.get(rand.nextInt(matches.size()));
            event.incrementFirings();
        }

        return event;
    }

    /**
     * Only events in the master list are zeroed.
     */
    public static void reset() {
        for (int i = 0; i < fEventList.size(); i++) {
            Event event = fEventList.get(i);
            event.resetFirings();
        }
    }

    private String fId = null;
    private String fBoxType = null;
    private String fTitle = null;
    private String fHeader = null;
    private String fText = null;
    private String fImage = null;
    private String fTags = null;
    private String fSound = null;
    private String fLocation = null;
    private String fVideo;

    /**
     * Number of times get has picked this event; drives the least-used selection.
     */
    private int fFirings = 0;

    public Event() {}

    public void setId(String id) {
        fId = id;

    }

    public String getId() {
        return fId;

    }

    public void setBoxType(String boxType) {
        fBoxType = boxType;

    }

    public String getBoxType() {
        return fBoxType;

    }

    public void setTitle(String title) {
        fTitle = title;

    }

    public String getTitle() {
        return fTitle;

    }

    public void setHeader(String header) {
        fHeader = header;

    }

    public String getHeader() {
        return fHeader;

    }

    public void setText(String text) {
        fText = text;

    }

    public String getText() {
        return fText;

    }

    public void setImage(String image) {
        fImage = image;

    }

    public String getImage() {
        return fImage;

    }

    public void setTags(String tags) {
        fTags = tags;

    }

    public String getTags() {
        return fTags;

    }

    /**
     * Stores the mapped file path, not the name; an unknown name, or a call before loadSounds,
     * gives null.
     */
    public void setSound(String name) {
        fSound = fNameToSound.get(name);
    }

    public String getSound() {
        return fSound;
    }

    public void setLocation(String location) {
        fLocation = location;
    }

    public String getLocation() {
        return fLocation;
    }
    
    public void resetFirings() {
        fFirings = 0;
    }
    
    public int getFirings() {
        return fFirings;
    }

    public void incrementFirings() {
        fFirings++;
    }
    
    public void setVideo(String video) {
        fVideo = video;
    }
    
    public String getVideo() {
        return fVideo;

    }

    /**
     * Compares the other id against this one, so sorting puts events in descending id order; any
     * non-Event gets -1.
     */
    public int compareTo(Object obj) {
        if (obj instanceof Event) {
            return ((Event)obj).getId().compareTo(getId());
        } else {
            return -1;
        }
    }

    /**
     * Equality is by id alone, which is what fEventList.contains and indexOf rely on in set.
     */
    public boolean equals(Object obj) {
        if (obj instanceof Event) {
            return ((Event)obj).getId().equals(getId());
        } else {
            return false;
        }
    }

}
