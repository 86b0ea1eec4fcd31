/*
 * Builds merged translations of event XML documents and reports where a translation and the
 * English original disagree. Creating an instance runs the whole pipeline at once: `init` loads
 * the original, the translated file, a new translated batch and a companion batch. It then indexes
 * translated events by ID and walks the original in order. Each original event with a translation
 * becomes a merged event with translated wording and original metadata, while untranslated
 * originals go to a "missing" document. `writeMerged` and `writeMissing` save those two results.
 * `validateFiles` is a separate pass that patches an unproofed Arabic file with proofed texts by
 * ID and checks its order against a Hebrew file.
 */
package impact.peacemaker.resources.data;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

public class TranslationManagerEvents {
	/**
	 * Static, so the missing-word total keeps growing across instances created in one JVM run. It
	 * is never reset by `init`.
	 */
	private static int WORD_COUNT = 0;
	/**
	 * Counts translated events skipped because their ID was already indexed; it is static like
	 * `WORD_COUNT`.
	 */
	private static int DUP_COUNT = 0;
	private static String ORIGINAL = "en-us";
	private static String MERGED = "merged";
	private static String MISSING = "missing";
	private static String NEW = "new";
	private static String OTHER = "new.he";
	
	
	private EventDataDocument fOriginalDoc;
	private EventDataDocument fTranslatedDoc;
	private EventDataDocument fMergedDoc;
	private EventDataDocument fMissingDoc;
	private EventDataDocument fNewDoc;
	private EventDataDocument fOtherDoc;
	
	private List<String> fModifiedIds = new ArrayList<String>();
	/**
	 * Translated events keyed by ID; merging removes each matched entry, so what is left at the
	 * end exists only in the translation.
	 */
	private Map<String, XmlEvent> fIdToXml = new HashMap<String, XmlEvent>();
	private List<XmlEvent> fInTranslatedNotOriginal = new ArrayList<XmlEvent>();
	private List<XmlEvent> fInNewNotOriginal = new ArrayList<XmlEvent>();
	/**
	 * Original events with no translation, kept in original order with case-insensitive duplicate
	 * IDs dropped.
	 */
	private List<XmlEvent> fInOriginalNotTranslated = new ArrayList<XmlEvent>();
	
	private String fLang = "none";
	private String fFile = "events";
	
	private EventDataDocument fHebrew1, fHebrew2, fArabicProofed, fArabicNoProof, fArabicFinal, fArabic2;
	
	private String pathHebrew1 = "C:\\code\\main integration\\hebrew\\events.he.xml", pathHebrew2 = "C:\\code\\main integration\\hebrew\\events.new.he.xml";
	private String pathArabicNoProof = "C:\\code\\main integration\\arabic\\events.noproof.ar.xml";
	private String pathArabicProofed = "C:\\code\\main integration\\arabic\\events.proof.ar.xml";
	private String pathArabic2 = "C:\\code\\main integration\\arabic\\events.new.ar.xml";
	private String pathArabicFinal = "C:\\code\\main integration\\arabic\\events.final.ar.xml";

	
	/**
	 * Fields are set before `init` because `init` builds every resource and output name from
	 * `fFile` and `fLang`.
	 */
	public TranslationManagerEvents(String lang, String file){
		fFile = file;
		fLang = lang;
		getModified();
		init();
	}
	
