package impact.peacemaker.gui;

import static org.junit.jupiter.api.Assertions.fail;

import impact.peacemaker.Main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Starts the game window as the program does in a given mode, and presses its buttons.
 */
class GameFixture {

	/** The running game window. */
	static GameFrame fFrame;

	/** Starts a new game of a role from the start screen. */
	static GameFrame newGame(String aPlayAs, String aDifficulty) throws Exception {
		// Lets a new game start from a running game, the credits or the start screen alike.
		toStartScreen();
		press("StartNewGame");
		// Waits until the panel has slid in, since it shows before it starts sliding.
		pressWhenIn(PlayAsPanel.class, aPlayAs);
		pressWhenIn(DifficultyPanel.class, aDifficulty);
		return fFrame;
	}

	/** Starts the game window in a mode and plays into a calm Israeli game, past its intro and inciting incident. */
	static JLayeredPane startIsraeliGame(Config.Mode aMode) throws Exception {
		start(aMode);
		newGame("PlayAsIsraeli", "PlayCalm");
		press("Close");
		press("inciting");
		press("Close");
		return fFrame.getLayeredPane();
	}

	/** Presses a button of a panel once the panel has slid in: the panel shows before it starts sliding. */
	static void pressWhenIn(Class<? extends SlidingPanel> aPanel, String aName) throws Exception {
		waitFor(() -> {
			SlidingPanel lPanel = find(fFrame.getLayeredPane(), aPanel, null);
			return lPanel != null && lPanel.isInOrOut();
		});
		press(aName);
	}

	/** Goes back to the start screen from a game still on, as the options menu's quit does, or from the credits. */
	static void toStartScreen() throws Exception {
		// The credits are left first, because quitPressed only applies outside the start screen.
		if (find(fFrame.getLayeredPane(), CreditsScreen.class, null) != null) {
			press("back");
		}
		if (!fFrame.getStartScreen().isShowing()) {
			fFrame.quitPressed();
		}
		waitFor(() -> find(fFrame.getLayeredPane(), StartScreen.class, null));
	}

	/** Starts the game window in a mode as Main does and skips the intro videos up to the start screen. */
	static GameFrame start(Config.Mode aMode) throws Exception {
		Config.MODE = aMode;
		Config.TEMP_DIR = System.getProperty("user.home") + "/lib/data/";
		Main.fileManage();
		// Frames of earlier tests may still exist. Only a frame that is new after new Gui(null) is
		// taken, and if there are several the last one wins.
		List<Frame> lOld = Arrays.asList(Frame.getFrames());
		new Gui(null);
		for (Frame lFrame : Frame.getFrames()) {
			if (lFrame instanceof GameFrame && !lOld.contains(lFrame)) {
				fFrame = (GameFrame) lFrame;
			}
		}
		// ESC skips the slate, then the trailer
		for (int i = 0; i < 2; i++) {
			// Gives each video half a second to show before ESC skips it.
			Thread.sleep(500);
			// Runs on the event thread as the key binding would. The quit action is called with no
			// event.
			SwingUtilities.invokeAndWait(() -> fFrame.getLayeredPane().getActionMap().get("quit").actionPerformed(null));
		}
		waitFor(() -> find(fFrame.getLayeredPane(), StartScreen.class, null));
		return fFrame;
	}

	/** Closes the game window. */
	static void close() throws Exception {
		VideoPanelQt.pauseAndClose();
		SwingUtilities.invokeAndWait(() -> fFrame.dispose());
	}

	/** Presses the shown button of this name as a mouse press does: on its label if it has one. */
	static void press(String aName) throws Exception {
		ActionButton lButton = waitFor(() -> find(fFrame.getLayeredPane(), ActionButton.class, aName));
		SwingUtilities.invokeAndWait(() -> {
			// A button inside a labelled button gets the hit on its label, as a mouse would.
			Component lTarget = lButton.getParent() instanceof LabeledActionButton ? lButton.getParent() : lButton;
			// Hits the deepest component at the middle. For a 200 x 40 target that is at (100,
			// 20).
			Component lHit = SwingUtilities.getDeepestComponentAt(lTarget, lTarget.getWidth() / 2, lTarget.getHeight() / 2);
			// Only a press is sent, with no release or click, so buttons have to act on the press.
			lHit.dispatchEvent(new MouseEvent(lHit, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false));
		});
	}

	/** The shown component of a type (and name if given) inside a container, or null. */
	static <T extends Component> T find(Container aIn, Class<T> aType, String aName) {
		for (Component lChild : aIn.getComponents()) {
			// A hidden, fading or still sliding component is skipped with everything inside it.
			if (!lChild.isShowing() || lChild instanceof ImagePanel && ((ImagePanel) lChild).fIsFading
					|| lChild instanceof SlidingPanel && ((SlidingPanel) lChild).fIsAnimating) {
				continue;
			}
			if (aType.isInstance(lChild) && (aName == null || aName.equals(lChild.getName()))
					&& !(lChild instanceof ActionButton && (((ActionButton) lChild).isHidden() || !((ActionButton) lChild).isActive()))) {
				// Depth first: the first match in component order wins.
				return aType.cast(lChild);
			}
			if (lChild instanceof Container) {
				T lFound = find((Container) lChild, aType, aName);
				if (lFound != null) {
					return lFound;
				}
			}
		}
		return null;
	}

	/** The text that the shown text panes inside a container render, one after another. */
	static String shownText(Container aIn) {
		StringBuilder lText = new StringBuilder();
		for (Component lChild : aIn.getComponents()) {
			if (lChild.isShowing() && lChild instanceof JTextComponent) {
				Document lDocument = ((JTextComponent) lChild).getDocument();
				try {
					// The text of each pane ends with a newline; panes are not searched further
					// inside.
					lText.append(lDocument.getText(0, lDocument.getLength())).append('\n');
				} catch (BadLocationException e) {
					throw new IllegalStateException(e);
				}
			} else if (lChild instanceof Container) {
				lText.append(shownText((Container) lChild));
			}
		}
		return lText.toString();
	}

	/** Waits for a video to start in a dialog, then for it to end and leave the dialog. */
	static void videoPlaysAndLeaves(Container aDialog) throws Exception {
		// The video must show first, so a video that ended before this call makes the wait time
		// out.
		waitFor(() -> videos(aDialog) > 0);
		waitFor(() -> videos(aDialog) == 0);
	}

	/** The number of video panels that a dialog holds, shown or not. */
	static int videos(Container aDialog) {
		// Counts direct children only.
		return (int) Arrays.stream(aDialog.getComponents()).filter(VideoPanelQt.class::isInstance).count();
	}

	/** Waits up to 30 s for a value that is not null (or not false). */
	static <T> T waitFor(Supplier<T> aValue) throws Exception {
		// Polls every 50 ms for at most 30 000 ms, which is about 600 polls.
		for (long lEnd = System.currentTimeMillis() + 30000; System.currentTimeMillis() < lEnd; Thread.sleep(50)) {
			T[] lValue = (T[]) new Object[1];
			// The value is read on the event thread, so Swing state is not read while it changes.
			// The one-slot array carries the value out of the lambda.
			SwingUtilities.invokeAndWait(() -> lValue[0] = aValue.get());
			// Boolean.FALSE counts as not ready, so both conditions and lookups can be waited for.
			if (lValue[0] != null && !Boolean.FALSE.equals(lValue[0])) {
				return lValue[0];
			}
		}
		// fail throws; the return only satisfies the method's type.
		fail("timed out");
		return null;
	}
}
