/*
 * Plays one logged turn. The test points the log folder at a temporary folder, enables the shared
 * log, restarts the engine as Israeli Prime Minister on Calm, logs one construction action,
 * advances time, fires every queued event and closes the log. It then reads the workbook back with
 * jxl and checks the role on the General sheet and the first row of the Log sheet.
 */
package impact.peacemaker.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import impact.peacemaker.engine.GameEvent;
import impact.peacemaker.engine.PeaceMaker2;
import impact.peacemaker.gui.Config;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogTest {

	/** With logging on, a game writes its start, action, turn and events into a spreadsheet that jxl reads back. */
	@Test
	void aLoggedGameIsReadBackFromItsSpreadsheet(@TempDir File aDir) throws Exception {
		Config.LOG_DIR = aDir.getPath();
		Log.CURRENT_LOG.setEnabled(true);
		try {
			PeaceMaker2 lEngine = new PeaceMaker2();
			lEngine.restart("Israeli Prime Minister", "Calm", true);
			Log.CURRENT_LOG.setActionType("Construction");
			lEngine.processAction("ISRAEL EXPAND SETTLEMENTS");
			lEngine.advanceTime();
			// getGameEvent returns null once the queue is empty, which ends the loop.
			for (GameEvent lEvent; (lEvent = lEngine.getGameEvent()) != null; ) {
				lEngine.fireGameEvent(lEvent);
			}
			Log.CURRENT_LOG.close();
		}
		finally {
			// Log.CURRENT_LOG is shared, so it is switched off in finally to keep it from staying
			// on for other tests when the game fails.
			Log.CURRENT_LOG.setEnabled(false);
		}
		Workbook lBook = Workbook.getWorkbook(Log.CURRENT_LOG.getFile());
		assertEquals(aDir, Log.CURRENT_LOG.getFile().getParentFile());
		assertEquals("Israeli Prime Minister", lBook.getSheet("General").getCell(1, 4).getContents());
		Sheet lLog = lBook.getSheet("Log");
		assertEquals("1", lLog.getCell(0, 1).getContents());
		assertEquals("Construction >> ISRAEL EXPAND SETTLEMENTS", lLog.getCell(1, 1).getContents());
		assertTrue(lLog.getCell(2, 1).getContents().length() > 0);
	}
}
