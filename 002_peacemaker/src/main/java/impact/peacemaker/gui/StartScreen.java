package impact.peacemaker.gui;

import impact.peacemaker.common.Log;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Random;

import javax.swing.SwingConstants;

/**
 * The start screen is being displayed when the game has first started.
 */
public class StartScreen extends ImagePanel
                         implements ActionComponent, ScrollingLabel.CycleListener
{
   private static final long serialVersionUID = 2378874740200431147L;

   /**
    * Width shared by the languages button; its neighbours use their own widths.
    */
   private static final int STANDARD_WIDTH = 125;

   /**
    * The five menu buttons abut left to right on one row at y 205 with height 55: each X is the
    * previous X plus its width, e.g. 500+80=580, 580+130=710, 710+125=835, 835+100=935, ending at
    * 935+60=995.
    */
   private static final int START_X      = 500;
   private static final int START_Y      = 205;
   private static final int START_WIDTH  = 80;
   private static final int START_HEIGHT = 55;

   private static final int LOAD_X      = 580;
   private static final int LOAD_Y      = StartScreen.START_Y;
   private static final int LOAD_WIDTH  = 130;
   private static final int LOAD_HEIGHT = StartScreen.START_HEIGHT;

   private static final int LANG_X      = 710;
   private static final int LANG_Y      = StartScreen.START_Y;
   private static final int LANG_WIDTH  = StartScreen.STANDARD_WIDTH;
   private static final int LANG_HEIGHT = StartScreen.START_HEIGHT;

   private static final int CREDITS_X      = 835;
   private static final int CREDITS_Y      = StartScreen.START_Y;
   private static final int CREDITS_WIDTH  = 100;
   private static final int CREDITS_HEIGHT = StartScreen.START_HEIGHT;

   private static final int QUIT_X      = 935;
   private static final int QUIT_Y      = StartScreen.START_Y;
   private static final int QUIT_WIDTH  = 60;
   private static final int QUIT_HEIGHT = StartScreen.START_HEIGHT;

   private static final int TUT_X      = 200;
   private static final int TUT_Y      = 500;
   private static final int TUT_WIDTH  = 100;
   private static final int TUT_HEIGHT = 50;

   private static final int COPYRIGHT_X      = 0;
   private static final int COPYRIGHT_Y      = 402;
   private static final int COPYRIGHT_WIDTH  = 1024;
   private static final int COPYRIGHT_HEIGHT = 20;


  /**
   * The GUI element for  the start new game button
   */
   private final ActionButton fStartNewGame;

  /**
   * The GUI element for the credits button
   */
   private final ActionButton fCredits;

   /**
    * The laguages button.
    */
   private final ActionButton fLanguages;

  /**
   * The GUI element for the quit button
   */
   private final ActionButton fQuitGame;

  /**
   * The GUI element for the load game button
   */
   private final ActionButton fLoadGame;

   /**
    * Labelled wrappers for the five buttons; resetStrings rewrites their text and orientation, so
    * they must all exist after construction.
    */
   private LabeledActionButton fStartLabel;
   private LabeledActionButton fLoadLabel;
   private LabeledActionButton fLangLabel;
   private LabeledActionButton fCreditsLabel;
   private LabeledActionButton fQuitLabel;

   /**
    * Extended once in the constructor with a mode suffix before it is put in fVersion.
    */
   private       String        fVersionInfo = "VERSION 1.1";
   private JLabelMultiRes   fVersion;

   /**
    * Common top edge of the map, the overlay and the banner pictures; the ticker sits just under
    * the map at this Y plus the map height.
    */
   private static final int   IMAGE_Y = 236;
   /**
    * Banner pictures start 406 pixels left of the panel's left edge, and choosePic puts each new
    * picture back there.
    */
   private static final int   SCROLL_IMG_OFFSET_X = 406;
   /**
    * Map image; choosePic removes it and adds it again around each picture swap.
    */
   private ScrollingLabel fMap = null;

   /**
    * Built with this screen as cycle listener, like the four pictures; the map is not.
    */
   private ScrollingLabel fOverlay  = null;

   /**
    * The four banner pictures choosePic rotates through; only the one held in fCurrPic1 is a child
    * of the panel at a time.
    */
   private ScrollingLabel fPics1 = null;
   private ScrollingLabel fPics2 = null;
   private ScrollingLabel fPics3 = null;
   private ScrollingLabel fPics4 = null;

   /**
    * Banner picture now shown; null until the first choosePic, which then always assigns one of
    * fPics1 to fPics4.
    */
   private ScrollingLabel fCurrPic1 = null;
   /**
    * Two ticker labels with the same text, placed apart so one follows the other.
    */
   private ScrollingLabel fText1    = null;
   private ScrollingLabel fText2    = null;

   /**
    * Flow-layout panel holding the five labelled buttons, so their order follows the language's
    * component orientation.
    */
   private JPanelMultiRes   fLayoutPanel;

   private final GameFrame  fGameFrame;

   /**
    * Set in the constructor before any label or ticker uses it; resetStrings also measures the
    * ticker width with it.
    */
   private Font BUTTON_FONT    = null;
   private Font COPYRIGHT_FONT = null;

   private JLabelMultiRes fTagLine;

   private JLabelMultiRes fCopyright;

   /**
    * Constructor
    *
    * @param name of image
    * @param image the image to use
    * @param panelX the x position of the screen
    * @param panelY the y position of the screen
    * @param frame the parent frame
    */
   public StartScreen(String name, Image image, int panelX, int panelY, GameFrame frame)
   {
      super(name, image, panelX, panelY);

      this.fGameFrame = frame;

      ResourceDB res = this.fGameFrame.getResources();
      // Plain 17-point font derived from the shared Trebuchet font, used for the button labels and
      // the ticker.
      BUTTON_FONT    = ResourceDB.fTrebucFont.deriveFont(Font.PLAIN, 17f);

      COPYRIGHT_FONT = new Font("Arial", Font.PLAIN, 12);

      // Take control of the base layout!
      setLayout(null);

      ActionButton button;
      InterfaceData data       = InterfaceData.getInstance();
      // Orientation for the current language, applied to every label and to the flow panel so
      // right-to-left languages reverse the button order.
      ComponentOrientation orientation =
         InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());

      UserConfigSettings.getInstance().getResolution();

      fLayoutPanel = new JPanelMultiRes(new FlowLayout());
      fLayoutPanel.set800x600Offset(-110, -32);
      // Panel sits 20 pixels left of the start button at x 480, y 205, and is 535x75, enough for
      // the five label widths.
      fLayoutPanel.setLocation(StartScreen.START_X - 20, StartScreen.START_Y);
      fLayoutPanel.setSize(535, 75);
      fLayoutPanel.setComponentOrientation(orientation);
      fLayoutPanel.setOpaque(false);

      button = fStartNewGame
             = new ActionButton("StartNewGame", //$NON-NLS-1$
                             StartScreen.START_X, StartScreen.START_Y,
                             StartScreen.START_WIDTH, StartScreen.START_HEIGHT, this);
      // Each ActionButton is registered in the inherited fActionButtonList and passes this screen
      // as its handler, so clicks arrive in actionPerformed with its token.
      this.fActionButtonList.add(button);
      fStartLabel = new LabeledActionButton(toHtml(data.getMiscText("START_GAME").toUpperCase()),
                                            button, true);

      fStartLabel.setLabelFont(BUTTON_FONT);
      fStartLabel.setIcon(this.fGameFrame.getResources().startScreenItemIcon);
      fStartLabel.setRollOverIcon(this.fGameFrame.getResources().startScreenItemRollover);
      fStartLabel.setComponentOrientation(orientation);
      fLayoutPanel.add(fStartLabel);

      fLoadGame = new ActionButton("LoadGame", //$NON-NLS-1$
                             StartScreen.LOAD_X, StartScreen.LOAD_Y,
                             StartScreen.LOAD_WIDTH, StartScreen.LOAD_HEIGHT, this);
      button = fLoadGame;
      this.fActionButtonList.add(button);
      fLoadLabel = new LabeledActionButton(toHtml(data.getMiscText("LOAD_GAME").toUpperCase()),
                                           button, true);
      fLoadLabel.setLabelFont(BUTTON_FONT);
      fLoadLabel.setIcon(this.fGameFrame.getResources().startScreenItemIcon);

      // The load entry gets a rollover icon only in full mode; otherwise it is greyed and set
      // inactive below.
      if (this.fGameFrame.isFullMode())
      {
         fLoadLabel.setRollOverIcon(this.fGameFrame.getResources().startScreenItemRollover);
      }

      fLoadLabel.setComponentOrientation(orientation);
      fLayoutPanel.add(fLoadLabel);
      if (!this.fGameFrame.isFullMode())
      {
         fLoadLabel.setLabelColor(Color.GRAY);
         fLoadLabel.setActive(false);
      }

      button = fLanguages
      = new ActionButton("Languages", //$NON-NLS-1$
            StartScreen.LANG_X, StartScreen.LANG_Y,
            StartScreen.LANG_WIDTH, StartScreen.LANG_HEIGHT, this);
      this.fActionButtonList.add(button);
      fLangLabel = new LabeledActionButton(toHtml(data.getMiscText("LANGUAGES").toUpperCase()),
                                           button, true);
      fLangLabel.setLabelFont(BUTTON_FONT);
      fLangLabel.setIcon(this.fGameFrame.getResources().startScreenItemIcon);
      fLangLabel.setRollOverIcon(this.fGameFrame.getResources().startScreenItemRollover);
      fLangLabel.setComponentOrientation(orientation);
      fLayoutPanel.add(fLangLabel);


      button = fCredits
             = new ActionButton("Credits", //$NON-NLS-1$
                           StartScreen.CREDITS_X, StartScreen.CREDITS_Y,
                           StartScreen.CREDITS_WIDTH, StartScreen.CREDITS_HEIGHT, this);
      this.fActionButtonList.add(button);

      fCreditsLabel = new LabeledActionButton(toHtml(data.getMiscText("CREDITS").toUpperCase()),
                                              button, true);
      fCreditsLabel.setLabelFont(BUTTON_FONT);
      fCreditsLabel.setIcon(this.fGameFrame.getResources().startScreenItemIcon);
      fCreditsLabel.setRollOverIcon(this.fGameFrame.getResources().startScreenItemRollover);
      fCreditsLabel.setComponentOrientation(orientation);
      fLayoutPanel.add(fCreditsLabel);

      button = fQuitGame
             = new ActionButton("QuitGame", //$NON-NLS-1$
                           StartScreen.QUIT_X, StartScreen.QUIT_Y,
                           StartScreen.QUIT_WIDTH, StartScreen.QUIT_HEIGHT, this);

      this.fActionButtonList.add(button);
      fQuitLabel = new LabeledActionButton(toHtml(data.getMiscText("QUIT_GAME").toUpperCase()),
                                           button, true);
      fQuitLabel.setLabelFont(BUTTON_FONT);
      fQuitLabel.setIcon(this.fGameFrame.getResources().startScreenItemIcon);
      fQuitLabel.setRollOverIcon(this.fGameFrame.getResources().startScreenItemRollover);
      fQuitLabel.setComponentOrientation(orientation);
      fLayoutPanel.add(fQuitLabel);

      // Tutorial mode wins over demo mode: with both set, the text reads "VERSION 1.1 (TUTORIAL)".
      if (this.fGameFrame.isTutorialMode())
      {
         this.fVersionInfo += " (TUTORIAL)";
      }
      else if (GameFrame.isDemoMode())
      {
         this.fVersionInfo += " (DEMO)";
      }

      // Version text is kept left-to-right whatever the language, here and again in resetStrings.
      JLabelMultiRes versionLabel = this.fVersion = new JLabelMultiRes(this.fVersionInfo);
      versionLabel.setLocation(770, 710);
      versionLabel.setSize(224, 60);
      versionLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

      add(versionLabel);

      res = this.fGameFrame.getResources();
      Image img = res.loadImage("impact/peacemaker/resources/images/Starting_Menu/" +  //$NON-NLS-1$
              "openingscreen_overlay.png"); //$NON-NLS-1$

      // Overlay is sized to its own image and placed at a fixed spot; it does not scroll.
      fOverlay = new ScrollingLabel(img, this);
      fOverlay.set800x600Offset(3, -25);
      fOverlay.setLocation(0, IMAGE_Y);
      fOverlay.setSize(fOverlay.getImage().getWidth(null), fOverlay.getImage().getHeight(null));
      add(fOverlay);

      res = this.fGameFrame.getResources();
      img = res.loadImage("impact/peacemaker/resources/images/Starting_Menu/" + //$NON-NLS-1$
                      "img_01.png"); //$NON-NLS-1$
      fPics1 = new ScrollingLabel(img, this);
      fPics1.set800x600Offset(0, -25);
      // setInitLocation gives the start position; choosePic resets each picture to the same point
      // when it is shown.
      fPics1.setInitLocation(-SCROLL_IMG_OFFSET_X, IMAGE_Y);

      res = this.fGameFrame.getResources();
      img = res.loadImage("impact/peacemaker/resources/images/Starting_Menu/" + //$NON-NLS-1$
                      "img_02.png"); //$NON-NLS-1$
      fPics2 = new ScrollingLabel(img, this);
      fPics2.set800x600Offset(0, -25);
      fPics2.setInitLocation(-SCROLL_IMG_OFFSET_X, IMAGE_Y);

      res = this.fGameFrame.getResources();
      img = res.loadImage("impact/peacemaker/resources/images/Starting_Menu/" + //$NON-NLS-1$
              "img_03.png"); //$NON-NLS-1$
      fPics3 = new ScrollingLabel(img, this);
      fPics3.set800x600Offset(0, -25);
      fPics3.setInitLocation(-SCROLL_IMG_OFFSET_X, IMAGE_Y);

      res = this.fGameFrame.getResources();
      img = res.loadImage("impact/peacemaker/resources/images/Starting_Menu/" + //$NON-NLS-1$
              "img_04.png"); //$NON-NLS-1$
      fPics4 = new ScrollingLabel(img, this);
      fPics4.set800x600Offset(0, -25);
      fPics4.setInitLocation(-SCROLL_IMG_OFFSET_X, IMAGE_Y);

      // Each picture is sized to its image and moves at 30 pixels per second, with 5000 for both
      // show and hide time.
      fPics1.setSize(fPics1.getImage().getWidth(this), fPics1.getImage().getHeight(this));
      fPics1.setXPixPerSecond(30);
      fPics1.setShowTime(5000);
      fPics1.setHideTime(5000);
      fPics1.setName("pic1"); //$NON-NLS-1$

      fPics2.setSize(fPics2.getImage().getWidth(this), fPics2.getImage().getHeight(this));
      fPics2.setXPixPerSecond(30);
      fPics2.setShowTime(5000);
      fPics2.setHideTime(5000);
      fPics2.setName("pic2"); //$NON-NLS-1$

      fPics3.setSize(fPics3.getImage().getWidth(this), fPics3.getImage().getHeight(this));
      fPics3.setXPixPerSecond(30);
      fPics3.setShowTime(5000);
      fPics3.setHideTime(5000);
      fPics3.setName("pic3"); //$NON-NLS-1$

      fPics4.setSize(fPics4.getImage().getWidth(this), fPics4.getImage().getHeight(this));
      fPics4.setXPixPerSecond(30);
      fPics4.setShowTime(5000);
      fPics4.setHideTime(5000);
      fPics4.setName("pic4"); //$NON-NLS-1$

      res = this.fGameFrame.getResources();
      // The map image is loaded here because the ticker positions need its height before fMap is
      // built.
      img = res.loadImage("impact/peacemaker/resources/images/Starting_Menu/01_map.png"); //$NON-NLS-1$

      // Two copies of the ticker text scroll one after the other below the map
      String line = data.getMiscText("TICKER_TEXT"); //$NON-NLS-1$
      fText1 = new ScrollingLabel(line);
      fText1.set800x600Offset(0, 7);
      // First ticker starts at x 0 just below the map.
      fText1.setInitLocation(0, IMAGE_Y + img.getHeight(this));
      fText1.setOpaque(false);
      fText1.setForeground(Color.YELLOW);
      fText1.setFont(BUTTON_FONT);
      // Both tickers use the same negative speed of -50, opposite in sign to the pictures' 30.
      fText1.setXPixPerSecond(-50);

      fText2 = new ScrollingLabel(line);
      fText2.set800x600Offset(0, 7);
      fText2.setOpaque(false);
      fText2.setForeground(Color.YELLOW);
      fText2.setFont(BUTTON_FONT);
      fText2.setXPixPerSecond(-50);

      // Ticker width is the text's width in BUTTON_FONT with antialiasing and fractional metrics
      // on, truncated to int; both copies get the same size.
      Rectangle2D bounds = BUTTON_FONT.getStringBounds(line, 0, line.length(),
                              new FontRenderContext(new AffineTransform(), true, true));
      fText1.setSize((int)bounds.getWidth(), 20);
      fText2.setSize((int)bounds.getWidth(), 20);

      // Second ticker starts 2793 pixels to the right on the same row as the first.
      fText2.setInitLocation(2793, IMAGE_Y + img.getHeight(this));

      fText1.setName("Text1"); //$NON-NLS-1$
      fText2.setName("Text2"); //$NON-NLS-1$

      fText1.setLoop(true, 1800);
      fText2.setLoop(true, 1800);
      add(fText1);
      add(fText2);

      // Map label has no cycle listener, so only the overlay and the pictures can trigger
      // cycleComplete.
      fMap = new ScrollingLabel(img);
      fMap.set800x600Offset(0, -25);
      fMap.setLocation(0, IMAGE_Y);
      fMap.setSize(fMap.getImage().getWidth(null), fMap.getImage().getHeight(null));
      add(fMap);

      String copyright = toHtml(data.getMiscText("COPYRIGHT")); //$NON-NLS-1$

      fCopyright = new JLabelMultiRes(copyright);
      fCopyright.set800x600Offset(-100, 9);
      fCopyright.setFont(COPYRIGHT_FONT);
      fCopyright.setForeground(new Color(204,204,204));
      fCopyright.setLocation(StartScreen.COPYRIGHT_X, StartScreen.COPYRIGHT_Y);
      fCopyright.setSize(StartScreen.COPYRIGHT_WIDTH, StartScreen.COPYRIGHT_HEIGHT);
      fCopyright.setHorizontalAlignment(SwingConstants.CENTER);
      fCopyright.setOpaque(false);
      add(fCopyright);
      // Flow panel with the labelled buttons is the last child added.
      add(fLayoutPanel);

      // Fade lasts 1500; while fIsFading is set, actionPerformed ignores every click.
      setFadeTime(1500);
      setFadable(true);
   }

   /**
    * Chooses the next banner picture, or a random one if none is shown yet.
    */
   private synchronized void choosePic()
   {
      // The map is taken out first so it can be added back after the new picture.
      remove(fMap);

      // Old picture is removed, stopped and cancelled before the next is picked, so only one
      // banner animates at a time.
      if (fCurrPic1 != null)
      {
         remove(fCurrPic1);
         fCurrPic1.stop();
         fCurrPic1.cancel();
      }

      if (fCurrPic1 == null)
      {
         // nextInt() % 4 lies in -3..3, and abs maps it to 0..3, e.g. -7 % 4 = -3 gives 3 and
         // picks fPics4; all four cases are covered.
         int n = Math.abs(new Random().nextInt() % 4);
         switch (n)
         {
            case 0:
               fCurrPic1 = fPics1;
               break;
            case 1:
               fCurrPic1 = fPics2;
               break;
            case 2:
               fCurrPic1 = fPics3;
               break;
            case 3:
               fCurrPic1 = fPics4;
               break;
         }
      }
      else if (fCurrPic1 == fPics1)
      {
         fCurrPic1 = fPics2;
      }
      else if (fCurrPic1 == fPics2)
      {
         fCurrPic1 = fPics3;
      }
      else if (fCurrPic1 == fPics3)
      {
         fCurrPic1 = fPics4;
      }
      else if (fCurrPic1 == fPics4)
      {
         fCurrPic1 = fPics1;
      }

      // The chosen picture is reset and hidden at its start point; callers decide when it becomes
      // visible and starts moving.
      fCurrPic1.reset();

      fCurrPic1.setVisible(false);
      // Same start position as setInitLocation in the constructor: 406 pixels left of the edge at
      // IMAGE_Y.
      fCurrPic1.setLocation(-SCROLL_IMG_OFFSET_X, IMAGE_Y);
      add(fCurrPic1);

      // the map is added again so it lies above the banner picture
      add(fMap);

      repaint();
   }

  /**
   * See ActionComponent
   *
   * @param token an id for a manager to use.
   */
   public void actionPerformed(String token)
   {
      // A null token, or any token not matched below, does nothing.
      if (null == token)
      {
         return;
      }

      // Clicks during a fade are dropped, so a new game or dialog cannot start while the screen is
      // still fading.
      if (this.fIsFading) { return; }

      if ("StartNewGame".equals(token)) //$NON-NLS-1$
      {
         this.fGameFrame.startNewGame();
      }
      else if ("LoadGame".equals(token)) //$NON-NLS-1$
      {
         // Load is ignored in tutorial mode, on top of the load label being inactive outside full
         // mode.
         if (!this.fGameFrame.isTutorialMode())
         {
        	 this.fGameFrame.showStartLoadDialog();
         }
      }
      else if ("QuitGame".equals(token)) //$NON-NLS-1$
      {
         // Settings are saved and the log closed before System.exit, which ends the process and
         // would skip both steps.
         UserConfigSettings.getInstance().save();
         Log.CURRENT_LOG.close();
         System.exit(0);
      }
      else if ("Languages".equals(token)) //$NON-NLS-1$
      {
    	  this.fGameFrame.getLanguagePanel().setHidden(false);
      }
      else if ("Credits".equals(token)) //$NON-NLS-1$
      {
         this.fGameFrame.showCredits();
      }
   }

   public void actionEntered(ActionButton button)
   {
   }

   /**
    * Callback from a picture or the overlay built with this screen as listener; synchronized like
    * choosePic because both replace fCurrPic1.
    */
   public synchronized void cycleComplete()
   {

       // The finished picture is stopped even when the screen is hidden, so nothing keeps moving
       // off screen.
       if (fCurrPic1 != null)
       {
          fCurrPic1.stop();
       }

      // switch next pic
      if (!isHidden())
      {
         // Rotates to the next picture in the order 1, 2, 3, 4, 1 and starts it with cycleFade(1)
         // while it is still invisible.
         choosePic();

         fCurrPic1.reset();
         fCurrPic1.animate();
         fCurrPic1.setVisible(false);
         fCurrPic1.cycleFade(1);
      }
   }

   @Override
   public void setHidden(boolean hidden)
   {
      // Showing the screen always runs choosePic; the first time it picks a random picture, later
      // times the next in turn.
      if (!hidden)
      {
         // After choosePic, fCurrPic1 is always set, so the picture and both tickers start
         // animating.
         choosePic();

         if (fCurrPic1 != null)
         {
            fCurrPic1.setVisible(true);
            fCurrPic1.animate();
            fCurrPic1.cycleFade(1);
            fText1.animate();
            fText2.animate();
         }
      }
      else
      {
         // Hiding stops both tickers and the current picture but leaves them in the panel.
         fText1.stop();
         fText2.stop();

         if (fCurrPic1 != null)
         {
            fCurrPic1.stop();
         }
      }

      // The base class changes the hidden state only after the animations have been started or
      // stopped.
      super.setHidden(hidden);
   }

   @Override
   public void resetStrings()
   {
      InterfaceData data = InterfaceData.getInstance();
      ComponentOrientation orientation =
         InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());

      fLangLabel.setComponentOrientation(orientation);
      fQuitLabel.setComponentOrientation(orientation);
      fLoadLabel.setComponentOrientation(orientation);
      fStartLabel.setComponentOrientation(orientation);
      fCreditsLabel.setComponentOrientation(orientation);
      fLayoutPanel.setComponentOrientation(orientation);
      fCopyright.setComponentOrientation(orientation);

      fLangLabel.setText(toHtml(data.getMiscText("LANGUAGES").toUpperCase()));
      fQuitLabel.setText(toHtml(data.getMiscText("QUIT_GAME").toUpperCase()));
      fLoadLabel.setText(toHtml(data.getMiscText("LOAD_GAME").toUpperCase()));
      fStartLabel.setText(toHtml(data.getMiscText("START_GAME").toUpperCase()));
      fCreditsLabel.setText(toHtml(data.getMiscText("CREDITS").toUpperCase()));
      fCopyright.setText(toHtml(data.getMiscText("COPYRIGHT").toUpperCase()));

      // The ticker is measured again because the new language's text can have a different width;
      // both copies keep the same size.
      String line = data.getMiscText("TICKER_TEXT"); //$NON-NLS-1$

      Rectangle2D bounds = BUTTON_FONT.getStringBounds(line, 0, line.length(),
            new FontRenderContext(new AffineTransform(), true, true));
      fText1.setSize((int)bounds.getWidth(), 20);
      fText2.setSize((int)bounds.getWidth(), 20);
      fText1.setText(toHtml(line));
      fText2.setText(toHtml(line));
      // Version label stays left-to-right regardless of the new language.
      fVersion.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
   }
}
