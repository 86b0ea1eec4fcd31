/*
 * Shows a twelve-page tutorial panel and can play a scripted demo for most pages. A state value
 * picks the tutorial item text, header, inset picture and next-button wording, and update redraws
 * all of these after every state change. Buttons step forward or back, jump to a page, or quit. A
 * demo runs on its own thread: it hides the panel, uses an AWT Robot to glide the real pointer to
 * fixed frame-relative points and click, then brings the panel back as the only active dialogue.
 * holdMouse and animateCursor share fHolding and the pointer coordinates, so only one pointer
 * sequence should run at a time.
 */
package impact.peacemaker.gui;

import impact.peacemaker.resources.data.XmlTutorialItem;

import java.awt.AWTException;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Robot;
import java.awt.event.InputEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Acts both as the tutorial display and as the ActionComponent for its own buttons: every
 * ActionButton built here is given this, so presses arrive in actionPerformed as their command
 * strings.
 */
public class TutorialDialog extends DialogPanel implements ActionComponent
{
  private static final long			serialVersionUID = -3378817017883085320L;
  private Image									fCurrTutImage = ResourceDB.loadImage(
																				"impact/peacemaker/resources/images/common/tutorial/01_opening.jpg");
  
  // Layout values.
  private static final int 			TITLE_X = 7, TITLE_Y = 13;
  /**
   * Static, and rewritten by each constructor call with the width of the plot dialogue image, so
   * all instances share the last value; the title spans that full width.
   */
  private static int 						TITLE_WIDTH = -1;
  private static final int 			TITLE_HEIGHT = 25;
  /**
   * Pixel positions inside the panel. NEXT and QUIT are the bounds of the button fields below,
   * TUT_INIT_* place the row of numbered page buttons, and INSET_* is the top-left corner where
   * paintComponent draws the page picture.
   */
  private static final int 			TEXT_X = 60, TEXT_Y = 160, TEXT_WIDTH = 262, 
  																TEXT_HEIGHT = 310, NEXT_X = 450, NEXT_Y = 496, 
  																NEXT_WIDTH = 200, NEXT_HEIGHT = 20, PREV_X = 500,
  																PREV_Y = 496, PREV_WIDTH = 75, PREV_HEIGHT = 20, 
  																QUIT_X = 675, QUIT_Y = 496, QUIT_WIDTH = 100,
  																QUIT_HEIGHT = 20, HEADER_X = 150, HEADER_Y = 55,
  																HEADER_HEIGHT = 67, INSET_X = 323, INSET_Y = 149,
  																TUT_INIT_X = 320, TUT_INIT_Y = 456, TUT_INIT_WIDTH = 25,
  																TUT_INIT_HEIGHT = 19;
  /**
   * Set by the constructor to the plot dialogue image width minus 250. For example, a
   * 900-pixel-wide image gives a 650-pixel header starting at HEADER_X = 150.
   */
  private static int						HEADER_WIDTH = 0;
  
  
  /**
   * Their command strings "next" and "quit" are what actionPerformed matches; they are shown
   * through the LabeledActionButton wrappers built in init.
   */
  private ActionButton 					fNext = new ActionButton("next", NEXT_X, NEXT_Y, NEXT_WIDTH, NEXT_HEIGHT,
			this), fQuit = new ActionButton("quit", QUIT_X, QUIT_Y, QUIT_WIDTH, QUIT_HEIGHT,
					this);
  
  /**
   * Wrapper around fNext whose text changes per page (NEXT, SHOW_ME_HOW, INTERACT) and which
   * update hides on the END page outside tutorial mode. It is null until init assigns it, and
   * update dereferences it, so init must run before any update.
   */
  private LabeledActionButton 	fNextLabel = null;
  /**
   * Static fonts that every constructor call rebuilds before the labels use them.
   */
  private static Font 					BUTTON_FONT, TITLE_FONT;
  protected static Font					HEADER_FONT, TEXT_FONT;
  
  private static final int 			START_MOUSE_X = 450, START_MOUSE_Y = 450;
  /**
   * Pointer position in screen pixels, shared between the thread running animateCursor and the
   * holder thread started by holdMouse; the holder keeps moving the pointer to whatever these
   * hold.
   */
  private double  							fCurrMouseX = START_MOUSE_X;
  private double  							fCurrMouseY =  496;
  /**
   * volatile because button callbacks, demo threads and holder threads all read or write them.
   * fHolding keeps a holder loop alive, and fShowAnimation makes update start the demo for the
   * page it shows.
   */
  private volatile boolean 							fHolding = false, fShowAnimation = false, fIsFullScreen = false;
  
  private static final int 			SCREEN_Y = 29;
  private static final int			SCREEN_X = 0;
  
  /**
   * 0 in full screen and SCREEN_Y (29) otherwise, recomputed by every update before a demo starts;
   * each demo adds it to every y target.
   */
  private int fYOffset = 0;
	/**
	 * Page picture for paintComponent, replaced by each update with a newly loaded image.
	 */
	private Image fInset = null;
  
  /**
   * Header line above the body text, filled with the tutorial item's header in upper case.
   */
  private JLabel fFromLabel= new JLabel();
  
  /**
   * Created in init; every demo drives the system pointer through it.
   */
  private Robot fRobot;
  
  
  /**
   * Pages in display order. Position plus one is both the tutorial item number update fetches and
   * the command of the matching page button; for example, ADVISORS is ninth, item 9, button "9".
   */
  public static enum TutorialState
  {
	OPENING,
	CITIES,
	AI,
	GROUPS,
	POLLS,
	SCORE,
	ACTIONBAR,
	ACTIONMENU,
	ADVISORS,
	FEEDBACK,
	THRMOMETER,
	END
	  
  }

