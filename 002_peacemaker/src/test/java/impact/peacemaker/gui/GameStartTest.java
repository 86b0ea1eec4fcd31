/*
 * Walks through the game's start as a player does, with real windows and a java.awt.Robot for keys
 * and mouse, so the tests must run in their @Order. The first test runs the game as a separate
 * process with an empty home directory. The others start Main on a thread of this JVM and pick the
 * demo in the registration dialog. The third test keeps the resulting GameFrame in fFrame, and all
 * later tests work in that one game. Private helpers find windows and components by type and
 * predicate, push dialog buttons by their interface text and poll conditions under a time limit.
 */
package impact.peacemaker.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import impact.peacemaker.Main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicHTML;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import quicktime.std.movies.Movie;

/**
 * The start of the game as a player goes through it: licence gate, intro, start screen,
 * credits, sounds. The tests after the licence gate go on in the game it started.
 * Needs a display (e.g. xvfb-run).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GameStartTest {

	/**
	 * One Robot sends real key and mouse input for every test.
	 */
	private static Robot fRobot;
	/**
	 * Main's thread, kept so the next test can join it.
	 */
	private static Thread fMain;
	private static GameFrame fFrame;

	@BeforeAll
	static void windowedWithMediaInTheBuild() throws Exception {
		// Robot needs a display; creating one fails in a headless environment.
		fRobot = new Robot();
		UserConfigSettings.getInstance().setFullScreen(false);
		// The media folder under the user's home, where the sound test looks for the copied click
		// sound.
		Config.TEMP_DIR = System.getProperty("user.home") + "/lib/data/";
	}

	@AfterAll
	static void close() throws Exception {
		// Disposes every window left, dialogs included. Config.MODE is set back to TUTORIAL
		// because the third test switched it to DEMO and the static value outlives this class.
		for (Window lWindow : Window.getWindows()) {
			lWindow.dispose();
		}
		Config.MODE = Config.Mode.TUTORIAL;
	}

	@Test
	@Order(1)
	void deactivationWithoutLicenceFailsWithMinusOne() throws Exception {
		Path lHome = Files.createTempDirectory("home");
		// Runs the same java binary with this classpath as a child process so its exit status can
		// be read. user.home points the child at the empty temporary home, and the deactivate
		// property is set.
		Process lGame = new ProcessBuilder(ProcessHandle.current().info().command().get(), "-Duser.home=" + lHome,
				"-Ddeactivate=1", "-cp", System.getProperty("java.class.path"), Main.class.getName())
				.directory(lHome.toFile()).inheritIO().start();
		// the player reads "Cannot deactivate: PeaceMaker license not found" and presses Enter
		for (int i = 0; i < 60 && !lGame.waitFor(500, TimeUnit.MILLISECONDS); i++) {
			// Enter is pressed every half second, up to 60 times, until the child exits.
			fRobot.keyPress(KeyEvent.VK_ENTER);
			fRobot.keyRelease(KeyEvent.VK_ENTER);
		}
		// An exit of -1 reads back as 255, because process exit codes keep only their low eight
		// bits.
		assertEquals(255, lGame.exitValue());
		String[] lLicence = new File(lHome.toFile(), ".igpm").list();
		// The licence folder in the temporary home is either absent, so list gives null, or empty.
		assertTrue(lLicence == null || lLicence.length == 0);
	}

	@Test
	@Order(2)
	void registerDialogAlonePrintsTheSelection() throws Exception {
		// Standard output is swapped for a buffer and put back in finally, even if a wait fails.
		PrintStream lOut = System.out;
		ByteArrayOutputStream lPrinted = new ByteArrayOutputStream();
		System.setOut(new PrintStream(lPrinted, true));
		try {
			// RegisterDialog runs on its own thread so this thread stays free to press DEMO in it.
			Thread lMain = new Thread(() -> RegisterDialog.main(new String[0]));
			lMain.start();
			push(showing(RegisterDialog.class), "DEMO");
			// join waits at most 5 s, and the printed text is checked afterwards either way.
			lMain.join(5000);
		} finally {
			System.setOut(lOut);
		}
		assertTrue(lPrinted.toString().contains("Entered value: DEMO"), lPrinted.toString());
	}

	@Test
	@Order(3)
	void refusedRegistrationReturnsToTheDialogAndDemoStartsTheDemo() throws Exception {
		System.clearProperty("mode");
		// Main runs on its own thread so this one can drive the dialogs it opens.
		fMain = new Thread(() -> Main.main(new String[0]));
		fMain.start();
		push(showing(RegisterDialog.class), "REGISTER");
		// true picks the prompt that has a text field; the false below picks the plain refusal
		// message.
		JDialog lPrompt = showingDialog(true);
		find(lPrompt, JTextField.class, t -> true).setText("PM-2007-1234-5678");
		push(lPrompt, "OK");
		JDialog lRefusal = showingDialog(false);
		// The refusal's message must contain refused. After OK the registration dialog shows
		// again, where DEMO starts the game.
		assertTrue(String.valueOf(find(lRefusal, JOptionPane.class, p -> true).getMessage()).contains("refused"));
		push(lRefusal, "OK");
		push(showing(RegisterDialog.class), "DEMO");
		fFrame = showing(GameFrame.class);
		// Choosing DEMO sets the static Config.MODE, which close() resets.
		assertEquals(Config.Mode.DEMO, Config.MODE);
	}

	@Test
	@Order(4)
	void escapeSkipsTheSlateAndAClickTheTrailerToTheStartScreen() throws Exception {
		// Main's thread is joined first, for at most 20 s, before any input is sent.
		fMain.join(20000);
		// unskipped, slate and trailer would end 2 s after the escape
		long lEnd = System.currentTimeMillis() + 1600;
		key(KeyEvent.VK_ESCAPE);
		click(fFrame.getLayeredPane());
		// The time left until lEnd is the limit for reaching START_SCREEN; then the screen gets 10
		// s to finish fading in.
		waitFor(() -> fFrame.getGameState() == GameFrame.GameState.START_SCREEN, lEnd - System.currentTimeMillis());
		waitFor(() -> fFrame.getStartScreen().isShowing() && !fFrame.getStartScreen().fIsFading, 10000);
	}

	@Test
	@Order(5)
	void creditsCycleTheirPicturesUntilClosed() throws Exception {
		press(fFrame.getStartScreen(), "Credits");
		CreditsScreen lCredits = find(fFrame.getLayeredPane(), CreditsScreen.class, c -> true);
		waitFor(() -> lCredits.isShowing() && !lCredits.fIsFading, 5000);
		ScrollingLabel lText = find(lCredits, ScrollingLabel.class, l -> "Credits".equals(l.getName()));
		// BasicHTML stores its view under this client property only when the label's text is HTML.
		assertTrue(lText.getClientProperty(BasicHTML.propertyKey) != null, "credits wrap as HTML");
		ScrollingLabel lPicture = picture(lCredits);
		// Passes once a different label holds the image, which must happen within 6 s.
		waitFor(() -> picture(lCredits) != lPicture, 6000);
		press(lCredits, "back");
		waitFor(() -> lCredits.isHidden() && !lCredits.fIsFading, 5000);
		// After back, the credits must be hidden and done fading, and the start screen must not be
		// hidden.
		assertFalse(fFrame.getStartScreen().isHidden());
	}

	@Test
	@Order(6)
	void startScreenOpensLanguagesAndPlayAsButNoLoadInDemo() throws Exception {
		StartScreen lStart = fFrame.getStartScreen();
		// In demo mode LoadGame is there but inactive.
		assertFalse(action(lStart, "LoadGame").isActive());
		press(lStart, "Languages");
		ImagePanel lLanguages = fFrame.getLanguagePanel();
		waitFor(() -> lLanguages.isShowing() && !lLanguages.fIsFading, 5000);
		press(lLanguages, "back");
		waitFor(() -> lLanguages.isHidden() && !lLanguages.fIsFading, 5000);
		press(lStart, "StartNewGame");
		PlayAsPanel lPlayAs = find(fFrame.getLayeredPane(), PlayAsPanel.class, p -> true);
		waitFor(() -> lPlayAs.isShowing(), 5000);
		assertEquals(GameFrame.GameState.SELECT_SCREEN, fFrame.getGameState());
	}

	@Test
	@Order(7)
	@SuppressWarnings("unchecked")
	void musicAndClickSoundsPlayFromTheCopiedMedia() throws Exception {
		// The click sound must have been copied into TEMP_DIR with some content.
		assertTrue(Files.size(Path.of(Config.TEMP_DIR, "gui_MouseClick1_ST.wav")) > 0);
		// SoundManager keeps its movies in private fields, read here by reflection. fMovies maps
		// file names to movies, and fMusicMovie is the music.
		Movie lClick = ((Map<String, Movie>) field("fMovies")).get("gui_MouseClick1_ST.wav");
		Movie lMusic = (Movie) field("fMusicMovie");
		// The music's time is sampled and checked again after 100 ms: a change shows that it is
		// playing. A click time above zero shows the click has played.
		int lTime = lMusic.getTime();
		Thread.sleep(100);
		assertTrue(lClick.getTime() > 0);
		assertTrue(lMusic.getTime() != lTime && lMusic.getVolume() > 0);
	}

	private static Object field(String aName) throws Exception {
		// A renamed field fails here with NoSuchFieldException.
		Field lField = SoundManager.class.getDeclaredField(aName);
		lField.setAccessible(true);
		return lField.get(SoundManager.getInstance());
	}

	/**
	 * Returns the first direct child ScrollingLabel that holds an image, or null. Unlike find, it
	 * does not search deeper.
	 */
	private static ScrollingLabel picture(Container aScreen) {
		for (Component lChild : aScreen.getComponents()) {
			if (lChild instanceof ScrollingLabel && ((ScrollingLabel) lChild).getImage() != null) {
				return (ScrollingLabel) lChild;
			}
		}
		return null;
	}

	private static void key(int aKey) {
		fRobot.keyPress(aKey);
		fRobot.keyRelease(aKey);
	}

	/** Clicks the middle of a component with the mouse, once its window is surely up. */
	private static void click(Component aComponent) throws InterruptedException {
		// The pause lets the window settle before its screen position is read; getLocationOnScreen
		// throws if the component is not showing.
		Thread.sleep(300);
		Point lAt = aComponent.getLocationOnScreen();
		fRobot.mouseMove(lAt.x + aComponent.getWidth() / 2, lAt.y + aComponent.getHeight() / 2);
		fRobot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		fRobot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Returns once the robot's events have been handled by the event queue.
		fRobot.waitForIdle();
	}

	/**
	 * Polls on the test thread every 50 ms, unlike GameFixture.waitFor, which runs its check on
	 * the event thread. The assertion fails the test once the limit passes with the condition
	 * still false.
	 */
	private static void waitFor(BooleanSupplier aCondition, long aMillis) throws InterruptedException {
		long lEnd = System.currentTimeMillis() + aMillis;
		while (!aCondition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < lEnd, "waited in vain");
			Thread.sleep(50);
		}
	}

	private static <T extends Window> T showing(Class<T> aType) throws InterruptedException {
		Window[] lFound = new Window[1];
		waitFor(() -> {
			for (Window lWindow : Window.getWindows()) {
				// Keeps the last showing window of the type in Window.getWindows, waiting up to 20
				// s.
				if (aType.isInstance(lWindow) && lWindow.isShowing()) {
					lFound[0] = lWindow;
				}
			}
			return lFound[0] != null;
		}, 20000);
		return aType.cast(lFound[0]);
	}

	/** A showing message dialog, with or without a text field. */
	private static JDialog showingDialog(boolean aWithTextField) throws InterruptedException {
		JDialog[] lFound = new JDialog[1];
		waitFor(() -> {
			for (Window lWindow : Window.getWindows()) {
				// A window counts only if it is a showing JDialog that holds a JOptionPane and has
				// a text field exactly when one is asked for.
				if (lWindow instanceof JDialog && lWindow.isShowing() && find(lWindow, JOptionPane.class, p -> true) != null
						&& (find(lWindow, JTextField.class, t -> true) != null) == aWithTextField) {
					lFound[0] = (JDialog) lWindow;
				}
			}
			return lFound[0] != null;
		}, 10000);
		return lFound[0];
	}

	/** Pushes the button showing the interface text of the given id, or the option pane's OK. */
	private static void push(Container aDialog, String aId) throws Exception {
		// OK comes from the look and feel's option pane texts; other ids go through InterfaceData,
		// so the match follows the interface language.
		String lText = "OK".equals(aId) ? UIManager.getString("OptionPane.okButtonText") : InterfaceData.getInstance().getMiscText(aId);
		// The first button whose text contains lText is clicked on the event thread. If none
		// matches, find gives null and the click throws.
		SwingUtilities.invokeAndWait(() -> find(aDialog, AbstractButton.class, b -> b.getText().contains(lText)).doClick());
	}

	/** Clicks the labelled button of an action: its label takes the clicks. */
	private static void press(Container aRoot, String aAction) throws InterruptedException {
		// The click goes to the action's parent, its label.
		click(action(aRoot, aAction).getParent());
	}

	private static ActionButton action(Container aRoot, String aName) {
		return find(aRoot, ActionButton.class, b -> aName.equals(b.getName()));
	}

	/**
	 * Depth-first search that returns the first match, shown or not; unlike GameFixture.find, it
	 * ignores visibility and fading.
	 */
	private static <T> T find(Container aRoot, Class<T> aType, Predicate<T> aWhich) {
		for (Component lChild : aRoot.getComponents()) {
			if (aType.isInstance(lChild) && aWhich.test(aType.cast(lChild))) {
				return aType.cast(lChild);
			}
			if (lChild instanceof Container) {
				T lFound = find((Container) lChild, aType, aWhich);
				if (lFound != null) {
					return lFound;
				}
			}
		}
		return null;
	}
}
