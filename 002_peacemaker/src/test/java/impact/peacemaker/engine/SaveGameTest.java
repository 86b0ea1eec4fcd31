package impact.peacemaker.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import impact.peacemaker.common.Variable;
import impact.peacemaker.engine.Actors.ActorManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SaveGameTest {

	/** A name with spaces and colons is found, loaded and deleted under the name it was saved with. */
	@Test
	void gameSavedUnderANameWithSpacesIsFoundLoadedAndDeleted(@TempDir File dir) throws Exception {
		Variable.set("role", "Israeli Prime Minister");
		Variable.set("turns", 7);
		Scheduler.reset();
		ActorManager.initialize(true);
		PeaceMaker2 engine = new PeaceMaker2();
		// The name holds a space and a colon, and must still be found, loaded and deleted under
		// it.
		String name = "Israeli Prime Minister 12:30";
		// The pending events are counted before saving so they can be compared after loading.
		int pending = Scheduler.get().size();
		engine.save(dir.getPath(), name);
		assertTrue(engine.savedFileExsits(dir.getPath(), name));

		// State is cleared, so the values seen after loading can only come from the file.
		Variable.set("turns", 0);
		Scheduler.reset();
		ActorManager.setActors(new HashMap<>());
		engine.load(dir.getPath(), name);
		assertEquals(7, Variable.toInt("turns"));
		assertTrue(ActorManager.isActor("Referee"));
		assertEquals(pending, Scheduler.get().size());

		engine.deleteSavedGame(dir.getPath(), name);
		assertFalse(engine.savedFileExsits(dir.getPath(), name));
	}

	/** A save folder is created with its missing parents; where no folder can be created the save fails. */
	@Test
	void saveCreatesItsFolderOrFails(@TempDir File dir) throws Exception {
		PeaceMaker2 engine = new PeaceMaker2();
		// Two missing folder levels, both to be created by the save.
		File folder = new File(dir, "PeaceMaker/saves");
		engine.save(folder.getPath(), "game");
		assertTrue(engine.savedFileExsits(folder.getPath(), "game"));
		// No folder can be made under game.pmsave in the save folder, so this save must throw
		// IOException.
		assertThrows(IOException.class, () -> engine.save(new File(folder, "game.pmsave/saves").getPath(), "game"));
	}
}
