/*
 * Runs the game's single main window, from the intro video through the start screen and menus to
 * the in-game map, dialogs, time advance and ending. Every visible panel is added to the frame's
 * JLayeredPane at one of the Integer layer constants, and each add and remove is mirrored in the
 * fGuiElements list, which also serves as a lock. The GameState field decides what quit, escape
 * and music keys do. A PeaceMaker2 engine supplies game events, which getEvent turns into map
 * targets or dialogs. constructGui builds the in-game panels on a worker thread while a second
 * thread shows a wait dialog and polls a volatile flag before revealing them.
 */
package impact.peacemaker.gui;

import impact.peacemaker.common.GuiAction;
import impact.peacemaker.common.Log;
import impact.peacemaker.common.Variable;
import impact.peacemaker.engine.Actors.ActorManager;
import impact.peacemaker.engine.GameEvent;
import impact.peacemaker.engine.PeaceMaker2;
import impact.peacemaker.resources.data.EffectType;
import impact.peacemaker.resources.data.XmlCity;
import impact.peacemaker.resources.data.XmlWelcomeScreenItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * One frame object lives for the whole session and is registered as its own component, mouse and
 * window listener. Start-screen panels and in-game panels are swapped in and out of the same
 * layered pane rather than opening new windows.
 */
public class GameFrame extends JFrame implements ComponentListener, MouseListener, WindowListener {

	private static final long serialVersionUID = -6611716877650835018L;

	/**
	 * quitPressed, actionEscapePressed, reset and the music key switch on these values. The game
	 * sits in INTRO until the intro video ends or is skipped, and in LOADING while constructGui
	 * runs. It is PAUSED while the start screen covers a running game.
	 */
	enum GameState {
		INTRO, START_SCREEN, CREDITS, LOADING, SELECT_SCREEN, NEW_GAME, CONT_GAME, END_GAME, PAUSED, TUTORIAL, INTERACT
	}

	/**
	 * UNDEF lasts only until the first setCurrentRole call. Any later change between the two
	 * defined roles marks the interface for reloading.
	 */
	enum Role {
		ISRAELI, PALESTINIAN, UNDEF;
	}

	private GameState fCurrGameState = GameState.INTRO;
	/**
	 * Written only when entering PAUSED or leaving END_GAME. The PAUSED branch of quitPressed
	 * copies it back into fCurrGameState, so a game paused from CONT_GAME resumes as CONT_GAME.
	 */
	private GameState fPrevGameState = GameState.INTRO;
	private Role fCurrRole = Role.UNDEF;
	/**
	 * Set by setCurrentRole on a role change, and by reset and switchRes. It is cleared when the
	 * wait thread in constructGui finishes revealing the game panels.
	 */
	private boolean fLoadRequired = false;

	/**
	 * Created once in the constructor. It supplies the event queue, the game clock, action
	 * processing and save-file handling.
	 */
	PeaceMaker2 fEngine = null;

	/**
	 * Static cache filled lazily by getMainWindowSize and overwritten by switchRes when the
	 * resolution changes.
	 */
	private static Dimension fWindowSize = null;

	/**
	 * JLayeredPane paints higher layer numbers above lower ones. The start-screen group (1000 and
	 * up) therefore covers every in-game layer (99 to 200) when the start screen is shown over a
	 * paused game.
	 */
	public static final Integer START_SCREEN_LAYER = new Integer(1000);

	public static final Integer LANG_SCREEN_LAYER = new Integer(1010);

	public static final Integer CREDITS_SCREEN_LAYER = new Integer(1015);

	/**
	 * At 1110 this mask sits above START_POPUP_LAYER (1109) and below TUTORIAL_LAYER (1111) and
	 * START_POPUP_LAYER2 (1211). Warnings and tutorials drawn at those two layers appear over the
	 * dimmed screen.
	 */
	public static final Integer MODAL_POPUP_MASK_LAYER = new Integer(1110);

	public static final Integer START_POPUP_LAYER = new Integer(1109);

	public static final Integer TUTORIAL_LAYER = new Integer(1111);

	public static final Integer START_POPUP_LAYER2 = new Integer(1211);

	/**
	 * One below the map layers, so the in-game map drawn at 100 or 101 covers the start map once
	 * it is revealed.
	 */
	public static final Integer START_MAP_LAYER = new Integer(99);

	/**
	 * MAP_LAYER_BACK and MAP_LAYER_FRONT are traded between the day map and the night panel by
	 * advanceTime and fadeDayIn.
	 */
	public static final Integer MAP_LAYER_BACK = new Integer(100);

	public static final Integer MAP_LAYER_FRONT = new Integer(101);

	public static final Integer HORIZ_MENU_LAYER = new Integer(110);

	public static final Integer VERT_MENU_LAYER = new Integer(120);

	/**
	 * At 125 this mask covers the map and both menu layers (110, 120). Polls, groups and the
	 * approval panel (130 to 150) stay drawn above it.
	 */
	public static final Integer DIALOG_MASK_LAYER = new Integer(125);

	public static final Integer POLLS_LAYER = new Integer(130);

	public static final Integer GROUPS_LAYER = new Integer(140);

	public static final Integer APPROVAL_LAYER = new Integer(150);

	public static final Integer ADVISOR_LAYER = new Integer(155);

	/**
	 * Default layer used by the one-argument showDialog. It sits just above ADVISOR_LAYER (155),
	 * so an action dialogue overlaps its advisor panel.
	 */
	public static final Integer POPUP_LAYER = new Integer(160);

	public static final Integer VIDEO_LAYER = new Integer(166);

	public static final Integer MAPZOOM_LAYER = new Integer(170);

	public static final Integer PLAY_AS_LAYER = new Integer(190);

	public static final Integer DIFFICULTY_LAYER = new Integer(200);

	/**
	 * The frame's own layered pane, fetched once in the constructor. All add, remove and setLayer
	 * calls in this class go through it.
	 */
	private JLayeredPane fLayeredPane = null;

	private MapPanel fMapPanel = null;

	private NightPanel fNightPanel = null;

	private CityButtons fCityButtons = null;

	/**
	 * loadInitial fills the start-screen images, both at startup and in switchRes. load(role) in
	 * constructGui adds the role-specific in-game images.
	 */
	private ResourceDB fResources = new ResourceDB();

	/**
	 * Mirrors what has been added to the layered pane. setAllActive and
	 * setAllInactiveExceptDialogue walk it to toggle every ImagePanel. ArrayList keeps duplicates
	 * and remove(Object) drops only the first match, so every add needs a matching remove.
	 */
	private ArrayList<Component> fGuiElements = new ArrayList<Component>();

	/**
	 * Passed to the engine's restart as the requested role. setCurrentRole later overwrites it
	 * with the role the engine actually chose.
	 */
	private String fRoleType = "Israeli Prime Minister";

	/**
	 * Read back from the engine's "role" variable after restart or load. It selects the
	 * role-specific resources and panels in constructGui.
	 */
	private String fActualRoleType = "Israeli Prime Minister";

	/**
	 * Passed unchanged to the engine's restart. setDifficultyType replaces it.
	 */
	private String fDifficultyType = "Calm";

	private ImagePanel fStartMapPanel = null;

	private ImagePanel fStartScreenPanel = null;

	private ImagePanel fCreditsPanel = null;

	private ImagePanel fLangScreenPanel = null;

	/**
	 * Exists only when constructInitialGui ran with videos enabled. The Escape key binding calls
	 * it directly.
	 */
	private IntroVideoPanel fIntroVideoPanel = null;

	private DialogPanel fVideoPanel = null;

	/**
	 * fMaskLayer is rebuilt in constructGui from the role's mask image and goes on
	 * DIALOG_MASK_LAYER. fMaskLayerFull is built once at startup from the neutral mask and goes on
	 * MODAL_POPUP_MASK_LAYER.
	 */
	private ImagePanel fMaskLayer = null;

	private ImagePanel fMaskLayerFull = null;

	private WaitDialog fWaitDialog = null;

	private IntroDialog fIntroDialog = null;

	private OptionsDialog fOptionsDialog = null;

	private LoadDialog fLoadDialog = null;

	private SaveDialog fSaveDialog = null;

	private ClockDialog fClockDialog = null;

	private AboutDialog fAboutDialog = null;

	private ErrorDialog fErrorDialog = null;

	private EndReportDialog fEndReportDialog = null;

	private TimelineDialog fTimelineDialog = null;

	private ZoomPanel fZoomDialog = null;

	/**
	 * Start-screen copy of the load dialog, kept separate from fLoadDialog because the in-game one
	 * does not exist until constructGui runs.
	 */
	private LoadDialog fStartLoadDialog = null;

	private OptionsDialog fStartOptionsDialog = null;

	private PlayAsPanel fPlayAsPanel = null;

	private DifficultyPanel fDifficultyPanel = null;

	private SecurityPanel fSecurityPanel = null;

	private PoliticalPanel fPoliticalPanel = null;

	private ConstructionPanel fConstructionPanel = null;

	private OptionsPanel fOptionsPanel = null;

	private TutorialDialog fTutorialDialog = null;

	/**
	 * Cleared and refilled in constructGui with the security, political, construction and options
	 * menus, in that order.
	 */
	private ArrayList<HorizontalMenuPanel> fHorizPanelList = new ArrayList<HorizontalMenuPanel>();

	private ImagePanel fAdvanceDayPanel = null;

	private ActionDialoguePanel fActionDialoguePanel = null;

	private EventDialoguePanel fEventDialoguePanel = null;

	private AdvisorPanel fAdvisorPanel = null;

	/**
	 * Single slot for the dialog currently opened through showDialog. Opening another removes this
	 * one first, so showDialog keeps at most one dialog on screen.
	 */
	private DialogPanel fCurrDialog = null;

	private VerticalMenuPanel fVertPanel = null;

	private ScorePanel fScorePanel = null;

	private PollsPanel fPollsPanel = null;

	private GroupsPanel fGroupsPanel = null;

	/**
	 * When false, setAllActive leaves the vertical menu where it is instead of sliding it back
	 * out.
	 */
	private boolean fToolbarsActive = true;

	/**
	 * The construction thread writes this and the wait thread polls it every 100 ms. It is
	 * volatile so the poller sees the write made on the other thread.
	 */
	private volatile boolean fConstructing = true;

	/**
	 * Chooses CONT_GAME over NEW_GAME once construction ends, which skips the intro dialog for
	 * loaded games.
	 */
	private boolean fLoadedGame = false;

	/**
	 * Set by advanceTime and consumed once by checkAdvanceTimeNeeded, which turns repeated checks
	 * into a single engine step.
	 */
	private boolean fAdvanceNeeded = false;

	private boolean fIsTutorial = false;

	/**
	 * When true, isTutorialMode returns false whatever Config.MODE says.
	 */
	private boolean fActionDemo = false;

	private boolean fAdvisorDialogShowing = false;

	/**
	 * Computes the size from the saved resolution on the first call and caches it. If the setting
	 * matches neither case the cache stays null, and the next call tries again.
	 */
	public static Dimension getMainWindowSize() {

		if (fWindowSize == null) {

			switch (UserConfigSettings.getInstance().getResolution()) {

			case res1024x768:

				fWindowSize = new Dimension(1024, 768);
				break;

			case res800x600:

				fWindowSize = new Dimension(800, 600);
				break;

			}

		}

		return fWindowSize;
	}

