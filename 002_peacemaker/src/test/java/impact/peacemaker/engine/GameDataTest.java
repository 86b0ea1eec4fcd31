/*
 * Checks that the shipped game data loads through the game's own readers. ReadData fills the
 * action and event tables, InitializeGameVariables sets a role's starting variables, and
 * InterfaceData reads interface strings, language orientations and city items. These readers work
 * on shared static state, so the language goes on the UserConfigSettings singleton before each
 * read and the role goes into Variable before initializing.
 */
package impact.peacemaker.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.Event;
import impact.peacemaker.common.GuiAction;
import impact.peacemaker.common.Variable;
import impact.peacemaker.gui.InterfaceData;
import impact.peacemaker.gui.UserConfigSettings;

import java.awt.ComponentOrientation;

import org.junit.jupiter.api.Test;

/**
 * Each document of the shipped game data, read through the game's own readers, gives the values it holds.
 */
class GameDataTest
{
	@Test
	void dataEventsOutcomesAndSoundsReadThroughReadData ()
	{
		UserConfigSettings.getInstance ().setLang ("en-us");
		// The order matters here: the language is set first, then the data is flagged and read.
		ReadData.setDataReadDirty ();
		ReadData.read ();

		// Action.get gives the base type, and the cast to GuiAction holds only for a menu action
		// like this one, whose first sub-action is checked next.
		GuiAction menu = (GuiAction) Action.get ("ISRAEL ORDER IDF");
		assertEquals ("ISRAEL REMOVE IDF", menu.getSubActions ().get (0).getActionId ());
		assertFalse (((EngineAction) Action.get ("IsraelExpandSettlements")).getOutcomes ().isEmpty ());

		Event event = Event.get ("feedback, israel expand settlements");
		assertEquals ("Settlements expanded", event.getHeader ());
		assertEquals ("ais_Build_ST.wav", event.getSound ());
	}

	@Test
	void initialVariablesOfTheRoleReadThroughInitializeGameVariables ()
	{
		// initialize() reads the role from Variable, so the role must be set first. It returns
		// whether it set up that role's variables, and the expected numbers come from the shipped
		// data for this role.
		Variable.set ("role", "Israeli Prime Minister");
		assertTrue (InitializeGameVariables.initialize ());
		assertEquals (40, Variable.toInt ("security"));
		assertEquals (5, Variable.toInt ("internal win count"));
	}

	@Test
	void interfaceTextsAndLanguagesReadThroughInterfaceData ()
	{
		UserConfigSettings.getInstance ().setLang ("en-us");
		InterfaceData.getInstance ().readInterfaceStrings ();
		assertEquals ("Close", InterfaceData.getInstance ().getMiscText ("CLOSE"));
		// getLanguageOrientation is called statically with a language code, so it does not depend
		// on the strings read above.
		assertEquals (ComponentOrientation.RIGHT_TO_LEFT, InterfaceData.getLanguageOrientation ("he"));
		// The longitude is compared as the string the data holds, not as a number.
		assertEquals ("740", InterfaceData.getInstance ().getCityItem ("JERUSALEM").getLongitude ());
	}
}