	/**
	 * copies proofed arabic texts into the unproofed arabic document, reports
	 * id mismatches against the hebrew document and writes the final arabic file
	 */
	public void validateFiles(){
		try {
			fHebrew1 = EventDataDocument.Factory.parse(new File(pathHebrew1));
			fHebrew2 = EventDataDocument.Factory.parse(new File(pathHebrew2));
			fArabicProofed = EventDataDocument.Factory.parse(new File(pathArabicProofed));
			fArabicNoProof = EventDataDocument.Factory.parse(new File(pathArabicNoProof));
			fArabicFinal = EventDataDocument.Factory.newInstance();
			fArabic2 = EventDataDocument.Factory.parse(new File(pathArabic2));
			
		} catch (XmlException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		int heLength = fHebrew1.getEventData().getEventArray().length;
		int arLength = fArabicNoProof.getEventData().getEventArray().length;
		
		if(heLength != arLength){
			System.err.println(" INITIAL HEBREW AND ARABIC FILES ARE DIFFERENT: HE LENGTH-"+heLength+" AR LENGTH-"+arLength);
		}
		
		// Proofed events indexed by ID; a later event with the same ID replaces an earlier one.
		Map<String, XmlEvent> map = new HashMap<String, XmlEvent>();
		for(XmlEvent proof : fArabicProofed.getEventData().getEventArray()){
			map.put(proof.getID(), proof);
		}
		
		XmlEvent heEvent, arEvent;
		// Advances only on an ID match, so the Hebrew cursor can lag the Arabic loop index.
		int hei = 0;
		
		for(int ari = 0; ari < fArabicNoProof.getEventData().getEventArray().length; ari++){
			heEvent = hei < heLength ? fHebrew1.getEventData().getEventArray(hei) : null;
			arEvent = fArabicNoProof.getEventData().getEventArray(ari);
			if(map.containsKey(arEvent.getID())){
				System.err.println("UPDATING: "+arEvent.getID());
				XmlEvent proofed = map.get(arEvent.getID());
				// If the unproofed event has a title or header, the proofed event is read for that
				// same part without a null check, so it must have it too.
				arEvent.getText().setStringValue(proofed.getText().getStringValue());
				if(arEvent.getTitle() != null){
					arEvent.getTitle().setStringValue(proofed.getTitle().getStringValue());
				}
				if(arEvent.getHeader() != null){
					arEvent.getHeader().setStringValue(proofed.getHeader().getStringValue());
				}
			}
			// Example: Hebrew IDs A,B and Arabic IDs A,X,B. A matches and `hei` becomes 1; X is
			// reported against B; B then matches at `hei` 1. One extra Arabic event is reported
			// once and alignment resumes.
			if(heEvent == null || ! arEvent.getID().equals(heEvent.getID())) System.err.println("ID MISMATCH: expected ar id-"+arEvent.getID()+" got he id-"+(heEvent != null ? heEvent.getID() : "none"));
			else hei++;
		}
		
		// The patched unproofed data, not the proofed file, becomes the content of the final
		// document.
		fArabicFinal.setEventData(fArabicNoProof.getEventData());
		
		OutputStream os = null;
		File file = null;
		try {
	        // `createNewFile` does nothing if the file exists, and the `FileOutputStream` then
	        // overwrites it.
	        file = new File(pathArabicFinal); file.createNewFile();
	        os = new FileOutputStream(file);
	        fArabicFinal.save(os, new XmlOptions().setSavePrettyPrint());
	        os.close();
		} catch(FileNotFoundException e){e.printStackTrace();
		} catch(IOException e){
			if(file!=null){
				System.err.println(file.getAbsolutePath());
			}
			e.printStackTrace();
		}
	}
	
	public void init(){
		System.out.println("Loading documents");
		try{
			// Inputs are loaded from the classpath, while outputs are written to a path relative
			// to the working directory.
			fOriginalDoc = EventDataDocument.Factory.parse(TranslationManagerEvents.class.getClassLoader().getResource("impact/peacemaker/resources/data/"+fFile+"."+ORIGINAL+".xml"));
			fTranslatedDoc = EventDataDocument.Factory.parse(TranslationManagerEvents.class.getClassLoader().getResource("impact/peacemaker/resources/data/"+fFile+"."+fLang+".xml"));
			fNewDoc = EventDataDocument.Factory.parse(TranslationManagerEvents.class.getClassLoader().getResource("impact/peacemaker/resources/data/"+fFile+"."+NEW+"."+fLang+".xml"));
			fOtherDoc = EventDataDocument.Factory.parse(TranslationManagerEvents.class.getClassLoader().getResource("impact/peacemaker/resources/data/"+fFile+"."+OTHER+".xml"));
			fMergedDoc = EventDataDocument.Factory.newInstance();
			fMergedDoc.addNewEventData();
			fMissingDoc = EventDataDocument.Factory.newInstance();
			fMissingDoc.addNewEventData();
		}catch(MalformedURLException e){e.printStackTrace();return;} 
		 catch (XmlException e) {e.printStackTrace(); return;
		} catch (IOException e) {e.printStackTrace(); return;}

		// First ID wins: a repeated ID is counted in `DUP_COUNT` and the later event is ignored.
		for(XmlEvent translatedEvent : fTranslatedDoc.getEventData().getEventArray()){
			String id = translatedEvent.getID();
			// The prefix "EVENT_ID: " is 10 characters, so `substring(10)` keeps only the bare ID.
			if(id.startsWith("EVENT_ID: ")){
				id = id.substring(10);
				System.err.println("ID TRUNCATED: "+id);
			}
			if(fIdToXml.containsKey(id)) {
				System.err.println("ID ALREADY PRESENT: "+id);
				DUP_COUNT++;
			} else {
				fIdToXml.put(id, translatedEvent);
			}
		}
		
		// The two new batches are paired by position below, so a count mismatch means IDs and tags
		// land on the wrong events.
		if(fNewDoc.getEventData().getEventArray().length != fOtherDoc.getEventData().getEventArray().length){
			System.err.println(">>>>>>>>>>>NEW HEBREW NAD ARABIC FILES HAVE A DIFFERENT NUMBER OF EVENTS!!!!");
		} else {
			System.err.println("new hebrew and arabic files look ok.");
		}
		// Each new translated event takes its ID and tags from the event at the same index in the
		// other batch. With unequal lengths, indexing the other batch past its end fails.
		for(int i = 0; i < fNewDoc.getEventData().getEventArray().length; i++){
			XmlEvent translatedEvent = fNewDoc.getEventData().getEventArray(i);
			XmlEvent tempEvent = fOtherDoc.getEventData().getEventArray(i);
			String id = tempEvent.getID();
			// The ID is stored on the event before the prefix is stripped, so a prefixed ID stays
			// prefixed in the XML while the map key is stripped.
			translatedEvent.setID(id);
			translatedEvent.setTags(tempEvent.getTags());
			if(id.startsWith("EVENT_ID: ")){
				id = id.substring(10);
				System.err.println("ID TRUNCATED: "+id);
			}
			if(fIdToXml.containsKey(id)) {
				System.err.println("ID ALREADY PRESENT: "+id);
				DUP_COUNT++;
			} else {
				fIdToXml.put(id, translatedEvent);
			}
		}
		
		System.out.println("merging translation and original...");
		XmlEvent mergedEvent, originalEvent;
		XmlTranslatableEvent translatedString;
		EventDataDocument.EventData eventData = fMergedDoc.getEventData();

		for(XmlEvent orig : fOriginalDoc.getEventData().getEventArray()){
			originalEvent = orig;
			// Lookup uses the original ID exactly, so a translation keyed with different letter
			// case is not found and stays in the map.
			XmlEvent foreignEvent = fIdToXml.get(orig.getID());
			if(foreignEvent == null){
				boolean exists = false;
				// The duplicate check ignores case, so originals differing only in case are listed
				// once.
				for(XmlEvent e : fInOriginalNotTranslated) if(orig.getID().toLowerCase().equals(e.getID().toLowerCase())) {exists = true; break;}
				if(!exists) fInOriginalNotTranslated.add(orig);
				continue;
			} else {
				mergedEvent = eventData.addNewEvent();
				translatedString = XmlTranslatableEvent.Factory.newInstance();
				// A matched translation must have a header and text; a missing title becomes an
				// empty string.
				translatedString.setStringValue(foreignEvent.getHeader().getStringValue());
				mergedEvent.setHeader(translatedString);
				translatedString = XmlTranslatableEvent.Factory.newInstance();
				translatedString.setStringValue(foreignEvent.getText().getStringValue());
				mergedEvent.setText(translatedString);
				translatedString = XmlTranslatableEvent.Factory.newInstance();
				translatedString.setStringValue(foreignEvent.getTitle() != null ? foreignEvent.getTitle().getStringValue() : "");
				mergedEvent.setTitle(translatedString);
				// Only wording comes from the translation; box type, ID, media, location and tags
				// come from the original.
				mergedEvent.setBoxType(originalEvent.getBoxType());
				mergedEvent.setID(originalEvent.getID());
				mergedEvent.setImage(originalEvent.getImage());
				mergedEvent.setLocation(originalEvent.getLocation());
				mergedEvent.setSound(originalEvent.getSound());
				
				mergedEvent.setTags(originalEvent.getTags());
				mergedEvent.setVideo(originalEvent.getVideo());
				// whatever remains in the map afterwards exists only in the translation
				fIdToXml.remove(originalEvent.getID());
			}
		}
		System.out.println("...merged!");
		System.err.println("******************The following were in the translated file but not in the original:*******************");
		// Entries not removed during the merge, i.e. translated IDs with no original.
		for(XmlEvent remain : fIdToXml.values()){
			System.err.println(remain.getID());
		}
		System.err.println("*******************The following were in the original file but not in the translated:*****************");
		int newEventCount = 0;
		for(XmlEvent e : fInOriginalNotTranslated){
			System.err.println(e.getID());
			XmlEvent xml = fMissingDoc.getEventData().addNewEvent();
			xml.setBoxType(e.getBoxType());
			xml.setID(e.getID());
			xml.setImage(e.getImage());
			xml.setLocation(e.getLocation());
			xml.setSound(e.getSound());
			xml.setTags(e.getTags());
			xml.setVideo(e.getVideo());
			XmlTranslatableEvent t = XmlTranslatableEvent.Factory.newInstance();
			
			t.setStringValue(e.getHeader().getStringValue());
			xml.setHeader(t);
			// Word count is the number of pieces from splitting on single spaces. Example: "a  b"
			// gives "a", "" and "b", so 3; an empty title still adds 1.
			WORD_COUNT += t.getStringValue().split(" ").length;
			
			t = XmlTranslatableEvent.Factory.newInstance();
			t.setStringValue(e.getText().getStringValue());
			xml.setText(t);
			WORD_COUNT += t.getStringValue().split(" ").length;
			
			t = XmlTranslatableEvent.Factory.newInstance();
			t.setStringValue(e.getTitle() != null ? e.getTitle().getStringValue() : "");
			xml.setTitle(t);
			WORD_COUNT += t.getStringValue().split(" ").length;
			newEventCount++;
		}
		System.err.println("New Event Count: "+newEventCount);
		System.err.println("Missing Word Count: "+WORD_COUNT);
		System.err.println("Dup ID's detected: "+DUP_COUNT);
		// Both files are saved even when the merged or missing document has no events.
		writeMerged();
		writeMissing();
	}
	
	
	public void writeMerged(){
		OutputStream os = null;
		File file = null;
		try {
	        file = new File("src/impact/peacemaker/resources/data/"+fFile+"."+MERGED+"."+fLang+".xml"); file.createNewFile();
	        os = new FileOutputStream(file);
	        fMergedDoc.save(os, new XmlOptions().setSavePrettyPrint());
	        os.close();
		} catch(FileNotFoundException e){e.printStackTrace();
		} catch(IOException e){
			if(file!=null){
				System.err.println(file.getAbsolutePath());
			}
			e.printStackTrace();
		}
	}

	public void writeMissing(){
		OutputStream os = null;
		File file = null;
		try {
	        file = new File("src/impact/peacemaker/resources/data/"+fFile+"."+MISSING+"."+fLang+".xml"); file.createNewFile();
	        os = new FileOutputStream(file);
	        fMissingDoc.save(os, new XmlOptions().setSavePrettyPrint());
	        os.close();
		} catch(FileNotFoundException e){e.printStackTrace();
		} catch(IOException e){
			if(file!=null){
				System.err.println(file.getAbsolutePath());
			}
			e.printStackTrace();
		}
	}

	private void getModified(){
	}

	
	/**
	 * Construction alone runs the load, merge and write steps for the Arabic events file;
	 * `validateFiles` is not called.
	 */
	public static void main(String[] args){
		new TranslationManagerEvents("ar", "events");
	}

}