  /**
   * Current page; OPENING until a button changes it.
   */
  private TutorialState fState = TutorialState.OPENING;
  
  /**
   * Sets up fonts, the title, the scrolling text area and the header label, then hands over to
   * init for buttons and the first page.
   */
  public TutorialDialog(Image bg, GameFrame gameFrame)
  {
    super( "tutorial", bg, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE,0,0,0,0,"","", gameFrame );
     
    UserConfigSettings config = UserConfigSettings.getInstance();
    InterfaceData data = InterfaceData.getInstance();

    // Language orientation from the user's configured language, applied to every label and button
    // so their layout follows that language's direction.
    ComponentOrientation o = data.getLanguageOrientation(config.getLang());

    Font trebucFont = ResourceDB.fTrebucFont;
    TITLE_FONT = trebucFont.deriveFont(Font.BOLD, 18f);
    BUTTON_FONT = trebucFont.deriveFont(Font.BOLD, 17f);
    TEXT_FONT = new Font("Arial", Font.PLAIN, 15);
    HEADER_FONT = trebucFont.deriveFont(Font.BOLD, 24f);

    fTitleLabel.setFont(TITLE_FONT);

    set1024x768Offset(0,-50);
    
    setLayer(GameFrame.TUTORIAL_LAYER);

    // The title spans the full width of the plot dialogue image; the header below takes that width
    // less 150 on the left and 100 more.
    TITLE_WIDTH = fGameFrame.getResources().plotDialogue.getWidth(null);
    HEADER_WIDTH = fGameFrame.getResources().plotDialogue.getWidth(null) - 150 - 100;

    fTitleLabel.setLocation(TITLE_X, TITLE_Y);
    fTitleLabel.setSize(TITLE_WIDTH, TITLE_HEIGHT);
    fTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    fTitleLabel.setVerticalAlignment(SwingConstants.CENTER);
    fTitleLabel.setFont(TITLE_FONT);
    fTitleLabel.setComponentOrientation(o);
    fTitleLabel.setText(toHtml(data.getMiscText("TUTORIAL")));

    	// The label is made TEXT_WIDTH − 50 = 212 pixels wide, narrower than the 262-pixel scroll
    	// area set next, with a fixed height of 5310.
    	fTextLabel.setSize(TEXT_WIDTH - 50, 5310);
    	fTextScroll.setLocation(TEXT_X, TEXT_Y);
    	fTextScroll.setSize(TEXT_WIDTH, TEXT_HEIGHT);
    	fTextLabel.setFont(TEXT_FONT);
    	fTextLabel.setComponentOrientation(o);
    	add(fTextScroll);
    
    	// Bottom-aligned, so a one-line header sits on the lower edge of its 67-pixel box, just
    	// above the text area at y = 160.
    	add(fFromLabel);
    	fFromLabel.setLocation(HEADER_X, HEADER_Y);
    	fFromLabel.setSize(HEADER_WIDTH, HEADER_HEIGHT);
    	fFromLabel.setVerticalAlignment(SwingConstants.BOTTOM);
    	fFromLabel.setFont(HEADER_FONT);
    	fFromLabel.setComponentOrientation(o);
    
    init();
  }

  
  /**
   * Adds the next and quit buttons, twelve page buttons and the Robot, then calls update to show
   * OPENING. fNextLabel must be assigned before that update call, since update uses it.
   */
  private void init()
  {
    InterfaceData data = InterfaceData.getInstance();
    UserConfigSettings config = UserConfigSettings.getInstance();

    ComponentOrientation o = data.getLanguageOrientation(config.getLang());
    
    // Init button panel with next and quit buttons.

    fNextLabel = new LabeledActionButton(toHtml(data.getMiscText("NEXT")), fNext);
    fNextLabel.setComponentOrientation(o);
    fNextLabel.setLabelFont(BUTTON_FONT);
    fNextLabel.setIcon(fGameFrame.getResources().buttonCheck);
    add(fNextLabel);
    // Only the quit text is upper-cased; the next text keeps its case.
    LabeledActionButton quitLabel = new LabeledActionButton(toHtml(data.getMiscText("QUIT")).toUpperCase(), fQuit);
    quitLabel.setComponentOrientation(o);
    quitLabel.setLabelFont(BUTTON_FONT);
    quitLabel.setIcon(fGameFrame.getResources().buttonX);
    add(quitLabel);
    
    ActionButton b;

    // Page buttons "1" to "12", one per TutorialState, laid side by side 25 pixels apart from x =
    // 320, so button "12" (i = 11) starts at x = 595. Each is also recorded in fActionButtonList.
    for(int i = 0; i < 12; i++)
    {
    	b = new ActionButton(Integer.toString(i+1), TUT_INIT_X + (i*TUT_INIT_WIDTH), TUT_INIT_Y, TUT_INIT_WIDTH, TUT_INIT_HEIGHT, this);
    	fActionButtonList.add(b);
    	add(b);
    }

    try
    {
		// If creating the Robot throws AWTException, the stack trace is printed and construction
		// continues.
		fRobot = new Robot();
	    // With auto wait off, each robot event returns at once instead of waiting for the event
	    // queue to empty, so the demo threads keep their own timing.
	    fRobot.setAutoWaitForIdle(false);
	} catch (AWTException e)
	{
		e.printStackTrace();
	}

    update();
  }

  private void setInset(Image value)
  {
	  fInset = value;
  }
  
