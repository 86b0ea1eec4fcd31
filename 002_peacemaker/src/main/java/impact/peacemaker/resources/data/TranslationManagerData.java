/*
 * Merges one language's translated game data with the English original, matching entries by action
 * ID, and writes two XML files: a merged document with translated text for each original action
 * that has a translation, and a missing document with the original text of actions that have none.
 * The constructor runs init, which parses the source documents from the classpath, fills
 * ID-to-data maps from the translated and new documents, walks each original game in order, and
 * then calls writeMerged and writeMissing. Translated entries are removed from their maps as they
 * are used, so whatever is left at the end is reported as present only in the translation.
 * validateData is a separate pass that copies proofed Arabic text into a non-proofed document and
 * saves the result, using none of the state that init builds.
 */
package impact.peacemaker.resources.data;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * The data translation manager.
 *
 */
public class TranslationManagerData {

	/**
	 * Static running total of words in the text written to the missing document, so it keeps
	 * growing across instances in the same JVM. Each field adds the length of split(" "). For
	 * example, "Build a wall" adds 3, and an empty field still adds 1 because splitting "" yields
	 * one empty element.
	 */
	private static int WORD_COUNT = 0;
	
	/**
	 * These suffixes go between the base file name and ".xml". For example, with fFile "data" and
	 * fLang "ar", the original is data.en-us.xml and the merged output is data.merged.ar.xml.
	 * OTHER is used whole, giving data.new.he.xml whatever the language.
	 */
	private static String ORIGINAL = "en-us";
	private static String MERGED = "merged";
	private static String MISSING = "missing";
	private static String NEW = "new";
	private static String OTHER = "new.he";
	
	/**
	 * Parsed by init from classpath resources. fMergedDoc and fMissingDoc are instead built empty
	 * there and filled during the merge.
	 */
	private DataDocument fOriginalDoc;
	private DataDocument fTranslatedDoc;
	private DataDocument fMergedDoc;
	private DataDocument fMissingDoc;
	private DataDocument fNewDoc;
	private DataDocument fOtherDoc;
	/**
	 * Set and used only by validateData.
	 */
	private DataDocument fHebrewDoc1;
	private DataDocument fHebrewDoc2;
	private DataDocument fArabicDocProofed;
	private DataDocument fArabicDocNoProof;
	private DataDocument fArabicDocFinal;
	
	// A mapping of action ids to data from the translated action menu data 
	private Map<String, XmlPlayerAction> fTranslatedIdToXmlAction = new HashMap<String, XmlPlayerAction>();
	/**
	 * Original action ID to its menu data. The missing branch reads it, and a repeated ID keeps
	 * the last occurrence.
	 */
	private Map<String, XmlPlayerAction> fOriginalIdToXmlAction = new HashMap<String, XmlPlayerAction>();
	
	/**
	 * Sub-action ID to player data. The translated map loses entries as they are merged, so its
	 * leftovers end up in the final report.
	 */
	private Map<String, XmlPlayerAction> fTranslatedIdToXmlSubaction = new HashMap<String, XmlPlayerAction>();
	private Map<String, XmlPlayerAction> fOriginalIdToXmlSubaction = new HashMap<String, XmlPlayerAction>();
	
	// A list of actions which are defined in the translation document but not in the original 
	private List<String> fInTranslatedNotOriginal = new ArrayList<String>();
	
	// A list of actions defined in the original translation document but not in the translation document
	private List<String> fInOriginalNotTranslated = new ArrayList<String>();
	
	// The translation language
	private String fLang = "none";
	/**
	 * The defaults are always overwritten by the constructor.
	 */
	private String fFile = "data";
	
	private String pathHebrew1 = "C:\\code\\main integration\\hebrew\\data.he.xml";
	private String pathHebrew2 = "C:\\code\\main integration\\hebrew\\data.new.he.xml";
	
	private String pathArabicNoProof = "C:\\code\\main integration\\arabic\\data.noproof.ar.xml";
	private String pathArabicProof = "C:\\code\\main integration\\arabic\\data.proof.ar.xml";
	private String pathArabicFinal = "C:\\code\\main integration\\arabic\\data.final.ar.xml";
	
	private String pathArabic2 = "C:\\code\\main integration\\arabic\\data.new.ar.xml";
	
	/**
	 * The constructor.
	 * @param lang
	 */
	public TranslationManagerData(String lang, String inputFile) {
		// The fields must be set before init, because init builds every resource and output file
		// name from them. Constructing an instance does all the work, including writing both
		// output files.
		fFile = inputFile;
		fLang = lang;
		
		// Build the object mapping action IDs to data from the translated document
		init();
		
	}
	