	/**
	 * Setup order matters here. The engine and initial resources must exist before
	 * constructInitialGui, because the start panels take their images from fResources. The video
	 * layer is started before the intro video panel is created.
	 */
	public GameFrame(boolean fullScreen) {

		// The icon is looked up on the classpath. When the resource is missing the URL is null and
		// the default icon stays.
		URL imgURL = GameFrame.class.getClassLoader().getResource(
				"impact/peacemaker/resources/images/common/installer/launch_icon_sm.png");

		setTitle("PeaceMaker");

		if (imgURL != null) {

			ImageIcon img = new ImageIcon(imgURL);
			setIconImage(img.getImage());
		}

		addComponentListener(this);
		addMouseListener(this);
		addWindowListener(this);

		fLayeredPane = getLayeredPane();
		fLayeredPane.setBackground(Color.BLACK);
		fLayeredPane.setDoubleBuffered(true);

		fEngine = new PeaceMaker2();
		fResources.loadInitial();

        VideoPanelQt.startup();

		constructInitialGui(true);

		// Frame.setUndecorated works only while the frame is not yet displayable, which is why
		// this happens in the constructor before the frame is shown.
		if (fullScreen) {

			setUndecorated(true);
			setResizable(false);

			validate();

		}

		// The no-argument getInputMap is the WHEN_FOCUSED map, so these shortcuts fire only while
		// the layered pane has focus. Escape is routed through the intro video's postVideoAction.
		// There it either moves from the slate to the trailer or falls through to
		// actionEscapePressed.
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

		getLayeredPane().getInputMap().put(stroke, "quit");

		getLayeredPane().getActionMap().put("quit", new AbstractAction() {

			private static final long serialVersionUID = 7517534179167076577L;

			@Override
			public void actionPerformed(ActionEvent arg0) {

				fIntroVideoPanel.postVideoAction();

			}
		});

		stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.ALT_MASK);

		getLayeredPane().getInputMap().put(stroke, "togglescreen");

		getLayeredPane().getActionMap().put("togglescreen", new AbstractAction() {

			private static final long serialVersionUID = 8033301937300005964L;

			@Override
			public void actionPerformed(ActionEvent arg0) {

				Gui.toggleFullScreen();

			}
		});