  /**
   * Steps one page back and redraws, and OPENING stays OPENING. update runs with the current
   * fShowAnimation, so if that is true the demo for the earlier page starts too.
   */
  private void back()
  {
	  switch(fState)
	  {
	  case OPENING:
		fState = TutorialState.OPENING;
		break;
	  case CITIES:
		fState = TutorialState.OPENING;
		break;
	  case AI:
		fState = TutorialState.CITIES;
		break;
	  case GROUPS:
		fState = TutorialState.AI;
		break;
	  case POLLS:
		fState = TutorialState.GROUPS;
		break;
	  case SCORE:
		fState = TutorialState.POLLS;
		break;
	  case ACTIONBAR:
		fState = TutorialState.SCORE;
		break;
	  case ACTIONMENU:
		fState = TutorialState.ACTIONBAR;
		break;
	  case ADVISORS:
		fState = TutorialState.ACTIONMENU;
		break;
	  case FEEDBACK:
		fState = TutorialState.ADVISORS;
		break;
	  case THRMOMETER:
		fState = TutorialState.FEEDBACK;
		break;
	  case END:
		fState = TutorialState.THRMOMETER;
		break;
	  default:
		break;  
	  }

	  update();
  }

  /**
   * Steps one page forward and redraws, and END stays END. The new page's demo starts only if
   * fShowAnimation is true, which is why actionPerformed clears it around this call.
   */
  private void next()
  {
	  switch(fState)
	  {
	  case OPENING:
		fState = TutorialState.CITIES;
		break;
	  case CITIES:
		fState = TutorialState.AI;
		break;
	  case AI:
		fState = TutorialState.GROUPS;
		break;
	  case GROUPS:
		fState = TutorialState.POLLS;
		break;
	  case POLLS:
		fState = TutorialState.SCORE;
		break;
	  case SCORE:
		fState = TutorialState.ACTIONBAR;
		break;
	  case ACTIONBAR:
		fState = TutorialState.ACTIONMENU;
		break;
	  case ACTIONMENU:
		fState = TutorialState.ADVISORS;
		break;
	  case ADVISORS:
		fState = TutorialState.FEEDBACK;
		break;
	  case FEEDBACK:
		fState = TutorialState.THRMOMETER;
		break;
	  case THRMOMETER:
		fState = TutorialState.END;
		break;
	  case END:
		fState = TutorialState.END;
		break;
	  default:
		break;  
	  }

	  update();
  }
  