	/**
	 * Overlays proofed Arabic text onto the non-proofed Arabic document, walking actions in the
	 * order of the first Hebrew document, and saves the result. If any of the four parses fails,
	 * the stack trace is printed and nothing is written.
	 */
	public void validateData(){
		try {
			fHebrewDoc1 = DataDocument.Factory.parse(new File(pathHebrew1));
			fHebrewDoc2 = DataDocument.Factory.parse(new File(pathHebrew2));
			fArabicDocProofed = DataDocument.Factory.parse(new File(pathArabicProof));
			fArabicDocNoProof = DataDocument.Factory.parse(new File(pathArabicNoProof));
			fArabicDocFinal = DataDocument.Factory.newInstance();
		} catch (XmlException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		//build up map
		Map<String, XmlMenuAction> actionMap = new HashMap<String, XmlMenuAction>();
		// Index of proofed actions by ID across all games. A later duplicate ID replaces an
		// earlier one.
		for(XmlGame game : fArabicDocProofed.getData().getGameArray())
		{
			for(XmlMenuAction action : game.getPlayerActions().getPlayerActionArray())
			{
				actionMap.put(action.getActionID(), action);
			}
		}
		
		// Hebrew and Arabic games are paired by index. A game index missing from the Arabic
		// document throws, and the catch below skips that game.
		for (int game = 0; game < fHebrewDoc1.getData().getGameArray().length; game++)
		{
			XmlGame hebGame;
			XmlGame arGame;
			try{
				hebGame = fHebrewDoc1.getData().getGameArray(game);
				arGame = fArabicDocNoProof.getData().getGameArray(game);
				System.err.println();
				System.err.println("Hebrew action count for " + hebGame.getRole() + ": " + hebGame.getPlayerActions().getPlayerActionArray().length);
				System.err.println("Arabic action count for " + arGame.getRole() + ": " + arGame.getPlayerActions().getPlayerActionArray().length);
				
				// The Arabic cursor advances only when the IDs match, so an action absent from
				// Arabic keeps the cursor in place. Example: Hebrew A,B,C against Arabic A,C gives
				// j=0 a match (cursor 1), j=1 B against C a mismatch (cursor stays 1), and j=2 C
				// against C a match.
				int ararrayPlace = 0;
				for (int j = 0; j < hebGame.getPlayerActions().getPlayerActionArray().length; j++){
					XmlMenuAction hebAction = hebGame.getPlayerActions().getPlayerActionArray(j);
					XmlMenuAction arAction = arGame.getPlayerActions().getPlayerActionArray(ararrayPlace); 
						
					
					//handle event
					if (actionMap.containsKey(arAction.getActionID())){
						//edit ar action
						System.err.println("UPDATING ACTION: " + arAction.getActionID());
						XmlMenuAction proofedAction = actionMap.get(arAction.getActionID());
						arAction.getMenuData().getAdvisor1().setStringValue(proofedAction.getMenuData().getAdvisor1().getStringValue());
						arAction.getMenuData().getAdvisor2().setStringValue(proofedAction.getMenuData().getAdvisor2().getStringValue());
						arAction.getMenuData().getHeader().setStringValue(proofedAction.getMenuData().getHeader().getStringValue());
						arAction.getMenuData().getText().setStringValue(proofedAction.getMenuData().getText().getStringValue());
						
						// Sub-actions are paired by position, not ID. If the proofed action has
						// fewer sub-actions, the index throws and the rest of the game is skipped.
						for( int i = 0; i < arAction.getSubActionArray(). length; i ++){
							XmlAction arsub = arAction.getSubActionArray(i);
							XmlAction proofsub = proofedAction.getSubActionArray(i);
							
							XmlPlayerAction arPlayerAction = arsub.getPlayerAction();
							XmlPlayerAction proofPlayerAction = proofsub.getPlayerAction();
							arPlayerAction.getText().setStringValue(proofPlayerAction.getText().getStringValue());
						}
					}
					
					//move on
					if( hebAction.getActionID().equals(arAction.getActionID())){
						ararrayPlace++;
					}else{
						System.err.println("ID MISMATCH: expected action-" + hebAction.getActionID());
					}
				}
			}catch (Exception e){
				// Skip the rest of a game whose documents don't line up
			}
		}
		// The non-proofed data, now carrying the proofed text, becomes the content of the final
		// document.
		fArabicDocFinal.setData(fArabicDocNoProof.getData());
		FileOutputStream out = null;
		File f = null;
		try {
			// createNewFile only creates the file if it is absent. The FileOutputStream then
			// truncates any existing content before the save.
			f = new File(pathArabicFinal);
			f.createNewFile();
			out = new FileOutputStream(f);
			fArabicDocFinal.save(out,new XmlOptions().setSavePrettyPrint());
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			if(f != null)System.err.println(f.getAbsolutePath());
			e.printStackTrace();
		}
	}
	
	/**
	 * Initializes the data.
	 */
	public void init() {
		// Builds the merged and missing documents. It stops after printing a stack trace if any
		// source document fails to load, and in that case neither file is written.
		System.err.println("Loading documents");
		try {
			// Get the documents
			fOriginalDoc = DataDocument.Factory.parse(TranslationManagerData.class.getClassLoader().getResource("impact/peacemaker/resources/data/" + fFile + "." + ORIGINAL + ".xml"));
			fTranslatedDoc = DataDocument.Factory.parse(TranslationManagerData.class.getClassLoader().getResource("impact/peacemaker/resources/data/" + fFile + "." + fLang + ".xml"));
			fNewDoc = DataDocument.Factory.parse(TranslationManagerData.class.getClassLoader().getResource("impact/peacemaker/resources/data/" + fFile + "." + NEW + "." + fLang + ".xml"));
			fOtherDoc = DataDocument.Factory.parse(TranslationManagerData.class.getClassLoader().getResource("impact/peacemaker/resources/data/" + fFile + "." + OTHER + ".xml"));
			// Each output gets an empty data root now, because the merge below calls addNewGame on
			// it.
			fMergedDoc = DataDocument.Factory.newInstance();
			fMergedDoc.addNewData();
			fMissingDoc = DataDocument.Factory.newInstance();
			fMissingDoc.addNewData();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return;
		} catch (XmlException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		// Merge the translated and new docs
		for (int g = 0; g < fTranslatedDoc.getData().getGameArray().length; g++)
		{
			XmlGame translatedGame = fTranslatedDoc.getData().getGameArray(g);
			
			for (int j = 0; j < translatedGame.getPlayerActions().getPlayerActionArray().length; j++)
			{
				XmlMenuAction translatedAction = translatedGame.getPlayerActions().getPlayerActionArray(j);
				if(fTranslatedIdToXmlAction.containsKey(translatedAction.getActionID()))
				{
					System.err.println("Duplicate in org. detected: " + translatedAction.getActionID());
				}
				else
				{
					fTranslatedIdToXmlAction.put(translatedAction.getActionID(), translatedAction.getMenuData());
				}
				
				for(int k = 0; k < translatedAction.getSubActionArray().length; k++)
				{
					XmlAction translatedSubAction = translatedAction.getSubActionArray(k);
					@SuppressWarnings("unused")
					XmlPlayerAction translatedSubPlayerAction = translatedSubAction.getPlayerAction();
					fTranslatedIdToXmlSubaction.put(translatedSubAction.getActionID(), translatedSubAction.getPlayerAction());
				}
			}
		}
		
		// Second pass: the new document is paired with the OTHER document by game and action
		// index, and each new action and sub-action takes the ID at the same position in OTHER
		// before being registered. So the documents must have matching shapes, or the index calls
		// throw. An action ID already taken by the translated document is kept from the first
		// pass. A sub-action ID is overwritten here, so the new document's sub-action text wins.
		for(int g = 0; g < fNewDoc.getData().getGameArray().length; g++)
		{
			XmlGame newGame = fNewDoc.getData().getGameArray(g);
			XmlGame otherGame = fOtherDoc.getData().getGameArray(g);
			
			for(int j = 0; j < newGame.getPlayerActions().getPlayerActionArray().length; j++)
			{
				XmlMenuAction newAction = newGame.getPlayerActions().getPlayerActionArray(j);
				XmlMenuAction otherAction = otherGame.getPlayerActions().getPlayerActionArray(j);
				
				newAction.setActionID(otherAction.getActionID());
				if(fTranslatedIdToXmlAction.containsKey(newAction.getActionID()))
				{
					System.err.println("Duplicate in new detected: " + newAction.getActionID());
				}
				else
				{
					fTranslatedIdToXmlAction.put(newAction.getActionID(), newAction.getMenuData());
				}
				for(int k = 0; k < newAction.getSubActionArray().length; k++)
				{
					XmlAction newSubAction = newAction.getSubActionArray(k);
					newSubAction.setActionID(otherAction.getSubActionArray(k).getActionID());
					@SuppressWarnings("unused")
					XmlPlayerAction newSubPlayerAction = newSubAction.getPlayerAction();
					fTranslatedIdToXmlSubaction.put(newSubAction.getActionID(), newSubAction.getPlayerAction());
				}
			}
		}
		
		
		// Load all the original action data into a map
		
		XmlGame[] actionGames = fOriginalDoc.getData().getGameArray();
		for(XmlGame actionGame : actionGames)
		{
			for(XmlMenuAction action : actionGame.getPlayerActions().getPlayerActionArray())
			{
				XmlPlayerAction playerAction = action.getMenuData();
				fOriginalIdToXmlAction.put(action.getActionID(), playerAction);
				
				for(XmlAction subAction : action.getSubActionArray())
				{
					XmlPlayerAction playerSubAction = subAction.getPlayerAction();
					fOriginalIdToXmlSubaction.put(subAction.getActionID(), subAction.getPlayerAction());
				}
				
			}
		}
		
		
		// Add/merge each game one at a time
		XmlGame[] games = fOriginalDoc.getData().getGameArray();
		// Each original game yields one merged game and one missing game with the same role, so
		// both outputs keep the original game order.
		for (XmlGame fullGame : games)
		{
			XmlGame newGame = fMergedDoc.getData().addNewGame();
			newGame.setRole(fullGame.getRole());
			
			XmlGame missingGame = fMissingDoc.getData().addNewGame();
			missingGame.setRole(fullGame.getRole());
			
			XmlPlayerActions newPlayerActions = newGame.addNewPlayerActions();
			XmlPlayerActions missingActions = missingGame.addNewPlayerActions();
			
			for(XmlMenuAction action : fullGame.getPlayerActions().getPlayerActionArray())
			{
				// Retrieve the translated data for this action id		
				
				// If both handled
				XmlPlayerAction data = fTranslatedIdToXmlAction.get(action.getActionID());
				if(data != null)
				{
					XmlMenuAction newAction = newPlayerActions.addNewPlayerAction();
					newAction.setActionID(action.getActionID());
					newAction.setGroup(action.getGroup());
					
					XmlPlayerAction newPlayerAction = newAction.addNewMenuData();
					
					// Set advisor1
					XmlTranslatableData advisor1 = XmlTranslatableData.Factory.newInstance();
					// An absent translated field becomes an empty string, so every merged action
					// has all four text elements.
					advisor1.setStringValue(data.getAdvisor1() != null ? data.getAdvisor1().getStringValue() : "");
					newPlayerAction.setAdvisor1(advisor1);
					
					// Set the advisor2
					XmlTranslatableData advisor2 = XmlTranslatableData.Factory.newInstance();
					advisor2.setStringValue(data.getAdvisor2() != null ? data.getAdvisor2().getStringValue() : "");
					newPlayerAction.setAdvisor2(advisor2);
					
					// Set the header
					XmlTranslatableData header = XmlTranslatableData.Factory.newInstance();
					header.setStringValue(data.getHeader() != null ? data.getHeader().getStringValue() : "");
					newPlayerAction.setHeader(header);
					
					// Set the text
					XmlTranslatableData text = XmlTranslatableData.Factory.newInstance();
					text.setStringValue(data.getText() != null ? data.getText().getStringValue() : "");
					newPlayerAction.setText(text);
					
					// Set the image
					newPlayerAction.setImage(action.getMenuData().getImage());
					
					// Removing the entry lets the leftovers show translation-only IDs. It also
					// means a second original action with the same ID finds nothing and goes to
					// the missing branch.
					fTranslatedIdToXmlAction.remove(action.getActionID());
					
					// Handle any subActions the actions might have
					for(XmlAction subAction : action.getSubActionArray())
					{
						XmlPlayerAction subCheck = fTranslatedIdToXmlSubaction.get(subAction.getActionID());
						// The sub-action element is written with its ID even when no translation
						// exists. In that case it has no player-action child.
						XmlAction newSub = newAction.addNewSubAction();
						newSub.setActionID(subAction.getActionID());
						if(subCheck != null)
						{
							XmlPlayerAction newSubPlayerAction = newSub.addNewPlayerAction();
							
							// Set advisor1
							XmlTranslatableData subAdvisor1 = XmlTranslatableData.Factory.newInstance();
							subAdvisor1.setStringValue(subCheck.getAdvisor1() != null ? subCheck.getAdvisor1().getStringValue() : "");
							newSubPlayerAction.setAdvisor1(subAdvisor1);
							
							// Set the advisor2
							XmlTranslatableData subAdvisor2 = XmlTranslatableData.Factory.newInstance();
							subAdvisor2.setStringValue(subCheck.getAdvisor2() != null ? subCheck.getAdvisor2().getStringValue() : "");
							newSubPlayerAction.setAdvisor2(subAdvisor2);
							
							// Set the header
							XmlTranslatableData subHeader = XmlTranslatableData.Factory.newInstance();
							subHeader.setStringValue(subCheck.getHeader() != null ? subCheck.getHeader().getStringValue() : "");
							newSubPlayerAction.setHeader(subHeader);
							
							// Set the text
							XmlTranslatableData subText = XmlTranslatableData.Factory.newInstance();
							subText.setStringValue(subCheck.getText() != null ? subCheck.getText().getStringValue() : "");
							newSubPlayerAction.setText(subText);
							
							// Set the image
							newSubPlayerAction.setImage(subAction.getPlayerAction().getImage());
							
							fTranslatedIdToXmlSubaction.remove(subAction.getActionID());							
						}
						else
						{
							// Records the parent action's ID, not the sub-action's.
							fInOriginalNotTranslated.add(action.getActionID());
						}
					}
				}
				// If not defined in the translated file
				else
				{
					// Missing branch: the action and every sub-action ID are listed, and the
					// original English text is copied into the missing document for translation.
					fInOriginalNotTranslated.add(action.getActionID());
					for(XmlAction missing : action.getSubActionArray())
					{
						fInOriginalNotTranslated.add(missing.getActionID());
					}
					
					// Reads the last original entry with this ID, which may differ from the action
					// being walked if IDs repeat.
					XmlPlayerAction origData = fOriginalIdToXmlAction.get(action.getActionID());
					XmlMenuAction missingAction = missingActions.addNewPlayerAction();
					missingAction.setActionID(action.getActionID());
					missingAction.setGroup(action.getGroup());
					
					XmlPlayerAction newPlayerAction = missingAction.addNewMenuData();
					
					// Set advisor1
					XmlTranslatableData advisor1 = XmlTranslatableData.Factory.newInstance();
					advisor1.setStringValue(origData.getAdvisor1() != null ? origData.getAdvisor1().getStringValue() : "");
					newPlayerAction.setAdvisor1(advisor1);
					WORD_COUNT += advisor1.getStringValue().split(" ").length;
					
					// Set the advisor2
					XmlTranslatableData advisor2 = XmlTranslatableData.Factory.newInstance();
					advisor2.setStringValue(origData.getAdvisor2() != null ? origData.getAdvisor2().getStringValue() : "");
					newPlayerAction.setAdvisor2(advisor2);
					WORD_COUNT += advisor2.getStringValue().split(" ").length;
					
					// Set the header
					XmlTranslatableData header = XmlTranslatableData.Factory.newInstance();
					header.setStringValue(origData.getHeader() != null ? origData.getHeader().getStringValue() : "");
					newPlayerAction.setHeader(header);
					WORD_COUNT += header.getStringValue().split(" ").length;
					
					// Set the text
					XmlTranslatableData text = XmlTranslatableData.Factory.newInstance();
					text.setStringValue(origData.getText() != null ? origData.getText().getStringValue() : "");
					newPlayerAction.setText(text);
					WORD_COUNT += text.getStringValue().split(" ").length;
					
					// Set the image
					newPlayerAction.setImage(action.getMenuData().getImage());
					
					// Handle any subActions the actions might have
					for(XmlAction subAction : action.getSubActionArray())
					{
						// Looks in the original map, not the translated one, so the missing
						// document gets English sub-action text. The result is null only when the
						// original sub-action had no player-action element.
						XmlPlayerAction subCheck = fOriginalIdToXmlSubaction.get(subAction.getActionID());
						
						XmlAction missingSubAction = missingAction.addNewSubAction();
						missingSubAction.setActionID(subAction.getActionID());
						if(subCheck != null)
						{
							XmlPlayerAction missingSubPlayerAction = missingSubAction.addNewPlayerAction();
							
							// Set advisor1
							XmlTranslatableData subAdvisor1 = XmlTranslatableData.Factory.newInstance();
							subAdvisor1.setStringValue(subCheck.getAdvisor1() != null ? subCheck.getAdvisor1().getStringValue() : "");
							missingSubPlayerAction.setAdvisor1(subAdvisor1);
							WORD_COUNT += subAdvisor1.getStringValue().split(" ").length;
							
							// Set the advisor2
							XmlTranslatableData subAdvisor2 = XmlTranslatableData.Factory.newInstance();
							subAdvisor2.setStringValue(subCheck.getAdvisor2() != null ? subCheck.getAdvisor2().getStringValue() : "");
							missingSubPlayerAction.setAdvisor2(subAdvisor2);
							WORD_COUNT += subAdvisor2.getStringValue().split(" ").length;
							
							// Set the header
							XmlTranslatableData subHeader = XmlTranslatableData.Factory.newInstance();
							subHeader.setStringValue(subCheck.getHeader() != null ? subCheck.getHeader().getStringValue() : "");
							missingSubPlayerAction.setHeader(subHeader);
							WORD_COUNT += subHeader.getStringValue().split(" ").length;
							
							// Set the text
							XmlTranslatableData subText = XmlTranslatableData.Factory.newInstance();
							subText.setStringValue(subCheck.getText() != null ? subCheck.getText().getStringValue() : "");
							missingSubPlayerAction.setText(subText);
							WORD_COUNT += subText.getStringValue().split(" ").length;
							
							
							// Set the image
							missingSubPlayerAction.setImage(subAction.getPlayerAction().getImage());
												
						}
						else
						{
							fInOriginalNotTranslated.add(action.getActionID());
						}
					}
				}
				
			}
			
			
			// Copy the AI actors and their action ids
			XmlAIActors newAIActors = newGame.addNewAIActors();
			for(XmlAIActor originalAIActor : fullGame.getAIActors() != null ? fullGame.getAIActors().getAIActorArray() : new XmlAIActor[0])
			{
				XmlAIActor newActor = newAIActors.addNewAIActor();
				newActor.setActorID(originalAIActor.getActorID());
				
				for(XmlAction action : originalAIActor.getAIActionArray())
				{
					XmlAction newAction = newActor.addNewAIAction();
					newAction.setActionID(action.getActionID());
				}
			}
			
		}		
		
		// Whatever is still in the translated maps never matched an original ID.
		System.err.println("******************The following were in the translated file but not in the original:*******************");
		for(String inTranslated : fTranslatedIdToXmlAction.keySet())
		{
			System.err.println(inTranslated);
		}
		
		for(String inTranslated : fTranslatedIdToXmlSubaction.keySet())
		{
			System.err.println(inTranslated);
		}
		
		System.err.println("*******************The following were in the original file but not in the translated:*****************");
		for(String inOriginal : fInOriginalNotTranslated)
		{
			System.err.println(inOriginal);
		}
		// This counts list entries, including sub-action IDs and repeats, so it is not a count of
		// distinct actions.
		System.err.println("New Action Total: " + fInOriginalNotTranslated.size());
		
		System.err.println("Total Word Count: " + WORD_COUNT);
		
		
		// Reached only when every source document parsed, and only after all games have been
		// merged.
		writeMerged();
		writeMissing();
	}
	
	/**
	 * Write merge file
	 */
	public void writeMerged()
	{
		FileOutputStream out = null;
		File f = null;
		try {
			// The path is relative to the working directory, giving for example
			// src/impact/peacemaker/resources/data/data.merged.ar.xml.
			f = new File("src/impact/peacemaker/resources/data/" + fFile + "." + MERGED + "." + fLang + ".xml");
			f.createNewFile();
			out = new FileOutputStream(f);
			fMergedDoc.save(out,new XmlOptions().setSavePrettyPrint());
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			if(f != null)System.err.println(f.getAbsolutePath());
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the needed language file.
	 */
	public void writeMissing()
	{
		FileOutputStream out = null;
		File f = null;
		try {
			// Same pattern as writeMerged, with the "missing" suffix, for example
			// data.missing.ar.xml.
			f = new File("src/impact/peacemaker/resources/data/" + fFile + "." + MISSING + "." + fLang + ".xml");
			f.createNewFile();
			out = new FileOutputStream(f);
			fMissingDoc.save(out,new XmlOptions().setSavePrettyPrint());
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			if(f != null)System.err.println(f.getAbsolutePath());
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args)
	{
		// Runs the Arabic merge on the "data" documents. All output happens inside the
		// constructor, and validateData is not called.
		new TranslationManagerData("ar", "data");
	}
}
