/*
 * Presses the Hebrew button of the language screen on a frame built with false, then checks three
 * things: an interface string, the header of a game action, and the frame's right-to-left
 * orientation. The finally block sets the language back to English and rereads both the interface
 * strings and the game data, so later tests start in the default language.
 */
package impact.peacemaker.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.GuiAction;
import impact.peacemaker.engine.ReadData;

import java.awt.ComponentOrientation;

import org.junit.jupiter.api.Test;

/**
 * Pressing a language on the language screen reloads the interface texts and the game data in that language.
 */
class LanguageSwitchTest {

	@Test
	void hebrewButtonReloadsTextsAndDataRightToLeft() {
		GameFrame lFrame = new GameFrame(false);
		try {
			((LanguageScreen) lFrame.getLanguagePanel()).actionPerformed("he");
			assertEquals("סגור", InterfaceData.getInstance().getCloseString());
			assertEquals("פקודות לצה\"ל", ((GuiAction) Action.get("ISRAEL ORDER IDF")).getHeader());
			assertEquals(ComponentOrientation.RIGHT_TO_LEFT, lFrame.getComponentOrientation());
		}
		finally {
			UserConfigSettings.getInstance().setLang("en-us");
			InterfaceData.getInstance().readInterfaceStrings();
			ReadData.setDataReadDirty();
			ReadData.read();
			lFrame.dispose();
		}
	}
}