  /**
   * Redraws everything for fState: y offset, next-button text and visibility, header, body text
   * and inset, then repaints. With fShowAnimation set, the page's demo is started before its
   * content is loaded; OPENING and END have none. Demos run on other threads, and CITIES first
   * waits for a warning dialog, so update returns before any demo finishes.
   */
  private void update()
  {
    InterfaceData data = InterfaceData.getInstance();
   
    // Windowed mode moves every demo target down by SCREEN_Y pixels; full screen adds nothing.
    fYOffset = (UserConfigSettings.getInstance().isFullScreen() ? 0 : SCREEN_Y);

    XmlTutorialItem item = null;
    
    // Reset on every call, because only the END branch hides the next button or makes the text
    // linkable, and each other page must undo that.
    fNextLabel.setVisible(true);
    
    fTextLabel.setLinkable(false);
    
    switch(fState)
    {
    case OPENING:
    	item = data.getTutorialItem(1);
    	fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("NEXT")));
    	setInset(ResourceDB.loadImage("impact/peacemaker/resources/images/common/tutorial/01_opening.jpg"));
    	break;
    case CITIES:
    	if(fShowAnimation) showDoCityDemo();
    	// AI through THRMOMETER never set the label here, so they keep this SHOW_ME_HOW text when
    	// reached by next or back; only OPENING, CITIES and END set it inside update.
    	fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW"))); 
    	item = data.getTutorialItem(2);
    	setInset(ResourceDB.loadImage("impact/peacemaker/resources/images/common/tutorial/02_cities.jpg"));
    	break;
    case AI:
		if(fShowAnimation) showIncitingDemo();
    	item = data.getTutorialItem(3);
    	setInset(ResourceDB.loadImage("impact/peacemaker/resources/images/common/tutorial/03_ai.jpg"));
    	break;
    case GROUPS:
    	if(fShowAnimation) showGroupsDemo();
    	item = data.getTutorialItem(4);
    	setInset(ResourceDB.loadImage("impact/peacemaker/resources/images/common/tutorial/04_groups.jpg"));
    	break;
    case POLLS:
    	if(fShowAnimation) showPollsDemo();
    	item = data.getTutorialItem(5);
    	setInset(ResourceDB.loadImage("impact/peacemaker/resources/images/common/tutorial/05_polls.jpg"));
    	break;
    case SCORE:
    	if(fShowAnimation) showScoresDemo();
		item = data.getTutorialItem(6);
    	setInset(ResourceDB.loadImage("impact/peacemaker/resources/images/common/tutorial/06_score.jpg"));
		break;
    case ACTIONBAR:
    	if(fShowAnimation) showActionsBarDemo();
		item = data.getTutorialItem(7);
    	setInset(ResourceDB.loadImage("impact/peacemaker/resources/images/common/tutorial/07_actionBar.jpg"));
		break;
    case ACTIONMENU:
    	if(fShowAnimation) showActionDemo();
		item = data.getTutorialItem(8);
    	setInset(ResourceDB.loadImage("impact/peacemaker/resources/images/common/tutorial/08_actionMenu.jpg"));
		break;
    case ADVISORS:
    	if(fShowAnimation) showAdvisorsDemo();
    	item = data.getTutorialItem(9);
    	setInset(ResourceDB.loadImage("impact/peacemaker/resources/images/common/tutorial/09_advisors.jpg"));
    	break;
    case FEEDBACK:
    	if(fShowAnimation) showFeedbackDemo();
    	item = data.getTutorialItem(10);
    	setInset(ResourceDB.loadImage("impact/peacemaker/resources/images/common/tutorial/10_feedback.jpg"));
    	break;
    case THRMOMETER:
    	if(fShowAnimation) showThermometersDemo();
    	item = data.getTutorialItem(11);
    	setInset(ResourceDB.loadImage("impact/peacemaker/resources/images/common/tutorial/11_thermometer.jpg"));
    	break;
    case END:
    	item = data.getTutorialItem(12);
    	setInset(ResourceDB.loadImage("impact/peacemaker/resources/images/common/tutorial/12_closing.jpg"));
    	// Reaching END always leaves fShowAnimation true. END has no demo, and a "next" press on
    	// END closes the panel instead of advancing.
    	fShowAnimation = true;
    	// In tutorial mode the next button turns into the INTERACT button; otherwise it is hidden
    	// on the last page.
    	if(fGameFrame.isTutorialMode())
    	{
    		fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("INTERACT"))); 

    		break;
    	}
    	fNextLabel.setVisible(false);
    	break;
  	default:
  		break;
    }
    
    // item stays null if no case matched or getTutorialItem returned null; then the header and
    // text keep what the previous page set.
    if(item != null)
    {
    	fFromLabel.setText(toHtml(item.getHeader().toUpperCase()));

    	// In tutorial mode the first and last pages show fixed misc texts instead of the item
    	// text, and the END text is made linkable; outside tutorial mode every page shows its
    	// item's own text.
    	if(fGameFrame.isTutorialMode())
    	{
    		if(fState == TutorialState.OPENING)
    		{
    			setText(data.getMiscText("TUTORIAL_INTRO"));
    		}
    		else if(fState == TutorialState.END)
    		{
    			fTextLabel.setLinkable(true); 
    			setText(data.getMiscText("TUTORIAL_END"));
    		}
    		else
    		{
    			setText(item.getText());
    		}

    	}
    	else
    	{
    		setText(item.getText());
    	}
    }
    
    repaint();
  }
  
  /**
   * Hover callback from ActionButton; nothing happens on hover.
   */
  public void actionEntered(ActionButton b)
  {
  }
  
  /**
   * Callback that gets invoked when buttons are pressed.
   *
   * @param actionCommand "quit", "next", "prev" or a tutorial page number from "1" to "12".
   */
  public void actionPerformed( String actionCommand )
  {
    if(actionCommand.equals("next"))
    {
        // On the last page, next closes the tutorial: hide the panel, reactivate everything and
        // switch the game into INTERACT.
        if(fState == TutorialState.END)
        {
           this.setHidden(true);
           fGameFrame.setAllActive();
           fGameFrame.setGameState(GameFrame.GameState.INTERACT);
        }
        else if(fShowAnimation)
        {
        	// Plays the demo of the page now shown by calling update with the flag set, then
        	// advances with the flag cleared so next's own update starts no second demo, then sets
        	// it again. For example, on CITIES the city demo starts while the panel already
        	// switches to AI, which is the page shown when the demo brings the panel back.
        	update();
        	fShowAnimation = false;
        	next();
        	fShowAnimation = true;
        }
        else
        {
        	// Used when the flag is false, as on the first press from OPENING: advance with no
        	// demo (update runs twice, once inside next). Setting the flag afterwards makes the
        	// following press play the demo of the page just reached.
        	next();
        	update();
        	fShowAnimation = true;
        }
    }
    else if(actionCommand.equals("prev"))
    {
    	// Steps back one page.
    	back();
    }
    else if(actionCommand.equals("quit"))
    {
    	// Hides the panel, reactivates the game frame and hands the quit on to it.
    	this.setHidden(true);
    	fGameFrame.setAllActive();
    	fGameFrame.quitPressed();
    }
    else if(actionCommand.equals("1"))
    {
      // Page 1 leaves fShowAnimation false, so a next press from here just advances without a
      // demo.
      fState = TutorialState.OPENING;
      fShowAnimation = false;
      update();
      fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("NEXT")));
    }
    else if(actionCommand.equals("2"))
    {
        // Each page jump from 2 to 12 clears the flag around update so the jump starts no demo,
        // then sets it so the next press plays that page's demo. The label is set after update
        // because update leaves the previous text on most pages.
        fState = TutorialState.CITIES;
        fShowAnimation = false;
        update();
        fShowAnimation = true;
        fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
    }
    else if(actionCommand.equals("3"))
    {
        fState = TutorialState.AI;
        fShowAnimation = false;
        update();
        fShowAnimation = true;
        fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
    }
    else if(actionCommand.equals("4"))
    {
    	fState = TutorialState.GROUPS;
        fShowAnimation = false;
    	update();
        fShowAnimation = true;
        fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
    }
    else if(actionCommand.equals("5"))
    {
    	fState = TutorialState.POLLS;
        fShowAnimation = false;
        update();
        fShowAnimation = true;
        fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
    }
    else if(actionCommand.equals("6"))
    {
    	fState = TutorialState.SCORE;
        fShowAnimation = false;
        update();
        fShowAnimation = true;
        fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
    }
    else if(actionCommand.equals("7"))
    {
    	fState = TutorialState.ACTIONBAR;
        fShowAnimation = false;
        update();
        fShowAnimation = true;
        fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
    }
    else if(actionCommand.equals("8"))
    {
    	fState = TutorialState.ACTIONMENU;
        fShowAnimation = false;
        update();
        fShowAnimation = true;
        fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
    }
    else if(actionCommand.equals("9"))
    {
    	fState = TutorialState.ADVISORS;
        fShowAnimation = false;
        update();
        fShowAnimation = true;
        fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
    }
    else if(actionCommand.equals("10"))
    {
    	fState = TutorialState.FEEDBACK;
        fShowAnimation = false;
        update();
        fShowAnimation = true;
        fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
    }
    else if(actionCommand.equals("11"))
    {
    	fState = TutorialState.THRMOMETER;
        fShowAnimation = false;
        update();
        fShowAnimation = true;
        fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
    }
    else if(actionCommand.equals("12"))
    {
    	// INTERACT is set here even outside tutorial mode, where update has just hidden the
    	// button.
    	fState = TutorialState.END;
        fShowAnimation = false;
        update();
        fShowAnimation = true;
        fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("INTERACT")));
    }
  
  }

  
  /**
   * Unlike the other demos, this one hides the panel and shows a warning first, and its thread is
   * only started by the warning's CLOSE option. The thread pins the pointer, waits 500 ms, clicks
   * two frame-relative points 3 s apart, then restores the panel as the only active dialogue
   * before releasing the pointer.
   */
  public void showDoCityDemo()
  {
	  final Thread demo = 
	  	  new Thread() 
			  {
				  public void run() 
				  { 
					  // Pins the pointer where it is, so user mouse movement is undone during the
					  // opening pause.
					  holdMouse(fRobot);

					  try {
						Thread.sleep(500);
					} catch (InterruptedException e2) {
						e2.printStackTrace();
					}
					  // Targets are offsets from the game frame's on-screen top-left corner (see
					  // animateCursor), with fYOffset added in windowed mode.
					  animateCursor(fRobot, 740, 245 + fYOffset);
					  fRobot.mousePress(InputEvent.BUTTON1_MASK);
					  fRobot.mouseRelease(InputEvent.BUTTON1_MASK);
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}
					  
					  animateCursor(fRobot, 862, 452 + fYOffset);
				       fRobot.mousePress(InputEvent.BUTTON1_MASK);
				       fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

				       // Making this panel the only active dialogue and showing it again ends each
				       // demo. fHolding is cleared only after that, so the holder thread started
				       // by the last animateCursor keeps the pointer still until the panel is
				       // back.
				       fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
				       fGameFrame.showDialog(TutorialDialog.this);
				       fHolding = false;
				  }
			  };

			// The panel is hidden and the frame reactivated now, before the warning appears; the
			// demo thread itself does not hide the panel again.
			this.setHidden(true);
			fGameFrame.setAllActive();
	  // The demo starts once the warning dialog is closed.
	  Runnable afterClose = new Runnable() {
			public void run()
			{
				demo.start();
			}
		}; 
		InterfaceData data = InterfaceData.getInstance();

		WarningDialog warning =
			new WarningDialog("tutorial warning", Integer.MIN_VALUE, Integer.MIN_VALUE, fGameFrame);
		warning.setTitle(data.getMiscText("WARNING"));
		warning.setWarning(data.getMiscText("TUTORIAL_WARNING"));
		
		// The CLOSE option runs afterClose, which starts the demo thread, so the demo begins only
		// when the warning is dismissed.
		warning.setOption3("CLOSE", afterClose, fGameFrame.getResources().buttonCheck, true);

		fGameFrame.showWarningDialog(warning);
  }
  
  /**
   * Starts at once on a new thread: pins the pointer, hides the panel, fires the inciting incident
   * in the game frame, then after 1 s makes three clicks separated by 3 s and 3.5 s before
   * restoring the panel.
   */
  public void showIncitingDemo()
  {
	  new Thread() 
			  {
				  public void run() 
				  { 
					  holdMouse(fRobot);

					  TutorialDialog.this.setHidden(true);
					  TutorialDialog.this.fGameFrame.setAllActive();
					  fGameFrame.fireIncitingIncedent();
					  try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}

					  // The first click target depends on the player's role: one point when the
					  // current role string equals this literal, another for every other role.
					  if(fGameFrame.getCurrentRole().equals("Israeli Prime Minister"))
					  {
						  animateCursor(fRobot, 732, 232 + fYOffset);
					  }	  
					  else
					  {
						  animateCursor(fRobot, 287, 470 + fYOffset);
					  }	  

					  fRobot.mousePress(InputEvent.BUTTON1_MASK);

					  fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

					  try {
							Thread.sleep(3000);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}
					 	
						animateCursor(fRobot, 693, 463 + fYOffset);
					  
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);
						
						try {
							Thread.sleep(3500);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}

						animateCursor(fRobot, 832, 509 + fYOffset);
						
					  
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

						try {
							Thread.sleep(500);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}
						
					  fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);  
					  fGameFrame.showDialog(TutorialDialog.this);
				       fHolding = false;
				  }
			  }.start();
  }
  
  /**
   * After a 1 s pause, clicks two points 3 s apart, then waits 1 s more before restoring the
   * panel.
   */
  public void showGroupsDemo()
  {
	  new Thread() 
			  {
				  public void run() 
				  { 
					  holdMouse(fRobot);

					  TutorialDialog.this.setHidden(true);
					  TutorialDialog.this.fGameFrame.setAllActive();

					  try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						
						animateCursor(fRobot, 531, 718 + fYOffset);
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

						try {
							Thread.sleep(3000);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}
					  
						
						animateCursor(fRobot, 817, 484+ fYOffset);
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}

					  TutorialDialog.this.fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
					  TutorialDialog.this.fGameFrame.showDialog(TutorialDialog.this);
				       fHolding = false;
				  }
			  }.start();
  }
  
  /**
   * Each of its three clicks comes after a 1 s pause once the pointer arrives, so the viewer sees
   * the target before it is clicked; the clicks are about 3 s apart.
   */
  public void showPollsDemo()
  {
		
	  new Thread() 
			  {
				  public void run() 
				  { 
					  holdMouse(fRobot);

					  TutorialDialog.this.setHidden(true);
					  TutorialDialog.this.fGameFrame.setAllActive();
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						animateCursor(fRobot, 840, 658 + fYOffset);
						
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

						try {
							Thread.sleep(3000);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}
					    
						animateCursor(fRobot, 620, 720+ fYOffset);
						
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);
						
						try 
						{
							Thread.sleep(3000);
						} 
						catch (InterruptedException e2) 
						{
							e2.printStackTrace();
						}					  
						
						animateCursor(fRobot, 817, 483+ fYOffset);
						
						try 
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e1) 
						{
							e1.printStackTrace();
						}
						
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}

					  TutorialDialog.this.fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
					  TutorialDialog.this.fGameFrame.showDialog(TutorialDialog.this);
				       fHolding = false;
				  }
			  }.start();
  }
  
  /**
   * Same pattern as the polls demo with two targets: glide, wait 1 s, click, wait 3 s, glide, wait
   * 1 s, click, then wait 1 s before restoring.
   */
  public void showScoresDemo()
  {
	  new Thread() 
			  {
				  public void run() 
				  { 
					  holdMouse(fRobot);

					  TutorialDialog.this.setHidden(true);
					  TutorialDialog.this.fGameFrame.setAllActive();							

						try
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e1)
						{
							e1.printStackTrace();
						}
						
						animateCursor(fRobot, 129, 716 + fYOffset);

						try
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e1) 
						{
							e1.printStackTrace();
						}

						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);
						
						try
						{
							Thread.sleep(3000);
						} 
						catch (InterruptedException e2) 
						{
							e2.printStackTrace();
						}
					  
						animateCursor(fRobot, 824, 485+ fYOffset);
						
						try 
						{
							Thread.sleep(1000);
						}
						catch (InterruptedException e1) 
						{
							e1.printStackTrace();
						}
						
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

						try
						{
							Thread.sleep(1000);
						}
						catch (InterruptedException e1) 
						{
							e1.printStackTrace();
						}

					  TutorialDialog.this.fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
					  TutorialDialog.this.fGameFrame.showDialog(TutorialDialog.this);
				       fHolding = false;
				  }
			  }.start();

  }
  
  /**
   * Has no sleeps between steps; its pace comes only from animateCursor's 15 ms per 5-pixel step.
   * Three rows are each clicked near the left edge and followed by a sweep to x = 700 on the same
   * row, then a final click. For example, 38 to 700 is 662 pixels, 133 steps, about 2 s.
   */
  public void showActionsBarDemo()
  {
	  new Thread() 
			  {
				  public void run() 
				  { 
					  holdMouse(fRobot);

					  TutorialDialog.this.setHidden(true);
					  TutorialDialog.this.fGameFrame.setAllActive();
												
						try
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e1)
						{
							e1.printStackTrace();
						}
						
						animateCursor(fRobot, 38, 153 + fYOffset);
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);
						animateCursor(fRobot, 700, 153 + fYOffset);

						animateCursor(fRobot, 39, 252 + fYOffset);
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);
						animateCursor(fRobot, 700, 252 + fYOffset);

						animateCursor(fRobot, 40, 351 + fYOffset);
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);
						animateCursor(fRobot, 700, 351 + fYOffset);
						
						animateCursor(fRobot, 470, 569 + fYOffset);
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

					  TutorialDialog.this.fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
					  TutorialDialog.this.fGameFrame.showDialog(TutorialDialog.this);
				       fHolding = false;
				  }
			  }.start();
  }

  
  /**
   * Clicks two points 1 s apart, glides over two more without clicking, then clicks a final point;
   * pauses of 0.5 to 1 s separate the steps.
   */
  public void showActionDemo()
  {
	  new Thread() 
		  {
			  public void run() 
			  { 
				  holdMouse(fRobot);

				  TutorialDialog.this.setHidden(true);
				  TutorialDialog.this.fGameFrame.setAllActive();
				
					try
					{
						Thread.sleep(1000);
					} 
					catch (InterruptedException e1)
					{
						e1.printStackTrace();
					}
					
					animateCursor(fRobot, 40, 250 + fYOffset);
					
					fRobot.mousePress(InputEvent.BUTTON1_MASK);
					fRobot.mouseRelease(InputEvent.BUTTON1_MASK);
					
					try 
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
					
					animateCursor(fRobot, 265, 251 + fYOffset);

					fRobot.mousePress(InputEvent.BUTTON1_MASK);
					fRobot.mouseRelease(InputEvent.BUTTON1_MASK);
					
					try
					{
						Thread.sleep(1000);
					} 
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					
					animateCursor(fRobot, 304, 296 + fYOffset);

					try
					{
						Thread.sleep(500);
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
					
					animateCursor(fRobot, 305, 377 + fYOffset);
					
					try
					{
						Thread.sleep(1000);
					} 
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}

					animateCursor(fRobot, 832, 505 + fYOffset);
					fRobot.mousePress(InputEvent.BUTTON1_MASK);
					fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

					try
					{
						Thread.sleep(1000);
					} 
					catch (InterruptedException e1) 
					{
						e1.printStackTrace();
					}
					
				  TutorialDialog.this.fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
				       TutorialDialog.this.fGameFrame.showDialog(TutorialDialog.this);
				       TutorialDialog.this.fHolding = false;
			  }
		  }.start();
  }
  
  /**
   * Makes five clicks. The third is followed by a 3 s wait, and the others by pauses of 0.5 to 1
   * s, before the panel is restored.
   */
  public void showAdvisorsDemo()
  {
	  new Thread() 
			  {
				  public void run() 
				  { 
					  holdMouse(fRobot);

					  TutorialDialog.this.setHidden(true);
					  TutorialDialog.this.fGameFrame.setAllActive();
					  try
					  {
						  Thread.sleep(1000);
					  } 
					  catch (InterruptedException e1)
					  {
						  e1.printStackTrace();
					  }

					  animateCursor(fRobot, 40, 250 + fYOffset);
					  
					  fRobot.mousePress(InputEvent.BUTTON1_MASK);
					  fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

					  try 
					  {
						  Thread.sleep(1000);
					  }
					  catch (InterruptedException e) 
					  {
						  e.printStackTrace();
					  }

					  animateCursor(fRobot, 265, 251 + fYOffset);

					  fRobot.mousePress(InputEvent.BUTTON1_MASK);
					  fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

					  try
					  {
						  Thread.sleep(1000);
					  } 
					  catch (InterruptedException e)
					  {
						  e.printStackTrace();
					  }

					  animateCursor(fRobot, 270, 503 + fYOffset);

					  
					  fRobot.mousePress(InputEvent.BUTTON1_MASK);
					  fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

					  try
					  {
						  Thread.sleep(3000);
					  } 
					  catch (InterruptedException e)
					  {
						  e.printStackTrace();
					  }

					  animateCursor(fRobot, 817, 230 + fYOffset);

					  try 
					  {
						  Thread.sleep(500);
					  }
					  catch(InterruptedException e)
					  {
						  e.printStackTrace();
					  }

					  fRobot.mousePress(InputEvent.BUTTON1_MASK);
					  fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

					  try 
					  {
						  Thread.sleep(1000);
					  }
					  catch (InterruptedException e1)
					  {
						  e1.printStackTrace();
					  }

					  animateCursor(fRobot, 783, 500 + fYOffset);

					  fRobot.mousePress(InputEvent.BUTTON1_MASK);
					  fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

					TutorialDialog.this.fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
					TutorialDialog.this.fGameFrame.showDialog(TutorialDialog.this);
					TutorialDialog.this.fHolding = false;
				  }
			  }.start();
  }
  
  /**
   * Makes three clicks, then waits 8 s (the longest pause of any demo) before a last click.
   */
  public void showFeedbackDemo()
  {
	  new Thread() 
			  {
				  public void run() 
				  { 
					  // Action tutorial mode is switched on for this demo only and switched off
					  // before the panel is restored.
					  fGameFrame.setActionTuorialMode(true);

					  holdMouse(fRobot);

					  TutorialDialog.this.setHidden(true);
					  TutorialDialog.this.fGameFrame.setAllActive();
					  try
					  {
						  Thread.sleep(1000);
					  } 
					  catch (InterruptedException e1)
					  {
						  e1.printStackTrace();
					  }

					  animateCursor(fRobot, 40, 250 + fYOffset);
					  
					  fRobot.mousePress(InputEvent.BUTTON1_MASK);
					  fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

					  try 
					  {
						  Thread.sleep(1000);
					  }
					  catch (InterruptedException e) 
					  {
						  e.printStackTrace();
					  }

					  animateCursor(fRobot, 265, 251 + fYOffset);

					  fRobot.mousePress(InputEvent.BUTTON1_MASK);
					  fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

					  try
					  {
						  Thread.sleep(1000);
					  } 
					  catch (InterruptedException e)
					  {
						  e.printStackTrace();
					  }

					  animateCursor(fRobot, 306, 335 + fYOffset);

					  
					  fRobot.mousePress(InputEvent.BUTTON1_MASK);
					  fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

					  try
					  {
						  Thread.sleep(8000);
					  } 
					  catch (InterruptedException e)
					  {
						  e.printStackTrace();
					  }

					  animateCursor(fRobot, 780, 500 + fYOffset);

					  try 
					  {
						  Thread.sleep(500);
					  }
					  catch(InterruptedException e)
					  {
						  e.printStackTrace();
					  }

					  fRobot.mousePress(InputEvent.BUTTON1_MASK);
					  fRobot.mouseRelease(InputEvent.BUTTON1_MASK);

					  try 
					  {
						  Thread.sleep(1000);
					  }
					  catch (InterruptedException e1)
					  {
						  e1.printStackTrace();
					  }

						fGameFrame.setActionTuorialMode(false);

					  TutorialDialog.this.fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
					  TutorialDialog.this.fGameFrame.showDialog(TutorialDialog.this);
					  TutorialDialog.this.fHolding = false;
				  }
			  }.start();
  }

  /**
   * Glides over two points without clicking, then clicks three points in turn, with 1 s pauses and
   * a 3 s wait before the last click.
   */
  public void showThermometersDemo()
  {
	  new Thread() 
			  {
				  public void run() 
				  { 
					  holdMouse(fRobot);

					  TutorialDialog.this.setHidden(true);
					  TutorialDialog.this.fGameFrame.setAllActive();
												
						try
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e1)
						{
							e1.printStackTrace();
						}

						animateCursor(fRobot, 129, 716 + fYOffset);
						
						try
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e1)
						{
							e1.printStackTrace();
						}
						animateCursor(fRobot, 531, 718 + fYOffset);
						
						try
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e1)
						{
							e1.printStackTrace();
						}
						animateCursor(fRobot, 590, 658 + fYOffset);
						try
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e1)
						{
							e1.printStackTrace();
						}
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);
						
						try
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e1)
						{
							e1.printStackTrace();
						}

						animateCursor(fRobot, 531, 718 + fYOffset);
						try
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e1)
						{
							e1.printStackTrace();
						}
						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);
						
						try
						{
							Thread.sleep(3000);
						} 
						catch (InterruptedException e1)
						{
							e1.printStackTrace();
						}

						animateCursor(fRobot, 817, 484 + fYOffset); 

						fRobot.mousePress(InputEvent.BUTTON1_MASK);
						fRobot.mouseRelease(InputEvent.BUTTON1_MASK);
						
						try
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e1)
						{
							e1.printStackTrace();
						}

					  TutorialDialog.this.fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
					  TutorialDialog.this.fGameFrame.showDialog(TutorialDialog.this);
					  TutorialDialog.this.fHolding = false;
				  }
			  }.start();
  }
  
  /**
   * Keeps the pointer pinned at its current position until fHolding is cleared.
   */
  public void holdMouse(final Robot robot)
  {
	    // The hold starts from the real pointer position, truncated to whole pixels.
	    PointerInfo pointer = MouseInfo.getPointerInfo();
	    Point location = pointer.getLocation();
		fCurrMouseX  = (int) location.getX();
		fCurrMouseY = (int) location.getY();
		
		  // Moves the pointer back to fCurrMouseX/Y every 10 ms while fHolding is true, reading
		  // the shared fields on each pass.
		  Thread holder = new Thread()
		  {
			  public void run()
			  {
				  while(fHolding)
				  {
						robot.mouseMove((int)fCurrMouseX,(int)fCurrMouseY);
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
				  }
				  
			  }
		  };
		  
		  // fHolding is set before start, so the loop condition is already true on its first
		  // check.
		  fHolding = true;
		  holder.start();
  }
  
  /**
   * Moves the pointer in small steps to a point given relative to the game frame,
   * then holds it there.
   */
  public void animateCursor(final Robot robot, final int aX, final int aY)
  {
	  // Clearing fHolding lets the holder thread from the previous holdMouse leave its loop, so it
	  // stops pulling the pointer back while this method moves it.
	  fHolding = false;
	  PointerInfo pointer = MouseInfo.getPointerInfo();
	  
	  Point location = pointer.getLocation();
	  Point frameLocation = fGameFrame.getLocationOnScreen();
	  // The target is the given point shifted by the frame's screen position. For example, a frame
	  // at (100, 50) and the point (740, 274) give the screen point (840, 324).
	  Point target = new Point(aX + (int)frameLocation.getX(),aY + (int)frameLocation.getY());


	  fCurrMouseX  = (int) location.getX();
	  fCurrMouseY = (int) location.getY();
	  double targetX = (int) target.getX();
	  double targetY = (int) target.getY();
	  double speed = 5;
	  double slope = ((targetY-fCurrMouseY)/(targetX-fCurrMouseX));

	  // The direction for each axis is fixed once. An axis already at its target counts as right
	  // or down and is clamped back on every step, so it stays put.
	  boolean right = (fCurrMouseX > targetX) ? false : true;
	  boolean down = (fCurrMouseY > targetY) ? false : true;

	  // Each pass moves both axes 5 pixels toward the target and clamps at it, so the path runs
	  // diagonally until one axis arrives and then straight along the other. For example, from
	  // (100, 100) to (112, 103) the steps are (105, 103), (110, 103), (112, 103). The loop ends
	  // because all values start as whole numbers and the clamp lands exactly on the target.
	  while((fCurrMouseX != targetX) || (fCurrMouseY != targetY))
	  {  
		  speed = 5;
		  if(speed < 1)
			  speed = 5;
		  if(right)
		  {
			  fCurrMouseX += (speed);      
			  fCurrMouseX = (fCurrMouseX > targetX) ? targetX : fCurrMouseX;
		  }
		  else
		  {
			  fCurrMouseX -= (speed);
			  fCurrMouseX = (fCurrMouseX < targetX) ? targetX : fCurrMouseX;
		  }
		  

		  if(speed < 1)
			  speed = 5;
		  if(down)
		  {
			  fCurrMouseY += (speed);
			  fCurrMouseY = (fCurrMouseY > targetY) ? targetY : fCurrMouseY;
		  }
		  else
		  {
			  fCurrMouseY -= (speed);
			  fCurrMouseY = (fCurrMouseY < targetY) ? targetY : fCurrMouseY;
		  }
		 
	      // 15 ms per step, so a 300-pixel move takes 60 steps, about 0.9 s plus the sleep
	      // overhead.
	      robot.mouseMove((int) fCurrMouseX,(int) fCurrMouseY);
	      try {
			Thread.sleep(15);
		  } catch (InterruptedException e) {
			e.printStackTrace();
		  }
	  }
	  // Pins the pointer at the target until the next animateCursor or the demo's end clears
	  // fHolding.
	  holdMouse(robot);
	  
  }

  
  /**
   * Draws the page inset at (323, 149) over what the superclass painted; with no inset, only the
   * superclass output appears.
   */
  public void paintComponent( Graphics g )
  {
    super.paintComponent(g);
    
    if( fInset != null )
    {
	g.drawImage( fInset, INSET_X, INSET_Y, this );
    }
	}
  
}