		// Ctrl+M flips the music setting. Turning music back on restarts the neutral theme only in
		// the listed states. In INTRO, CREDITS, END_GAME, TUTORIAL and INTERACT only the setting
		// changes.
		stroke = KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK);

		getLayeredPane().getInputMap().put(stroke, "musicToggle");

		getLayeredPane().getActionMap().put("musicToggle", new AbstractAction() {

			private static final long serialVersionUID = 7808519300240010896L;

			@Override
			public void actionPerformed(ActionEvent arg0) {

				UserConfigSettings settings = UserConfigSettings.getInstance();

				if (settings.isMusicOn()) {

					settings.setMusicOn(false);
					SoundManager.getInstance().stopMusic();

				}
				else {

					settings.setMusicOn(true);

					switch (fCurrGameState) {

					case START_SCREEN:

						SoundManager.getInstance().playSound("mus_LP_Isr_Neutral_ST.mp3", true, true);
						break;

					case LOADING:
					case SELECT_SCREEN:
					case NEW_GAME:
					case CONT_GAME:
					case PAUSED:

						SoundManager.getInstance().playSound("mus_LP_Isr_Neutral_ST.mp3", true, true);
						break;

					}

				}

			}
		});

		// Ctrl+S flips sound effects. Switching them off also stops sounds now playing, while
		// switching them on plays nothing until the next effect is requested.
		stroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK);

		getLayeredPane().getInputMap().put(stroke, "sfxToggle");

		getLayeredPane().getActionMap().put("sfxToggle", new AbstractAction() {

			private static final long serialVersionUID = -3741263216837339110L;

			@Override
			public void actionPerformed(ActionEvent arg0) {

				UserConfigSettings settings = UserConfigSettings.getInstance();

				if (settings.isSoundEffectsOn()) {

					settings.setSoundEffectsOn(false);
					SoundManager.getInstance().stopSound(null);

				}
				else {

					settings.setSoundEffectsOn(true);

				}

			}
		});

		// Ctrl+A flips anti-aliasing and repaints so every panel redraws with the new setting at
		// once.
		stroke = KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK);

		getLayeredPane().getInputMap().put(stroke, "aaToggle");

		getLayeredPane().getActionMap().put("aaToggle", new AbstractAction() {

			private static final long serialVersionUID = 4246177366827573229L;

			@Override
			public void actionPerformed(ActionEvent arg0) {

				UserConfigSettings settings = UserConfigSettings.getInstance();

				if (settings.isAntiAliasingOn()) {

					settings.setAntiAliasingOn(false);
					repaint();

				}
				else {

					settings.setAntiAliasingOn(true);
					repaint();

				}

			}
		});

		// Ctrl+F only flips the stored fade setting. Panels read it when they next fade.
		stroke = KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK);

		getLayeredPane().getInputMap().put(stroke, "fadeToggle");

		getLayeredPane().getActionMap().put("fadeToggle", new AbstractAction() {

			private static final long serialVersionUID = -1769633137381704384L;

			@Override
			public void actionPerformed(ActionEvent arg0) {

				UserConfigSettings settings = UserConfigSettings.getInstance();

				if (settings.isFadeEffectOn()) {

					settings.setFadeEffectOn(false);

				}
				else {

					settings.setFadeEffectOn(true);

				}

			}
		});
	}

	/**
	 * Plain setter: it neither records fPrevGameState nor changes any panel.
	 */
	public void setGameState(GameState aState) {

		fCurrGameState = aState;
	}

	public ResourceDB getResources() {

		return fResources;
	}

	/**
	 * A non-null fGroupsPanel is taken as the sign that constructGui has built the in-game panels.
	 * This runs on the caller's thread, unlike the GuiThreader-based variant below, and it hides
	 * the vertical menu as well as disabling it.
	 */
	public void setAllInactive() {

		if (fGroupsPanel != null) {

			fGroupsPanel.setButtonsInteractive(false);
			fPollsPanel.setButtonsInteractive(false);
			fScorePanel.setInteractive(false);
			fCityButtons.setInteractive(false);
			fVertPanel.setShownAndInteractive(false);
			fMapPanel.setInteractive(false);

		}

		repaint();
	}

	/**
	 * Deactivates every ImagePanel in fGuiElements except aDialogue, then adds one of the two
	 * masks. && binds tighter than ||, so with aKeepToolbars false every other panel is
	 * deactivated, and with it true GroupsPanel and PollsPanel stay active. The mask is appended
	 * after the loop and so is not itself deactivated.
	 */
	public void setAllInactiveExceptDialogue(final ImagePanel aDialogue, final boolean aKeepToolbars,
			final boolean aFullMask) {

		new GuiThreader() {

			public void guiAction() {

				for (Component component : fGuiElements) {

					if (component != aDialogue) {

						if (component instanceof ImagePanel && (!aKeepToolbars || !(component instanceof GroupsPanel)
								&& !(component instanceof PollsPanel))) {

							((ImagePanel) component).setActive(false);
						}
					}
				}

				// aFullMask picks the high modal mask (1110), which also dims the toolbars.
				// Otherwise the in-game mask goes at 125, under polls and groups.
				if (aFullMask) {

					fGuiElements.add(fMaskLayerFull);
					fLayeredPane.add(fMaskLayerFull, MODAL_POPUP_MASK_LAYER);
					fMaskLayerFull.setHidden(false);

				}
				else {

					fGuiElements.add(fMaskLayer);
					fLayeredPane.add(fMaskLayer, DIALOG_MASK_LAYER);
					fMaskLayer.setHidden(false);

				}

				if (fGroupsPanel != null) {

					fGroupsPanel.setButtonsInteractive(false);
					fPollsPanel.setButtonsInteractive(false);
					fScorePanel.setInteractive(false);
					fCityButtons.setInteractive(false);
					fVertPanel.setInteractive(false);
					fMapPanel.setInteractive(false);

				}

				repaint();
			}
		}.start();
	}

	/**
	 * Undoes setAllInactiveExceptDialogue and closes the current dialog. It removes fCurrDialog,
	 * the advisor panel and both masks, reactivates every remaining ImagePanel, and re-enables the
	 * in-game buttons.
	 */
	public void setAllActive() {

		new GuiThreader() {

			public void guiAction() {

				if (fCurrDialog != null) {

					fLayeredPane.remove(fCurrDialog);
					fGuiElements.remove(fCurrDialog);
				}

				if (fAdvisorPanel != null) {

					fLayeredPane.remove(fAdvisorPanel);
					fGuiElements.remove(fAdvisorPanel);

				}

				if (fMaskLayer != null) {

					fMaskLayer.setHidden(true);
					fGuiElements.remove(fMaskLayer);
					fLayeredPane.remove(fMaskLayer);

				}

				if (fMaskLayerFull != null) {

					fMaskLayerFull.setHidden(true);
					fGuiElements.remove(fMaskLayerFull);
					fLayeredPane.remove(fMaskLayerFull);

				}

				synchronized (fGuiElements) {

					for (Component component : fGuiElements) {

						if (component instanceof ImagePanel) {

							((ImagePanel) component).setActive(true);
						}
					}
				}

				// The vertical menu slides back out only when toolbars are enabled and isInOrOut
				// reports false.
				if (fToolbarsActive && fVertPanel != null && !fVertPanel.isInOrOut()) {

					fVertPanel.playAnimX(true);
				}

				if (fGroupsPanel != null) {

					fGroupsPanel.setButtonsInteractive(true);
					fPollsPanel.setButtonsInteractive(true);
					fScorePanel.setInteractive(true);
					fCityButtons.setInteractive(true);
					fVertPanel.setInteractive(true);
					fVertPanel.setShownAndInteractive(true);
					fMapPanel.setInteractive(true);
				}
			}
		}.start();
	}

	public void setDifficultyType(String aDiffLevel) {

		fDifficultyType = aDiffLevel;
	}

	public MapPanel getMapPanel() {
		return fMapPanel;
	}

	/**
	 * Builds the start-up panels. Only the start map, play-as and difficulty panels and the intro
	 * video are added to the pane here. The start, language and credits screens are created hidden
	 * and stay out of the pane until quitPressed or stopTrailerAndShowStartScreen adds them.
	 */
	private void constructInitialGui(boolean useVideos) {

		synchronized (fGuiElements) {

			fStartMapPanel = new ImagePanel("startMap", fResources.startMapImage, 0, 0);
			fLayeredPane.add(fStartMapPanel, START_MAP_LAYER);
			fGuiElements.add(fStartMapPanel);

			fPlayAsPanel = new PlayAsPanel("playAs", fResources.playAsImage, 0, 0, this);

			fMaskLayerFull = new ImagePanel("maskFull", fResources.maskNeutral, 0, 0);

			fStartLoadDialog = new LoadDialog("LoadStartDialog", fResources.loadDialog, Integer.MIN_VALUE,
					Integer.MIN_VALUE, 0, 0, 0, 0, "", "", this);

			fStartLoadDialog.setLayer(START_POPUP_LAYER);
			fErrorDialog = new ErrorDialog("ErrorDialog", fResources.errorDialog, Integer.MIN_VALUE, Integer.MIN_VALUE,
					0, 0, 0, 0, "", "", this);
			fErrorDialog.setLayer(START_POPUP_LAYER2);

			fPlayAsPanel.setHidden(true);
			fLayeredPane.add(fPlayAsPanel, PLAY_AS_LAYER);
			fGuiElements.add(fPlayAsPanel);

			fDifficultyPanel = new DifficultyPanel("difficulty", fResources.difficultyImage, 0, 0, this);
			fDifficultyPanel.setHidden(true);
			fLayeredPane.add(fDifficultyPanel, DIFFICULTY_LAYER);
			fGuiElements.add(fDifficultyPanel);

			fStartScreenPanel = new StartScreen("startScreen", fResources.startScreenImage, 0, 0, this);
			fStartScreenPanel.setFadable(true);
			fStartScreenPanel.setHidden(true);

			fLangScreenPanel = new LanguageScreen("langScreen", fResources.langScreenImage, 0, 0, this);
			fLangScreenPanel.setFadable(true);
			fLangScreenPanel.setHidden(true);

			fCreditsPanel = new CreditsScreen("credits", this);
			fCreditsPanel.setFadable(true);
			fCreditsPanel.setHidden(true);

			if (useVideos) {

				// getWidth and getHeight here are the frame's size at that moment. componentShown
				// later sets the panel's size from the resolution setting.
				fIntroVideoPanel = new IntroVideoPanel(this, "intro", "IGSlate.mp4", getWidth(),
						getHeight());
				fLayeredPane.add(fIntroVideoPanel, VIDEO_LAYER);
				fGuiElements.add(fIntroVideoPanel);

			}
		}

	}

	public ImagePanel getLanguagePanel() {

		return fLangScreenPanel;
	}

	/**
	 * Only unhides the credits panel. It appears only if quitPressed or
	 * stopTrailerAndShowStartScreen has already added it to the pane.
	 */
	public void showCredits() {

		fCreditsPanel.setHidden(false);
	}

	/**
	 * Returns to the start screen through quitPressed, then hides the start screen so the credits
	 * panel is the visible layer.
	 */
	public void showCreditsEnd() {

		quitPressed();

		fStartScreenPanel.setHidden(true);
		fCreditsPanel.setHidden(false);

	}

	/**
	 * Tears down the in-game panels when a game map is present, then makes sure the start map,
	 * play-as and difficulty panels are back in the pane. The contains checks stop a second entry
	 * being added when they were never removed. The play-as and difficulty panels are reset and
	 * hidden; the start map is left visible.
	 */
	private void resetInitialGui() {

		synchronized (fGuiElements) {

			if (fMapPanel != null && fGuiElements.contains(fMapPanel)) {

				fLayeredPane.remove(fAdvisorPanel);
				fGuiElements.remove(fAdvisorPanel);
				fLayeredPane.remove(fCurrDialog);
				fGuiElements.remove(fCurrDialog);
				fLayeredPane.remove(fMaskLayer);
				fGuiElements.remove(fMaskLayer);
				fLayeredPane.remove(fMaskLayerFull);
				fGuiElements.remove(fMaskLayerFull);
				fLayeredPane.remove(fMapPanel);
				fGuiElements.remove(fMapPanel);
				fLayeredPane.remove(fNightPanel);
				fGuiElements.remove(fNightPanel);
				fLayeredPane.remove(fSecurityPanel);
				fGuiElements.remove(fSecurityPanel);
				fLayeredPane.remove(fConstructionPanel);
				fGuiElements.remove(fConstructionPanel);
				fLayeredPane.remove(fPoliticalPanel);
				fGuiElements.remove(fPoliticalPanel);
				fLayeredPane.remove(fOptionsPanel);
				fGuiElements.remove(fOptionsPanel);
				fLayeredPane.remove(fScorePanel);
				fGuiElements.remove(fScorePanel);
				fLayeredPane.remove(fGroupsPanel);
				fGuiElements.remove(fGroupsPanel);
				fLayeredPane.remove(fPollsPanel);
				fGuiElements.remove(fPollsPanel);
				fLayeredPane.remove(fVertPanel);
				fGuiElements.remove(fVertPanel);
				fLayeredPane.remove(fTutorialDialog);
				fGuiElements.remove(fTutorialDialog);

			}

			if (!fGuiElements.contains(fStartMapPanel)) {
				fLayeredPane.add(fStartMapPanel, START_MAP_LAYER);
				fGuiElements.add(fStartMapPanel);

			}
			fStartMapPanel.setHidden(false);

			if (!fGuiElements.contains(fPlayAsPanel)) {
				fLayeredPane.add(fPlayAsPanel, PLAY_AS_LAYER);
				fGuiElements.add(fPlayAsPanel);

			}
			fPlayAsPanel.reset();
			fPlayAsPanel.setHidden(true);

			if (!fGuiElements.contains(fDifficultyPanel)) {
				fLayeredPane.add(fDifficultyPanel, DIFFICULTY_LAYER);
				fGuiElements.add(fDifficultyPanel);

			}
			fDifficultyPanel.setHidden(true);
			fDifficultyPanel.reset();

		}
	}

	public void showStartScreen() {
	}

	public GameState getGameState() {
		return fCurrGameState;
	}

	public void showLoadDialog() {

		showDialog(fLoadDialog);
	}

	/**
	 * Uses START_POPUP_LAYER (1109) instead of the default 160 so the dialog draws above the start
	 * screen at 1000.
	 */
	public void showStartLoadDialog() {

		showDialog(fStartLoadDialog, START_POPUP_LAYER);
	}

	public StartScreen getStartScreen() {

		return (StartScreen) fStartScreenPanel;
	}

	/**
	 * Adds the full mask and the warning without removing any earlier warning. removeWarning
	 * undoes this, optionally leaving the mask for a following modal.
	 */
	public void showWarningDialog(final WarningDialog aWarn) {

		new GuiThreader() {

			public void guiAction() {

				synchronized (fGuiElements) {

					fGuiElements.add(fMaskLayerFull);
					fLayeredPane.add(fMaskLayerFull, MODAL_POPUP_MASK_LAYER);

					fGuiElements.add(aWarn);
					fLayeredPane.add(aWarn, START_POPUP_LAYER2);

					fMaskLayerFull.setHidden(false);
					aWarn.setHidden(false);

					repaint();

				}
			}
		}.start();
	}

	/**
	 * Same pattern as showWarningDialog, with the tutorial placed at 1111, just above the full
	 * mask at 1110.
	 */
	public void showTutorialDialog(final TutorialDialog aTut) {

		new GuiThreader() {

			public void guiAction() {

				synchronized (fGuiElements) {

					fGuiElements.add(fMaskLayerFull);
					fLayeredPane.add(fMaskLayerFull, MODAL_POPUP_MASK_LAYER);

					fGuiElements.add(aTut);
					fLayeredPane.add(aTut, TUTORIAL_LAYER);

					fMaskLayerFull.setHidden(false);
					aTut.setHidden(false);

					repaint();

				}
			}
		}.start();
	}

	/**
	 * Passing aRemoveMask false keeps the dimmed background, for a caller that opens another modal
	 * straight away.
	 */
	public void removeWarning(final WarningDialog aWarn, final boolean aRemoveMask) {

		new GuiThreader() {

			public void guiAction() {

				synchronized (fGuiElements) {

					if (fMaskLayerFull != null && aRemoveMask) {

						fMaskLayerFull.setHidden(true);
						fGuiElements.remove(fMaskLayerFull);
						fLayeredPane.remove(fMaskLayerFull);

					}

					fGuiElements.remove(aWarn);
					fLayeredPane.remove(aWarn);

				}
			}
		}.start();
	}

	public void removeTutorial(final TutorialDialog aTut, final boolean aRemoveMask) {

		new GuiThreader() {

			public void guiAction() {

				synchronized (fGuiElements) {

					if (fMaskLayerFull != null && aRemoveMask) {

						fMaskLayerFull.setHidden(true);
						fGuiElements.remove(fMaskLayerFull);
						fLayeredPane.remove(fMaskLayerFull);

					}

					fGuiElements.remove(aTut);
					fLayeredPane.remove(aTut);

				}
			}
		}.start();
	}

	/**
	 * The title, message and exception are set on the calling thread before the dialog is queued.
	 * It is then added at START_POPUP_LAYER so it can appear over the start screen.
	 */
	public void showErrorDialog(final String aTitle, final String aError, final Exception aE) {

		fErrorDialog.setTitle(aTitle);
		fErrorDialog.setError(aError);
		fErrorDialog.setException(aE);

		new GuiThreader() {

			public void guiAction() {

				synchronized (fGuiElements) {

					fGuiElements.add(fErrorDialog);
					fLayeredPane.add(fErrorDialog, START_POPUP_LAYER);
					fMaskLayerFull.setHidden(false);
					fErrorDialog.setHidden(false);
					repaint();
				}
			}
		}.start();
	}

	/**
	 * Builds a warning with a single CLOSE button and no action, so pressing it only closes the
	 * dialog.
	 */
	public void showWarningDialog(final String aTitle, final String aMsg, final Exception aE) {

		final InterfaceData id = InterfaceData.getInstance();

		WarningDialog warn = new WarningDialog("areyousure", Integer.MIN_VALUE, Integer.MIN_VALUE, this);

		warn.setTitle(aTitle);
		warn.setWarning(aMsg);

		warn.setOption3("CLOSE", null, getResources().buttonX, true);

		showWarningDialog(warn);
	}

	public void removeError() {

		new GuiThreader() {

			public void guiAction() {

				synchronized (fGuiElements) {

					if (fErrorDialog != null) {

						fErrorDialog.setHidden(true);
						fGuiElements.remove(fErrorDialog);
						fLayeredPane.remove(fErrorDialog);

					}
				}
			}
		}.start();
	}

	/**
	 * Toggles between a running game and the start screen according to fCurrGameState. INTRO and
	 * END_GAME go to START_SCREEN. SELECT_SCREEN and in-game states go to PAUSED behind the
	 * start-screen panels, remembering the prior state, and PAUSED goes back to that state. Other
	 * states change nothing. Example: quit in CONT_GAME leads to PAUSED with prev CONT_GAME; quit
	 * again restores CONT_GAME and removes the overlay.
	 */
	public void quitPressed() {

		new GuiThreader() {

			public void guiAction() {

				System.err.println("Pre-Game State: " + fCurrGameState.name());

				switch (fCurrGameState) {

				case INTRO:

					fCurrGameState = GameState.START_SCREEN;

					if (fIntroVideoPanel != null) {

						fLayeredPane.remove(fIntroVideoPanel);
						fGuiElements.remove(fIntroVideoPanel);
						fIntroVideoPanel.stop();
					}

					fLayeredPane.add(fStartScreenPanel, START_SCREEN_LAYER);
					fGuiElements.add(fStartScreenPanel);
					fStartScreenPanel.setHidden(false);
					fLayeredPane.add(fLangScreenPanel, LANG_SCREEN_LAYER);
					fGuiElements.add(fLangScreenPanel);
					fLayeredPane.add(fCreditsPanel, CREDITS_SCREEN_LAYER);
					fGuiElements.add(fCreditsPanel);
					showStartScreen();
					repaint();
					break;

				// Outside tutorial mode the selection screen ignores quit; in tutorial mode it
				// pauses the same way as an in-game state.
				case SELECT_SCREEN:

					if (isTutorialMode()) {

						VideoPanelQt.pauseAndClose();

						fPrevGameState = fCurrGameState;
						fCurrGameState = GameState.PAUSED;

						fLayeredPane.add(fStartScreenPanel, START_SCREEN_LAYER);
						fGuiElements.add(fStartScreenPanel);
						fStartScreenPanel.setHidden(false);
						fLayeredPane.add(fLangScreenPanel, LANG_SCREEN_LAYER);
						fGuiElements.add(fLangScreenPanel);
						fLayeredPane.add(fCreditsPanel, CREDITS_SCREEN_LAYER);
						fGuiElements.add(fCreditsPanel);

						if (fMapPanel != null) {

							fMapPanel.removeAllTargets();

						}
						repaint();

					}

					break;

				case NEW_GAME:
				case CONT_GAME:
				case TUTORIAL:
				case INTERACT:

					// Tutorial mode shows a thank-you warning first, and the pause runs only when
					// its OK button fires yesAction. Outside tutorial mode the pause happens
					// immediately.
					if (isTutorialMode()) {

						Runnable yesAction = new Runnable() {

							public void run() {

								VideoPanelQt.pauseAndClose();

								fPrevGameState = fCurrGameState;
								fCurrGameState = GameState.PAUSED;

								fLayeredPane.add(fStartScreenPanel, START_SCREEN_LAYER);
								fGuiElements.add(fStartScreenPanel);
								fStartScreenPanel.setHidden(false);
								fLayeredPane.add(fLangScreenPanel, LANG_SCREEN_LAYER);
								fGuiElements.add(fLangScreenPanel);
								fLayeredPane.add(fCreditsPanel, CREDITS_SCREEN_LAYER);
								fGuiElements.add(fCreditsPanel);

								if (fMapPanel != null) {

									fMapPanel.removeAllTargets();

								}

								repaint();

							}
						};

						final InterfaceData id = InterfaceData.getInstance();

						WarningDialog warn = new WarningDialog("endofdemo", Integer.MIN_VALUE, Integer.MIN_VALUE,
								GameFrame.this);

						warn.setTitle(id.getMiscText("THANKS_TUTORIAL_TITLE"));
						warn.setWarning(id.getMiscText("THANKS_TUTORIAL_TEXT"));

						warn.setOption3("OK", yesAction, getResources().buttonX, true);

						warn.setLinkable();

						showWarningDialog(warn);

					}
					else {

						VideoPanelQt.pauseAndClose();

						fPrevGameState = fCurrGameState;
						fCurrGameState = GameState.PAUSED;

						fLayeredPane.add(fStartScreenPanel, START_SCREEN_LAYER);
						fGuiElements.add(fStartScreenPanel);
						fStartScreenPanel.setHidden(false);
						fLayeredPane.add(fLangScreenPanel, LANG_SCREEN_LAYER);
						fGuiElements.add(fLangScreenPanel);
						fLayeredPane.add(fCreditsPanel, CREDITS_SCREEN_LAYER);
						fGuiElements.add(fCreditsPanel);

						fMapPanel.removeAllTargets();

						repaint();

					}

					break;

				case PAUSED:

					// Both Exception and Error are caught so a failure in the video layer does not
					// stop the game screens from being restored.
					try {

						VideoPanelQt.resumeAndOpen();

					}
					catch (Exception e) {

						e.printStackTrace();
					} catch (Error e) {

						e.printStackTrace();

					}

					fCurrGameState = fPrevGameState;

					fStartScreenPanel.setHidden(true);
					fLayeredPane.remove(fStartScreenPanel);
					fGuiElements.remove(fStartScreenPanel);

					fLayeredPane.remove(fLangScreenPanel);
					fGuiElements.remove(fLangScreenPanel);
					fLayeredPane.remove(fCreditsPanel);
					fGuiElements.remove(fCreditsPanel);

					if (fMapPanel != null) {

						fMapPanel.removeAllTargets();

					}

					repaint();

					break;

				case END_GAME:

					fPrevGameState = fCurrGameState;
					fCurrGameState = GameState.START_SCREEN;
					fLayeredPane.add(fStartScreenPanel, START_SCREEN_LAYER);
					fGuiElements.add(fStartScreenPanel);
					fLayeredPane.add(fLangScreenPanel, LANG_SCREEN_LAYER);
					fGuiElements.add(fLangScreenPanel);
					fLayeredPane.add(fCreditsPanel, CREDITS_SCREEN_LAYER);
					fGuiElements.add(fCreditsPanel);
					fStartScreenPanel.setHidden(false);
					fMapPanel.removeAllTargets();
					repaint();

					break;

				}

				System.err.println("Post-Game State: " + fCurrGameState.name());
			}
		}.start();

		// This runs on the calling thread after the GUI work is queued, and it happens for every
		// state, including states where nothing changes.
		Log.CURRENT_LOG.close();
	}

	/**
	 * Leaves the intro for a white full-window panel showing the localized "inspired by" line,
	 * which fades over 2000 ms. When the fade cycle ends, InspiredLabel removes the panel and adds
	 * the start-screen panels.
	 */
	private void showInspiredMessage() {

		fCurrGameState = GameState.START_SCREEN;

		if (fIntroVideoPanel != null) {

			fLayeredPane.remove(fIntroVideoPanel);
			fGuiElements.remove(fIntroVideoPanel);
			fIntroVideoPanel.stop();
		}

		SoundManager.getInstance().playSound("mus_LP_Isr_Neutral_ST.mp3", true, true);

		final ImagePanel inspiredPanel = new ImagePanel("inspired", null, 0, 0);

		final InspiredLabel inspiredLabel = new InspiredLabel(inspiredPanel, InterfaceData.getInstance()
				.getMiscText("INSPIRED_BY").toUpperCase());
		inspiredPanel.setLayout(new BorderLayout());

		// run() is called directly rather than start(), so the body executes on the calling thread
		// and no new thread is created.
		new Thread() {

			public void run() {

				new GuiThreader() {

					public void guiAction() {

						inspiredPanel.setHidden(true);

						switch (UserConfigSettings.getInstance().getResolution()) {

						case res1024x768:

							inspiredPanel.setSize(1024, 768);
							break;
						case res800x600:

							inspiredPanel.setSize(800, 600);
							break;

						}

						inspiredPanel.setBackground(Color.WHITE);
						inspiredLabel.setFont(fResources.fTrebucFont.deriveFont(Font.PLAIN, 24f));
						inspiredLabel.setHorizontalAlignment(SwingConstants.CENTER);
						inspiredPanel.add(inspiredLabel, BorderLayout.CENTER);
						fLayeredPane.add(inspiredPanel, START_POPUP_LAYER2);
						inspiredPanel.setHidden(false);
					}

					// Runs after the panel is added. The label is hidden first so that the single
					// fade cycle starts from invisible.
					public void postGuiAction() {

						inspiredLabel.setVisible(false);
						inspiredLabel.setFadeTime(2000);
						inspiredLabel.setHideTime(0);
						inspiredLabel.setShowTime(0);
						inspiredLabel.cycleFade(1);
					}
				}.start();
			}

		}.run();

	}

	/**
	 * Adds the start, language and credits panels without changing fCurrGameState. The caller,
	 * showInspiredMessage, has already set START_SCREEN.
	 */
	private void stopTrailerAndShowStartScreen() {

		fLayeredPane.add(fStartScreenPanel, START_SCREEN_LAYER);
		fGuiElements.add(fStartScreenPanel);
		fStartScreenPanel.setHidden(false);
		fLayeredPane.add(fLangScreenPanel, LANG_SCREEN_LAYER);
		fGuiElements.add(fLangScreenPanel);
		fLayeredPane.add(fCreditsPanel, CREDITS_SCREEN_LAYER);
		fGuiElements.add(fCreditsPanel);

		showStartScreen();
	}

	/**
	 * During INTRO, escape skips to the inspired message. On the selection screen or in INTERACT
	 * it calls quitPressed, but only in tutorial mode. All other states ignore it.
	 */
	public void actionEscapePressed() {

		new GuiThreader() {

			public void guiAction() {

				System.err.println("Pre-Game State: " + fCurrGameState.name());

				switch (fCurrGameState) {

				case INTRO:

					showInspiredMessage();
					repaint();

					break;

				case SELECT_SCREEN:

					if (isTutorialMode()) {

						quitPressed();

					}

					break;

				case INTERACT:

					if (isTutorialMode()) {

						quitPressed();

					}

					break;

				}

				System.err.println("Post-Game State: " + fCurrGameState.name());
			}
		}.start();

	}

	/**
	 * Runs the slide-in on its own thread so the caller does not wait for the animation.
	 */
	public void addDifficultyPanel() {

		new Thread() {

			public void run() {

				fDifficultyPanel.setHidden(false);
				fDifficultyPanel.playAnimX(true);
			}

		}.start();
	}

	/**
	 * Starts a fresh game. The engine restarts with the chosen role and difficulty, the role it
	 * actually picked is read back, the music starts, the panels are rebuilt, and the first events
	 * are drained. The music choice reads fCurrRole before setCurrentRole updates it, so it
	 * follows the role set by the previous setCurrentRole call.
	 */
	public void startPlaying() {

		fCurrGameState = GameState.LOADING;

		fIsTutorial = false;
		fEngine.restart(fRoleType, fDifficultyType, true);

		fActualRoleType = Variable.toString("role");

		// Only these two role strings are expected from the engine. Any other value is reported on
		// stderr, and play continues with it.
		if (!(fActualRoleType.equals("Israeli Prime Minister") || fActualRoleType.equals("Palestinian President"))) {

			System.err.println("ERROR: restart() resulted in an invalid role (" + fActualRoleType + ").");
		}

		if (fCurrRole == Role.PALESTINIAN) {

			SoundManager.getInstance().playSound("mus_LP_PA_Neutral_ST.mp3", true, true);
		}
		else {

			SoundManager.getInstance().playSound("mus_LP_Isr_Neutral_ST.mp3", true, true);

		}

		setCurrentRole(fActualRoleType);

		constructGui();

		getEvent();
	}

	/**
	 * Same start sequence as startPlaying but flags tutorial mode. No music starts and no events
	 * are drained here, so construction ends in TUTORIAL and opens the tutorial dialog.
	 */
	public void startTutorial() {

		fCurrGameState = GameState.LOADING;

		fIsTutorial = true;
		fEngine.restart(fRoleType, fDifficultyType, true);

		fActualRoleType = Variable.toString("role");

		setCurrentRole(fActualRoleType);

		constructGui();
	}

	/**
	 * Two threads cooperate here. The first builds every in-game panel while holding the
	 * fGuiElements lock and clears fConstructing at its very end. The second shows a wait dialog,
	 * polls the flag, then reveals the panels and picks the next state. If the build throws, the
	 * throwable is printed and fConstructing is left set, so the second thread keeps polling.
	 */
	private void constructGui() {

		fConstructing = true;

		new Thread() {

			public void run() {

				try {

					synchronized (fGuiElements) {

						fCurrGameState = GameState.LOADING;

						System.err.println("constructing...");

						ThermometerPanel.clear();

						fResources.load(fActualRoleType);

						// The start map is dropped from fGuiElements but left in the pane, so it
						// stays visible under the wait dialog. postGuiAction removes it from the
						// pane once the game panels are shown.
						fLayeredPane.remove(fPlayAsPanel);
						fLayeredPane.remove(fDifficultyPanel);
						fLayeredPane.remove(fLangScreenPanel);
						fLayeredPane.remove(fCreditsPanel);
						fGuiElements.remove(fStartScreenPanel);
						fGuiElements.remove(fLangScreenPanel);
						fGuiElements.remove(fCreditsPanel);
						fGuiElements.remove(fStartMapPanel);
						fGuiElements.remove(fPlayAsPanel);
						fGuiElements.remove(fDifficultyPanel);

						fMapPanel = new MapPanel(GameFrame.this, "map", fResources.mapImage, 0, 0);
						fLayeredPane.add(fMapPanel, MAP_LAYER_FRONT);
						fGuiElements.add(fMapPanel);
						fMapPanel.addMouseListener(GameFrame.this);

						fNightPanel = new NightPanel("night", fResources.mapNightImage, 0, 0, GameFrame.this);
						fLayeredPane.add(fNightPanel, MAP_LAYER_BACK);
						fGuiElements.add(fNightPanel);
						fNightPanel.setHidden(true);

						fMaskLayer = new ImagePanel("mask", fResources.mask, 0, 0);

						// The intro video is chosen by whether the requested role contains "isr"
						// in any case. Every other role gets the other file.
						String introFile = "";

						if (fRoleType.toLowerCase().contains("isr")) {

							introFile = "Israel_1_Intro.mp4";

						}
						else {

							introFile = "Palestine_1_Intro.mp4";

						}

						fIntroDialog = new IntroDialog(GameFrame.this, "intro", fResources.introDialog,
								Integer.MIN_VALUE, Integer.MIN_VALUE, introFile);
						fOptionsDialog = new OptionsDialog("OptionsDialog", fResources.optionsDialog,
								Integer.MIN_VALUE, Integer.MIN_VALUE, 0, 0, 0, 0, "", "", GameFrame.this);
						fLoadDialog = new LoadDialog("LoadDialog", fResources.loadDialog, Integer.MIN_VALUE, 150, 0, 0,
								0, 0, "", "", GameFrame.this);
						fSaveDialog = new SaveDialog("SaveDialog", fResources.saveDialog, Integer.MIN_VALUE, 150, 0, 0,
								0, 0, "", "", GameFrame.this);
						fClockDialog = new ClockDialog("ClockDialog", fResources.clockImage, Integer.MIN_VALUE, 150, 0,
								0, 0, 0, "", "", GameFrame.this);
						fAboutDialog = new AboutDialog("AboutDialog", fResources.aboutImage, Integer.MIN_VALUE,
								Integer.MIN_VALUE, 0, 0, 0, 0, "", "", GameFrame.this);
						fTimelineDialog = new TimelineDialog("TimelineDialog", fResources.timelineDialog,
								Integer.MIN_VALUE, Integer.MIN_VALUE, 0, 0, 0, 0, "", "", GameFrame.this);
						fZoomDialog = new ZoomPanel("ZoomDialog", fResources.zoomDialog, 0, 0, GameFrame.this);
						fTutorialDialog = new TutorialDialog(fResources.tutorialDialog, GameFrame.this);

						// Y position of the action dialogue when the advisor is shown. It comes
						// from Config, except at 800x600 where it is fixed at 305.
						int y = Config.ACTION_DIALOGUE_Y_WITH_ADVISOR;

						switch (UserConfigSettings.getInstance().getResolution()) {

						case res800x600:

							y = 305;
							break;
						}

						fActionDialoguePanel = new ActionDialoguePanel(GameFrame.this, "ActionDialogue",
								fResources.actionDialogue1, Config.ACTION_DIALOGUE_X, Config.ACTION_DIALOGUE_Y, Config.ACTION_DIALOGUE_X_WITH_ADVISOR, y,
								Config.ACTION_DIALOGUE_TITLE1_X, Config.ACTION_DIALOGUE_TITLE1_Y,
								Config.ACTION_DIALOGUE_TITLE2_X, Config.ACTION_DIALOGUE_TITLE2_Y, "", "", fCurrRole);
						fActionDialoguePanel.setHidden(true);

						fEventDialoguePanel = new EventDialoguePanel(GameFrame.this, "EventDialogue",
								fResources.eventDialogue, Integer.MIN_VALUE, Integer.MIN_VALUE, 10, 10, 10, 12, "", "");
						fEventDialoguePanel.setHidden(true);

						// The advisor panel's shown Y is set so the lip image ends 5 px above 250.
						// For example, a 40 px lip gives 250 - 40 - 5 = 205.
						Image advPanel = getResources().advisorPanelLip;
						int lipHeight = advPanel.getHeight(null);
						fAdvisorPanel = new AdvisorPanel(GameFrame.this, "Advisor", advPanel, 200, 195, 200, 250 - lipHeight
								- 5, 0, 0, 0, 0, "", "");
						fAdvisorPanel.setHidden(true);

						// Empties the list one element at a time before it is refilled with the
						// four horizontal menus.
						while (fHorizPanelList.size() > 0) {

							fHorizPanelList.remove(0);

						}

						InterfaceData id = InterfaceData.getInstance();

						fSecurityPanel = new SecurityPanel("Security Panel", fResources.horizMenuImage1,
								Config.HORIZ_MENU_1_X, Config.HORIZ_MENU_1_Y,
								Config.HORIZ_MENU_1_TITLE1_X, Config.HORIZ_MENU_1_TITLE1_Y, Config.HORIZ_MENU_1_TITLE2_X, Config.HORIZ_MENU_1_TITLE2_Y,
								id.getMiscText("SECURITY"), "",
								Config.HORIZ_MENU_1_START_X, Config.HORIZ_MENU_1_START_Y, Config.HORIZ_MENU_1_END_X, Config.HORIZ_MENU_1_END_Y,
								Config.HORIZ_MENU_1_STEPS, GameFrame.this, fActualRoleType);

						fSecurityPanel.setHidden(true);
						fLayeredPane.add(fSecurityPanel, HORIZ_MENU_LAYER);
						fGuiElements.add(fSecurityPanel);
						fHorizPanelList.add(fSecurityPanel);

						fPoliticalPanel = new PoliticalPanel("Political Panel", fResources.horizMenuImage2,
								Config.HORIZ_MENU_2_X, Config.HORIZ_MENU_2_Y,
								Config.HORIZ_MENU_2_TITLE1_X, Config.HORIZ_MENU_2_TITLE1_Y, Config.HORIZ_MENU_2_TITLE2_X, Config.HORIZ_MENU_2_TITLE2_Y,
								id.getMiscText("POLITICAL"), "",
								Config.HORIZ_MENU_2_START_X, Config.HORIZ_MENU_2_START_Y, Config.HORIZ_MENU_2_END_X, Config.HORIZ_MENU_2_END_Y,
								Config.HORIZ_MENU_2_STEPS, GameFrame.this, fActualRoleType);

						fPoliticalPanel.setHidden(true);
						fLayeredPane.add(fPoliticalPanel, HORIZ_MENU_LAYER);
						fGuiElements.add(fPoliticalPanel);
						fHorizPanelList.add(fPoliticalPanel);

						fConstructionPanel = new ConstructionPanel("Construction Panel", fResources.horizMenuImage3,
								Config.HORIZ_MENU_3_X, Config.HORIZ_MENU_3_Y,
								Config.HORIZ_MENU_3_TITLE1_X, Config.HORIZ_MENU_3_TITLE1_Y, Config.HORIZ_MENU_3_TITLE2_X, Config.HORIZ_MENU_3_TITLE2_Y,
								id.getMiscText("CONSTRUCTION"), "",
								Config.HORIZ_MENU_3_START_X, Config.HORIZ_MENU_3_START_Y, Config.HORIZ_MENU_3_END_X, Config.HORIZ_MENU_3_END_Y,
								Config.HORIZ_MENU_3_STEPS, GameFrame.this, fActualRoleType);

						fConstructionPanel.setHidden(true);
						fLayeredPane.add(fConstructionPanel, HORIZ_MENU_LAYER);
						fGuiElements.add(fConstructionPanel);
						fHorizPanelList.add(fConstructionPanel);

						fOptionsPanel = new OptionsPanel("Options Panel", fResources.horizMenuImage4,
								Config.HORIZ_MENU_4_X, Config.HORIZ_MENU_4_Y,
								Config.HORIZ_MENU_4_TITLE1_X, Config.HORIZ_MENU_4_TITLE1_Y, Config.HORIZ_MENU_4_TITLE2_X, Config.HORIZ_MENU_4_TITLE2_Y,
								id.getMiscText("OPTIONS").toUpperCase(), "",
								Config.HORIZ_MENU_4_START_X, Config.HORIZ_MENU_4_START_Y, Config.HORIZ_MENU_4_END_X, Config.HORIZ_MENU_4_END_Y,
								Config.HORIZ_MENU_4_STEPS, GameFrame.this, fActualRoleType);

						fOptionsPanel.setHidden(true);
						fLayeredPane.add(fOptionsPanel, HORIZ_MENU_LAYER);
						fGuiElements.add(fOptionsPanel);

						fHorizPanelList.add(fOptionsPanel);

						List<HorizontalMenuPanel> panelList = new ArrayList<HorizontalMenuPanel>();

						panelList.add(fSecurityPanel);
						panelList.add(fPoliticalPanel);
						panelList.add(fConstructionPanel);
						panelList.add(fOptionsPanel);

						String title = id.getMiscText("ACTIONS").toUpperCase();

						UserConfigSettings.Resolution res = UserConfigSettings.getInstance().getResolution();

						// At 1024x768 both vertical-menu titles are moved 3 px left of their
						// Config X values. Other resolutions use the Config values unchanged.
						int resOffset = 3;

						fVertPanel = new VerticalMenuPanel(GameFrame.this, "Actions", fResources.vertMenuImage,
								Config.VERT_MENU_X, Config.VERT_MENU_Y,
								res == UserConfigSettings.Resolution.res1024x768 ? Config.VERT_MENU_TITLE1_X - resOffset : Config.VERT_MENU_TITLE1_X,
								Config.VERT_MENU_TITLE1_Y,
								res == UserConfigSettings.Resolution.res1024x768 ? Config.VERT_MENU_TITLE2_X - resOffset : Config.VERT_MENU_TITLE2_X,
								Config.VERT_MENU_TITLE2_Y,
								title, "", panelList);

						fLayeredPane.add(fVertPanel, VERT_MENU_LAYER);
						fGuiElements.add(fVertPanel);

						fEndReportDialog = new EndReportDialog("EndReportDialog", fResources.endreportDialog,
								Integer.MIN_VALUE, Integer.MIN_VALUE, 0, 0, 0, 0, "", "", GameFrame.this);

						// Anchors the approval panel to the bottom-left of the map image. For
						// example, a 768 px map and a 100 px panel give y2 = 668.
						int y2 = fResources.mapImage.getHeight(null) - fResources.approvalImage.getHeight(null);

						fScorePanel = new ScorePanel(GameFrame.this, "Approval", fResources.approvalImage, 0, y2,
								Variable.toString("external authority score"),
								Variable.toString("internal authority score"), fActualRoleType);
						fLayeredPane.add(fScorePanel, APPROVAL_LAYER);
						fGuiElements.add(fScorePanel);

						TabManager tabMgr = new TabManager(GameFrame.this);

						// Polls and groups are anchored bottom-right: x is the map width minus the
						// panel width, and y2 is the map height minus the panel height. Both share
						// one TabManager so they act as tabs of the same area.
						int x = fResources.mapImage.getWidth(null) - fResources.pollsImage.getWidth(null);
						y2 = fResources.mapImage.getHeight(null) - fResources.pollsImage.getHeight(null);

						fPollsPanel = new PollsPanel(GameFrame.this, tabMgr, "POLLS AND SURVEYS",
								fResources.pollsImage, x, y2, fRoleType);

						fPollsPanel.setBars(fRoleType);

						tabMgr.addTab(fPollsPanel);

						fLayeredPane.add(fPollsPanel, POLLS_LAYER);
						fGuiElements.add(fPollsPanel);

						x = fResources.mapImage.getWidth(null) - fResources.groupsImage.getWidth(null);
						y2 = fResources.mapImage.getHeight(null) - fResources.groupsImage.getHeight(null);

						fGroupsPanel = new GroupsPanel(GameFrame.this, tabMgr, "GROUPS AND LEADERS",
								fResources.groupsImage, x, y2, fRoleType);

						fGroupsPanel.setBars(fRoleType);

						tabMgr.addTab(fGroupsPanel);

						fLayeredPane.add(fGroupsPanel, GROUPS_LAYER);
						fGuiElements.add(fGroupsPanel);

						fCityButtons = new CityButtons(GameFrame.this);

						if ("Israeli Prime Minister".equals(fActualRoleType)) {
						}

						// The score panel's date is seeded from the engine clock. Afterwards it
						// changes only in checkAdvanceTimeNeeded.
						String dateTime = fEngine.getTime();
						fScorePanel.setDate(dateTime);

						System.err.println("done constructing");

						fConstructing = false;
					}
				}
				catch (OutOfMemoryError t) {

					t.printStackTrace();

				}
				catch (Error t) {

					t.printStackTrace();

				}
				catch (Exception e) {

					e.printStackTrace();

				}

				// Runs whether or not construction succeeded, so whatever was added gets laid out
				// and painted.
				invalidate();
				validate();

				repaint();
			}
		}.start();

		// Shows a wait dialog until the construction thread has finished, then reveals the game panels
		new Thread() {

			public void run() {

				new GuiThreader() {

					public void guiAction() {

						setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						fWaitDialog = new WaitDialog("wait", null, 150, 200, 100, 100, 100, 100, "", "", GameFrame.this);
						fGuiElements.add(fWaitDialog);
						showDialog(fWaitDialog);
						repaint();

					}
				}.start();

				// Sleeps in 100 ms steps until the construction thread clears the volatile flag.
				while (fConstructing) {

					try {

						sleep(100);

					}
					catch (InterruptedException e) {

						e.printStackTrace();
					}
				}

				// Reveals the game panels and starts their slide-in animations. The new state is
				// TUTORIAL in tutorial mode, CONT_GAME for a loaded game, and NEW_GAME otherwise.
				new GuiThreader() {

					public void guiAction() {

						repaint();

						fLayeredPane.remove(fWaitDialog);
						fGuiElements.remove(fWaitDialog);
						fPollsPanel.setHidden(false);
						fGroupsPanel.setHidden(false);
						fScorePanel.setHidden(false);
						fVertPanel.setHidden(false);

						fGroupsPanel.playAnimY(true);
						fPollsPanel.playAnimY(true);
						fScorePanel.playAnimX(true);
						fVertPanel.playAnimX(true);
						fMapPanel.setHidden(false);

						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

						repaint();

						if (fIsTutorial) {

							fCurrGameState = GameState.TUTORIAL;

						}
						else {

							if (fLoadedGame) {

								fCurrGameState = GameState.CONT_GAME;

							}
							else {

								fCurrGameState = GameState.NEW_GAME;

							}
						}

						fLoadRequired = false;

					}

					// For new games and tutorials, the panels are disabled for 4000 ms while the
					// slide-ins play. Then the intro dialog or tutorial dialog opens. A new game
					// moves on to CONT_GAME once its intro dialog is queued, so a later rebuild
					// does not show the intro again.
					public void postGuiAction()

					{

						if (fCurrGameState == GameState.NEW_GAME || fCurrGameState == GameState.TUTORIAL) {

							setAllInactive();

							try {

								Thread.sleep(4000);

							}
							catch (InterruptedException e) {

								e.printStackTrace();
							}

							if (fCurrGameState == GameState.NEW_GAME) {

								showIntroDialog();

								fCurrGameState = GameState.CONT_GAME;

							}
							else {

								showTutorialDialog();

							}

						}

						fStartMapPanel.setHidden(true);
						fLayeredPane.remove(fStartMapPanel);

					}
				}.start();
			}
		}.start();

	}

	/**
	 * Exchanges the layers of two components in place. For example, a at 130 and b at 140 become a
	 * at 140 and b at 130.
	 */
	public void swapLayers(JPanel a, JPanel b) {

		int aLayer = JLayeredPane.getLayer(a);
		int bLayer = JLayeredPane.getLayer(b);

		fLayeredPane.setLayer(a, bLayer);
		fLayeredPane.setLayer(b, aLayer);

	}

	/**
	 * Disabling slides the vertical menu in when isInOrOut reports true. Enabling moves nothing;
	 * the slide back out happens in setAllActive.
	 */
	public void enableToolbars(boolean aEnable) {

		fToolbarsActive = aEnable;

		if (!fToolbarsActive && fVertPanel != null && fVertPanel.isInOrOut()) {

			fVertPanel.playAnimX(false);
		}
	}

	/**
	 * Starts the night transition but does not advance the engine. That happens in
	 * checkAdvanceTimeNeeded, which acts only while fAdvanceNeeded is set. The vertical menu is
	 * disabled at once so no action can be chosen in between.
	 */
	public void advanceTime() throws InterruptedException {

		fAdvanceNeeded = true;

		fVertPanel.setInteractive(false);

		new Thread() {

			public void run() {

				showDialog(fClockDialog);

				// Puts the night panel above the day map by trading layers 100 and 101. fadeDayIn
				// trades them back.
				fLayeredPane.setLayer(fMapPanel, MAP_LAYER_BACK);
				fLayeredPane.setLayer(fNightPanel, MAP_LAYER_FRONT);
				fNightPanel.setHidden(false);

			}

		}.start();

	}

	/**
	 * The map is hidden while the layers are traded and shown again afterward, which puts the day
	 * map back above the night panel.
	 */
	public void fadeDayIn() {

		fMapPanel.setHidden(true);

		fLayeredPane.setLayer(fNightPanel, MAP_LAYER_BACK);
		fLayeredPane.setLayer(fMapPanel, MAP_LAYER_FRONT);

		fMapPanel.setHidden(false);

	}

	/**
	 * Does the deferred engine step once per advanceTime. It advances the clock, drains new
	 * events, updates the date, hides night and removes the clock dialog, then clears the flag so
	 * repeated calls do nothing.
	 */
	public void checkAdvanceTimeNeeded() {

		if (fAdvanceNeeded) {

			fEngine.advanceTime();

			fVertPanel.setInteractive(true);

			getEvent();

			fScorePanel.setDate(fEngine.getTime());
			fNightPanel.setHidden(true);

			fAdvanceNeeded = false;

			fClockDialog.setHidden(true);
			fLayeredPane.remove(fClockDialog);
			fGuiElements.remove(fClockDialog);

			fVertPanel.setInteractive(true);

		}

	}

	/**
	 * The state is set after the ending dialog is queued, so a later quit follows the END_GAME
	 * branch back to the start screen.
	 */
	public void goToEnding(GameEvent aEvent) {

		fMapPanel.removeAllTargets();

		enableToolbars(true);

		showDialog(new EndDialog(GameFrame.this, aEvent));

		fCurrGameState = GameState.END_GAME;

	}

	public void plotEvent(GameEvent aEvent) {

		showDialog(new PlotDialog(GameFrame.this, aEvent));
	}

	/**
	 * Drains the engine's event queue. Events without an event record or box type go back to the
	 * engine through fireEvent. An "ending" box type ends the game and returns false. A "plot"
	 * type opens a plot dialog and stops draining. A feedback event with a header opens as a
	 * dialog and also stops draining. Other headed events become map targets. The method returns
	 * true when at least one event was taken.
	 */
	public boolean getEvent() {

		GameEvent gameEvent = null;
		boolean hadEvent = false;
		
		while ((gameEvent = fEngine.getGameEvent()) != null) {

			hadEvent = true;
			boolean feedback = false;
			boolean includeOnMap = true;

			// Feedback classification: with no action effect, the event's tags are checked
			// case-insensitively for "feedback". With an untyped effect, the effect's tags are
			// checked case-sensitively. FEEDBACK and IMMEDIATE effect types count as feedback.
			// WHITE_EVENT stays a map target but with includeOnMap false.
			if (gameEvent.getEvent() != null && gameEvent.getEvent().getBoxType() != null) {

				if (gameEvent.getActionEffect() == null) {

					if (gameEvent.getEvent().getTags().toLowerCase().contains("feedback")) {

						feedback = true;

					}
				}
				else if (gameEvent.getActionEffect().getType() == null) {

					if (gameEvent.getActionEffect().getTags() != null
							&& gameEvent.getActionEffect().getTags().contains("feedback")) {

						feedback = true;
					}
				}
				else if (gameEvent.getActionEffect().getType() == EffectType.FEEDBACK) {

					feedback = true;
				}
				else if (gameEvent.getActionEffect().getType() == EffectType.WHITE_EVENT) {

					includeOnMap = false;
				}
				else if (gameEvent.getActionEffect().getType() == EffectType.IMMEDIATE) {

					feedback = true;
				}

				if (gameEvent.getEvent().getBoxType().equalsIgnoreCase("ending")) {

					Log.CURRENT_LOG.writeEndOfGame(gameEvent);

					goToEnding(gameEvent);
					return false;
				}

				if (gameEvent.getEvent().getBoxType().toLowerCase().contains("plot")) {

					plotEvent(gameEvent);
					break;
				}

				// Events with a box type but a null or empty header produce no panel and no
				// target.
				if (gameEvent.getEvent().getHeader() != null && gameEvent.getEvent().getHeader().length() > 0) {

					EventDialoguePanel eventPanel = new EventDialoguePanel(GameFrame.this, "EventDialogue",
							fResources.eventDialogue, Integer.MIN_VALUE, Integer.MIN_VALUE, 10, 10, 10, 12, "", "");

					Image eventImage = null;

					if (feedback) {

						eventImage = fResources.getFeedbackEventImage(gameEvent.getEvent().getImage());
						if (eventImage == null) {

							eventImage = fResources.getAIEventImage(gameEvent.getEvent().getImage());
						}
					}
					else {

						eventImage = fResources.getAIEventImage(gameEvent.getEvent().getImage());
					}

					// A "black" box type gets the black panel image, and its text and title are
					// wrapped in white HTML font tags so they stay readable on it.
					if (gameEvent.getEvent().getBoxType().equalsIgnoreCase("black")) {

						eventPanel.setPanelImage(fResources.blackEventDialogue);
						eventPanel.setText("<font color='white'>" + gameEvent.getEvent().getText() + "</font>");
						eventPanel.setTitle("<font color='white'>" + gameEvent.getEvent().getHeader() + "</font>");
						eventPanel.setBlackEvent(true);

					}
					else {

						eventPanel.setPanelImage(fResources.eventDialogue);
						eventPanel.setText(gameEvent.getEvent().getText());
						eventPanel.setTitle(gameEvent.getEvent().getHeader());
						eventPanel.setBlackEvent(false);
					}

					eventPanel.setInsetImage(eventImage, 351, 74);

					eventPanel.setGameEvent(gameEvent);

					if (!feedback) {

						// Map placement uses the city's longitude and latitude as integer map
						// coordinates. An unknown city, or one whose values are not integers (e.g.
						// "31.5" makes parseInt throw), falls back to 500,500.
						String city = gameEvent.getEvent().getLocation();

						XmlCity cityItem = InterfaceData.getInstance().getCityItem(city);

						if (cityItem == null) {

							System.err.println("city not found: " + city);

							fMapPanel.addTarget(includeOnMap, gameEvent.getEvent().toString(), eventPanel, 500, 500);

						}
						else {

							try {

								int lon = Integer.parseInt(cityItem.getLongitude());
								int lat = Integer.parseInt(cityItem.getLatitude());

								fMapPanel.addTarget(includeOnMap, gameEvent.getEvent().toString(), eventPanel, lon, lat);

							}
							catch (NumberFormatException e) {

								System.err.println("lat/lon could not be found for city: " + cityItem.getName());

								fMapPanel.addTarget(includeOnMap, gameEvent.getEvent().toString(), eventPanel, 500, 500);

							}
						}
					}
					else {

						showDialog(eventPanel);

						break;

					}
				}
			}
			else {

				fireEvent(gameEvent);

			}

		}
		
		// gameEvent is null here only when the queue was drained completely, not when a break or
		// return ended the loop. Only then is the demo limit checked: in demo mode, from turn 8
		// on, a thank-you warning appears and its OK button calls quitPressed.
		if (gameEvent == null) {

			if (isDemoMode() && Variable.toInt("turns") >= 8) {

				Runnable yesAction = new Runnable() {

					public void run() {

						quitPressed();

					}
				};

				final InterfaceData id = InterfaceData.getInstance();

				WarningDialog warn = new WarningDialog("endofdemo", Integer.MIN_VALUE, Integer.MIN_VALUE, GameFrame.this);

				warn.setTitle(id.getMiscText("THANKS_DEMO_TITLE"));
				warn.setWarning(id.getMiscText("THANKS_DEMO_TEXT"));

				warn.setOption3("OK", yesAction, getResources().buttonX, true);

				warn.setLinkable();

				showWarningDialog(warn);

			}

		}
		
		return hadEvent;
	}

	/**
	 * Hands an event that has no dialog form back to the engine to apply.
	 */
	public void fireEvent(GameEvent aEvent) {

		fEngine.fireGameEvent(aEvent);

	}

	/**
	 * fVideoPanel remembers only the latest panel. hideVideoDialog removes whichever panel is
	 * recorded there.
	 */
	public void showVideoDialog(final DialogPanel aPanel) {

		new GuiThreader() {

			public void guiAction() {

				fVideoPanel = aPanel;
				fLayeredPane.add(fVideoPanel, VIDEO_LAYER);
				fGuiElements.add(fVideoPanel);
				aPanel.setHidden(false);
				repaint();

			}
		}.start();
	}

	public void hideVideoDialog(final DialogPanel aPanel) {

		new GuiThreader() {

			public void guiAction() {

				if (fVideoPanel != null) {

					fLayeredPane.remove(fVideoPanel);
					fGuiElements.remove(fVideoPanel);
				}

				repaint();
			}
		}.start();

	}

	public void showDialog(final DialogPanel aPanel) {
		showDialog(aPanel, POPUP_LAYER);
	}

	/**
	 * Removes the current dialog and the advisor panel, adds aPanel at aLayer, and records it as
	 * fCurrDialog. An EventDialoguePanel is also stored in fEventDialoguePanel. An
	 * ActionDialoguePanel brings the advisor panel back at ADVISOR_LAYER, just under the default
	 * popup layer.
	 */
	public void showDialog(final DialogPanel aPanel, final int aLayer) {

		new GuiThreader() {

			public void guiAction() {
				if (fCurrDialog != null) {

					fLayeredPane.remove(fCurrDialog);
					fGuiElements.remove(fCurrDialog);
				}

				if (fAdvisorPanel != null) {

					fLayeredPane.remove(fAdvisorPanel);
					fGuiElements.remove(fAdvisorPanel);
				}

				if (aPanel instanceof EventDialoguePanel) {

					fEventDialoguePanel = (EventDialoguePanel) aPanel;
					fLayeredPane.add(fEventDialoguePanel, aLayer);
					fGuiElements.add(fEventDialoguePanel);
					aPanel.setHidden(false);
					fCurrDialog = fEventDialoguePanel;

				}
				else {

					fLayeredPane.add(aPanel, aLayer);
					fGuiElements.add(aPanel);
					aPanel.setHidden(false);
					fCurrDialog = aPanel;

				}

				if (aPanel instanceof ActionDialoguePanel) {

					fLayeredPane.add(fAdvisorPanel, ADVISOR_LAYER);
					fGuiElements.add(fAdvisorPanel);
				}

				repaint();
			}
		}.start();
	}

	/**
	 * Does nothing until constructGui has created the score panel. The two scores come from the
	 * engine's variables.
	 */
	public void setScore() {

		if (fScorePanel != null)
			fScorePanel.setScore(Variable.toString("internal authority score"),
					Variable.toString("external authority score"));

	}

	public void setBars() {

		if (fGroupsPanel != null) {

			fGroupsPanel.setBars(fRoleType);
		}

		if (fPollsPanel != null) {
		}
	}

	public boolean savedFileExsits(String aFileName) {

		return fEngine.savedFileExsits(Config.SAVE_DIR, aFileName);
	}

	/**
	 * SAVE and LOAD open their dialogs only in full mode; otherwise the full-version notice
	 * appears. QUIT asks for confirmation only when the engine reports unsaved changes in full
	 * mode. YES calls quitPressed and NO only closes the warning. Unrecognized option strings are
	 * ignored.
	 */
	public void optionPerformed(String aOption) {

		if (aOption.equals("SAVE")) {

			if (isFullMode()) {

				showDialog(fSaveDialog);
			}
			else {

				showFullVersionDialog();
			}

		}
		else if (aOption.equals("LOAD")) {

			if (isFullMode()) {

				showDialog(fLoadDialog);
			}
			else {

				showFullVersionDialog();
			}

		}
		else if (aOption.equals("OPTIONS")) {

			showDialog(fOptionsDialog);

		}
		else if (aOption.equals("QUIT")) {

			if (fEngine.isSaveDirty() && isFullMode()) {

				InterfaceData id = InterfaceData.getInstance();

				WarningDialog warn = new WarningDialog("areyousure", Integer.MIN_VALUE, Integer.MIN_VALUE, GameFrame.this);

				warn.setTitle(id.getMiscText("QUIT"));
				warn.setWarning(id.getMiscText("ARE_YOU_SURE_YOU_WANT_TO_QUIT") + " "
						+ id.getMiscText("PROGRESS_WILL_BE_LOST"));

				Runnable yesAction = new Runnable() {

					public void run() {

						quitPressed();

					}
				};

				warn.setOption2("YES", yesAction, getResources().buttonCheck, true);
				warn.setOption3("NO", null, getResources().buttonX, true);

				showWarningDialog(warn);

			}
			else {

				quitPressed();
			}
		}
		else if (aOption.equals("ABOUT")) {

			showDialog(fAboutDialog);
		}

	}

	/**
	 * Sends the chosen item to the engine. A null result means the action has no menu of its own.
	 * Outside tutorial mode, pending events are then drained; if there were none, time is advanced
	 * and the queue drained again. In tutorial mode a null result shows the full-version notice. A
	 * non-null result fills and opens the action dialogue, unless the GuiAction is a leaf.
	 */
	public void actionPerformed(String aItem) {

		Object result = fEngine.processAction(aItem);

		if (result == null) {

			if (!isTutorialMode()) {

				if (!getEvent()) {

					try {

						advanceTime();

					}
					catch (InterruptedException e) {

						e.printStackTrace();
					
					}

					getEvent();

				}
			}
			else {

				showFullVersionDialog();

			}

		}
		else {

			if (result instanceof GuiAction && ((GuiAction) result).getAdbLeaf()) {

				System.err.println("GameFrame.action: actionDialogueBox is leaf, nothing to do, returning.");
				return;
			}

			// The cast assumes every non-null result is a GuiAction; any other type would throw
			// ClassCastException here.
			final GuiAction action = (GuiAction) result;

			Image actionImage = fResources.getActionImage(action.getImage());

			fActionDialoguePanel.clearSubactions();
			fActionDialoguePanel.setInsetImage(actionImage);
			fActionDialoguePanel.setTitle(action.getHeader());
			fActionDialoguePanel.setText(action.getText());

			fActionDialoguePanel.setHawkText(action.getAdvisor1());
			fActionDialoguePanel.setDoveText(action.getAdvisor2());

			fActionDialoguePanel.addSubactions(action.getSubActions());

			showDialog(fActionDialoguePanel);
		}
	}

	public void startGame() {

		new GuiThreader() {

			public void guiAction() {

				repaint();
			}
		}.start();
	}

	/**
	 * Moves from the start screen to role selection. The static slider maps and any old map
	 * targets are cleared, the start-screen overlay is removed, and the start panels are reset.
	 * The play-as panel then slides in on its own thread.
	 */
	public void startNewGame() {

		fLoadedGame = false;

		GroupsPanel.setSliderMap(null);
		PollsPanel.setSliderMap(null);

		fCurrGameState = GameState.SELECT_SCREEN;

		if (fMapPanel != null) {

			fMapPanel.removeAllTargets();

		}

		fStartScreenPanel.setHidden(true);
		fLayeredPane.remove(fStartScreenPanel);
		fGuiElements.remove(fStartScreenPanel);
		fLayeredPane.remove(fLangScreenPanel);
		fGuiElements.remove(fLangScreenPanel);
		fLayeredPane.remove(fCreditsPanel);
		fGuiElements.remove(fCreditsPanel);

		repaint();

		fStartMapPanel.setHidden(false);

		resetInitialGui();

		new Thread() {

			public void run() {

				fPlayAsPanel.playAnimX(true);
			}

		}.start();

	}

	/**
	 * The welcome text is looked up by the requested role string, fRoleType.
	 */
	public void showIntroDialog() {

		XmlWelcomeScreenItem item = InterfaceData.getInstance().getIntroText(fRoleType);

		fIntroDialog.setTitle(item.getTitle());
		fIntroDialog.setText(item.getText());
		fIntroDialog.setFrom(item.getFrom());

		showDialog(fIntroDialog);
	}

	/**
	 * Masks everything except the tutorial dialog and the polls and groups toolbars before opening
	 * the tutorial.
	 */
	public void showTutorialDialog() {

		setAllInactiveExceptDialogue(fTutorialDialog, true, true);
		showDialog(fTutorialDialog);
	}

	/**
	 * Places the inciting-incident panel as a map target at one of two fixed map positions. The
	 * position depends on whether the current role string equals "Israeli Prime Minister".
	 */
	public void fireIncitingIncedent() {

		IncitingIndcedentPanel event = new IncitingIndcedentPanel(this, fRoleType, "EventDialogue", fResources.incident,
				Integer.MIN_VALUE, Integer.MIN_VALUE, 10, 10, 10, 12, "", "");

		if (getCurrentRole().equals("Israeli Prime Minister")) {

			fMapPanel.addTarget(true, "inciting", event, 732, 232);
		}
		else {

			fMapPanel.addTarget(true, "inciting", event, 287, 464);
		}
	}

	/**
	 * constructGui also registers this listener on the map, so clicking or pressing on the map or
	 * the frame collapses any open vertical-menu submenus.
	 */
	public void mouseClicked(MouseEvent e) {

		if (fVertPanel != null) {
			fVertPanel.hideAll();
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {

		if (fVertPanel != null) {
			fVertPanel.hideAll();
		}
	}

	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * From START_SCREEN or PAUSED, this takes down the start-screen overlay and shows the start
	 * map. With aShowLoad it also marks the game as loaded and continuing. In every state, panel
	 * histories are cleared and the start panels and game panels are rebuilt. Example: loadGame
	 * while PAUSED sets CONT_GAME, constructGui passes through LOADING, then returns to CONT_GAME
	 * without the intro dialog.
	 */
	public void reset(boolean aShowLoad) {

		switch (fCurrGameState) {

		case START_SCREEN:
		case PAUSED:

			if (aShowLoad) {

				fCurrGameState = GameState.CONT_GAME;

				fLoadedGame = true;
			}

			SoundManager.getInstance().playSound("mus_LP_Isr_Neutral_ST.mp3", true, true);

			fStartScreenPanel.setHidden(true);
			fLayeredPane.remove(fStartScreenPanel);
			fGuiElements.remove(fStartScreenPanel);
			fLayeredPane.remove(fLangScreenPanel);
			fGuiElements.remove(fLangScreenPanel);
			fLayeredPane.remove(fCreditsPanel);
			fGuiElements.remove(fCreditsPanel);

			repaint();

			fStartMapPanel.setHidden(false);

			fLoadRequired = true;

			break;

		}

		if (fGroupsPanel != null) {

			fGroupsPanel.resetHistory();
		}

		if (fPollsPanel != null) {

			fPollsPanel.resetHistory();
		}

		new GuiThreader() {

			public void guiAction() {

				resetInitialGui();

				constructGui();
			}
		}.start();
	}

	/**
	 * Returns true when the engine saves without throwing. Any Exception is shown in the error
	 * dialog at the start-popup layer, and the method returns false.
	 */
	public boolean saveGame(String aSaveName) {

		try {

			fEngine.save(Config.SAVE_DIR, aSaveName);

			return true;
		}
		catch (Exception e) {

			InterfaceData id = InterfaceData.getInstance();

			fErrorDialog.setTitle(id.getMiscText("ERROR"));
			fErrorDialog.setError(id.getMiscText("ERROR_SAVING_GAME"));
			fErrorDialog.setException(e);

			showDialog(fErrorDialog, START_POPUP_LAYER);

		}

		return false;
	}

	/**
	 * Prepares the start panels and marks the game as loaded before asking the engine to load. On
	 * failure it shows the error dialog, restores the cursor and returns false. On success the
	 * role is taken from the loaded variables and reset(true) rebuilds the interface. The wait
	 * cursor is later cleared by constructGui's wait thread.
	 */
	public boolean loadGame(String aSaveName) {

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		fStartMapPanel.setHidden(false);

		fIsTutorial = false;

		resetInitialGui();

		fLoadedGame = true;

		try {

			fEngine.load(Config.SAVE_DIR, aSaveName);

		}
		catch (Exception e) {

			InterfaceData id = InterfaceData.getInstance();

			fErrorDialog.setTitle(id.getMiscText("ERROR"));
			fErrorDialog.setError(id.getMiscText("ERROR_LOADING_GAME"));
			fErrorDialog.setException(e);

			showDialog(fErrorDialog, START_POPUP_LAYER);

			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			return false;
		}

		setCurrentRole(Variable.toString("role"));

		reset(true);

		setScore();
		setBars();

		repaint();

		ActorManager.playMusic();

		return true;
	}

	public String[] getSavedFiles() {

		return fEngine.getSavedFiles(Config.SAVE_DIR).toArray(new String[0]);
	}

	public void deleteSaveGame(String aSaveName) {

		fEngine.deleteSavedGame(Config.SAVE_DIR, aSaveName);
	}

	/**
	 * Stores the role in both role fields. Any string containing "israel" in any case maps to
	 * ISRAELI, and everything else to PALESTINIAN. fLoadRequired is set when the role was UNDEF or
	 * changes. Example: "Palestinian President" after ISRAELI sets the flag and switches to
	 * PALESTINIAN.
	 */
	public void setCurrentRole(String aRole) {

		fActualRoleType = aRole;
		fRoleType = aRole;

		if (fCurrRole == Role.UNDEF) {

			fLoadRequired = true;

		}

		if (fActualRoleType.toLowerCase().contains("israel")) {

			if (fCurrRole != Role.ISRAELI) {

				fLoadRequired = true;

			}

			fCurrRole = Role.ISRAELI;
		}
		else {

			if (fCurrRole != Role.PALESTINIAN) {

				fLoadRequired = true;

			}

			fCurrRole = Role.PALESTINIAN;

		}
	}

	public void setRequireInterfaceReload(boolean aReload) {

		fLoadRequired = aReload;

	}

	public String getCurrentRole() {

		return fRoleType;

	}

	public AdvisorPanel getAdvisorPanel() {
		return fAdvisorPanel;
	}

	public TimelineDialog getTimeline() {
		return fTimelineDialog;
	}

	public EndReportDialog getEndReport() {
		return fEndReportDialog;
	}

	public int getViolenceScore() {
		return fEngine.getViolenceScore();
	}

	public boolean isAdvisorDialogShowing() {

		return fAdvisorDialogShowing;
	}

	/**
	 * Slides the advisor panel and the action dialogue vertically together, so they move as a
	 * pair.
	 */
	public void showAdvisorDialog(boolean aShow) {

		fAdvisorDialogShowing = aShow;

		getAdvisorPanel().playAnimY(aShow);
		fActionDialoguePanel.playAnimY(aShow);

	}

	/**
	 * The zoom panel is added to the pane only while shown; hideZoomedMap removes it again.
	 */
	public void showZoomedMap() {

		fLayeredPane.add(fZoomDialog, MAPZOOM_LAYER);
		fZoomDialog.setHidden(false);
	}

	public void hideZoomedMap() {

		fZoomDialog.setHidden(true);
		fLayeredPane.remove(fZoomDialog);
	}

	/**
	 * Applies a new resolution. It stores the setting, replaces the cached window size, reloads
	 * the start-screen images at the new size, and rebuilds the start panels without the intro
	 * video. reset(true) then rebuilds the game panels. fLoadedGame is set so the rebuild ends in
	 * CONT_GAME rather than replaying the intro dialog.
	 */
	public void switchRes(UserConfigSettings.Resolution aRes) {

		fLoadRequired = true;
		fLoadedGame = true;

        UserConfigSettings.getInstance().setResolution(aRes);

        switch (aRes) {

			case res1024x768:

				fWindowSize = new Dimension(1024, 768);
				break;

			case res800x600:

				fWindowSize = new Dimension(800, 600);
				break;
		}

		fResources.loadInitial();

		fLayeredPane.remove(fStartScreenPanel);
		fGuiElements.remove(fStartScreenPanel);
		fLayeredPane.remove(fLangScreenPanel);
		fGuiElements.remove(fLangScreenPanel);
		fLayeredPane.remove(fCreditsPanel);
		fGuiElements.remove(fCreditsPanel);
		fLayeredPane.remove(fStartMapPanel);
		fGuiElements.remove(fStartMapPanel);

		constructInitialGui(false);

		Gui.setResolution(aRes);

		reset(true);
	}

	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentResized(ComponentEvent e) {
	}

	/**
	 * Resizes the intro video to fill the window whenever the frame is shown, using the resolution
	 * setting instead of the frame's current bounds.
	 */
	public void componentShown(ComponentEvent e) {

		switch (UserConfigSettings.getInstance().getResolution()) {

		case res1024x768:

			fIntroVideoPanel.setSize(1024, 768);
			break;
		case res800x600:

			fIntroVideoPanel.setSize(800, 600);
			break;

		}

	}

	/**
	 * The window is disposed first, then user settings are saved, the log is closed and the video
	 * layer is shut down.
	 */
	public void windowClosing(WindowEvent e) {

		super.dispose();
		UserConfigSettings.getInstance().save();
		Log.CURRENT_LOG.close();
        VideoPanelQt.shutdown();

	}

	public void windowActivated(WindowEvent e) {

		System.err.println("Window activated");

	}

	public void windowClosed(WindowEvent e) {
	}

	/**
	 * In full-screen mode only, losing focus stops all sound and deactivates video. Restoring from
	 * the taskbar re-initializes both and restarts the music.
	 */
	public void windowDeactivated(WindowEvent e) {

		if (UserConfigSettings.getInstance().isFullScreen()) {

			System.err.println("Window de-activated");
			SoundManager.stopAll();
        	VideoPanelQt.deactivate();
		}
	}

	public void windowDeiconified(WindowEvent e) {

		if (UserConfigSettings.getInstance().isFullScreen()) {

			System.err.println("Window de-iconified");
            VideoPanelQt.reinit();
			SoundManager.reinit();
			SoundManager.restartMusic();
		}
	}

	public void windowIconified(WindowEvent e) {

		System.err.println("Window iconified");
	}

	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Re-applies localized text after a language change. The start panels are always present; the
	 * in-game panels are updated only when the vertical menu shows that constructGui has run.
	 */
	public void resetStrings() {

		if (fLoadDialog != null) {

			fLoadDialog.resetStrings();
		}

		if (fSaveDialog != null) {

			fSaveDialog.resetStrings();
		}

		fLangScreenPanel.resetStrings();
		fCreditsPanel.resetStrings();
		fStartScreenPanel.resetStrings();
		fPlayAsPanel.resetStrings();
		fDifficultyPanel.resetStrings();
		fStartLoadDialog.resetStrings();

		if (fWaitDialog != null) {

			fWaitDialog.resetStrings();
		}

		if (fVertPanel != null) {

			fVertPanel.resetStrings();
			fConstructionPanel.resetStrings();
			fSecurityPanel.resetStrings();
			fPoliticalPanel.resetStrings();
			fIntroDialog.resetStrings();
			fPollsPanel.resetStrings();
			fGroupsPanel.resetStrings();
		}

	}

	public boolean showBooleanDialog(String aText) {

		return true;
	}

	public void setActionTuorialMode(boolean aIsTut) {

		fActionDemo = aIsTut;

	}

	/**
	 * fActionDemo overrides the configured mode. With it set the result is false; otherwise it is
	 * true only when Config.MODE is TUTORIAL.
	 */
	public boolean isTutorialMode() {

		if (fActionDemo) {

			return false;
		}

		return Config.MODE == Config.Mode.TUTORIAL;
	}

	public static boolean isDemoMode() {

		return Config.MODE == Config.Mode.DEMO;
	}

	public boolean isFullMode() {

		return Config.MODE == Config.Mode.FULL;
	}

	public void showFullVersionDialog() {

		final InterfaceData id = InterfaceData.getInstance();

		WarningDialog warn = new WarningDialog("fullversion", Integer.MIN_VALUE, Integer.MIN_VALUE, GameFrame.this);

		warn.setTitle(id.getMiscText("FULL_VERSION_TITLE"));
		warn.setWarning(id.getMiscText("FULL_VERSION_TEXT"));

		warn.setOption3("OK", null, getResources().buttonX, true);

		showWarningDialog(warn);

	}

	/**
	 * Swing renders label text that starts with "<html>" as HTML, which this wrapper relies on.
	 */
	public String toHtml(String aText) {

		return "<html>" + aText + "</html>";
	}

	/**
	 * Plays the opening slate and then the trailer. If the video layer failed or open() throws, a
	 * warning appears instead, and its button continues through actionEscapePressed to the start
	 * screen. The second button on the open() failure warning exits the process.
	 */
	private class IntroVideoPanel extends VideoPanelQt {

		private static final long serialVersionUID = 728072615467234307L;

		private boolean fSlate = true;

		public IntroVideoPanel(GameFrame aFrame, String aName, String aVideo, int aWidth, int aHeight) {
			super(aFrame, aName, aVideo, aWidth, aHeight, 0, 0, false, true, java.awt.Color.BLACK);

			fCurrentVideo = this;
			fThrowException = true;

			if (fFailed) {

				fSlate = false;

				Runnable failAction = new Runnable() {

					public void run() {

						actionEscapePressed();
					}
				};

				final InterfaceData id = InterfaceData.getInstance();

				WarningDialog warn = new WarningDialog("quicktime main error", Integer.MIN_VALUE, Integer.MIN_VALUE,
						GameFrame.this);

				warn.setTitle(id.getMiscText("WARNING"));
				warn.setWarning(id.getMiscText("BIG_QUICKTIME_ERROR"));

				warn.setOption3("CLOSE", failAction, getResources().buttonCheck, true);

				showWarningDialog(warn);

			}
			else {

				try {

					open();

				}
				catch (Exception e) {

					Runnable failAction = new Runnable() {

						public void run() {

							actionEscapePressed();
						}
					};

					Runnable closeAction = new Runnable() {

						public void run() {

							System.exit(0);
						}
					};

					final InterfaceData id = InterfaceData.getInstance();

					WarningDialog warn = new WarningDialog("quicktime main error", Integer.MIN_VALUE, Integer.MIN_VALUE,
							GameFrame.this);

					warn.setTitle(id.getMiscText("WARNING"));
					warn.setWarning(id.getMiscText("BIG_QUICKTIME_ERROR"));

					warn.setOption3("OK", failAction, getResources().buttonCheck, true);
					warn.setOption2("CLOSE_INSTALL_QT", closeAction, getResources().buttonCheck, true);

					showWarningDialog(warn);

					e.printStackTrace();
					return;

				} catch (Error e) {

					e.printStackTrace();
					return;

				}
			}
		}

		/**
		 * fSlate marks the first clip. When the slate ends successfully outside tutorial mode, the
		 * trailer is loaded and played. When the trailer ends, or in tutorial mode,
		 * actionEscapePressed continues to the start screen.
		 */
		public void postVideoAction() {

			super.postVideoAction();

			if (!isTutorialMode()) {

				// After the slate has played, switch to the trailer video
				if (fSlate && fOk) {

					try {

						fSlate = false;
						fNoVidColor = java.awt.Color.BLACK;

						if (fQtComponent != null) {

							Component vidCpnt = fQtComponent.asComponent();
							vidCpnt.setBackground(java.awt.Color.BLACK);
							setFile(Config.TRAILER_VIDEO);
							open();
							play();
						}
					}
					catch (Error e) {

						e.printStackTrace();

					}
					catch (Exception e) {

						e.printStackTrace();
					}
				}
				else {

					actionEscapePressed();
				}
			}
			else {

				actionEscapePressed();
			}
		}
	}

	/**
	 * Registers itself as its own cycle listener, so the end of its single fade removes the
	 * inspired panel and adds the start-screen panels.
	 */
	private class InspiredLabel extends ScrollingLabel implements ScrollingLabel.CycleListener {

		private ImagePanel fPanel;

		public InspiredLabel(ImagePanel aPanel, String aText) {

			super(aText);

			fPanel = aPanel;

			fListener = this;
		}

		public void cycleComplete() {

			fPanel.setHidden(true);
			fLayeredPane.remove(fPanel);

			stopTrailerAndShowStartScreen();

		}
	}
}
