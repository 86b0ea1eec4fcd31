package impact.peacemaker.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import impact.peacemaker.gui.UserConfigSettings.Resolution;

/**
 * Options dialog for the performance level (fade and anti-aliasing set together), full screen mode
 * and resolution. Changes are held in the fCurr fields and written to UserConfigSettings only on
 * Save.
 */
public class OptionsDialog extends DialogPanel implements ActionComponent
{
  private static final long serialVersionUID = 5826877413119480563L;
  
  /**
   * These static fonts are reassigned by every constructor and are shared by all instances.
   */
  private static Font TITLE_FONT;
  private static Font OPTION_FONT;
  
  /* Performance title x, y, width, height */
  private static final int PERFORMANCE_X = 33;
  private static final int PERFORMANCE_Y = 30;
  private static final int PERFORMANCE_WIDTH = 177;
  private static final int PERFORMANCE_HEIGHT = 15;
  
  /* Faster title x, y, width, height */
  private static final int FASTER_X = 70;
  private static final int FASTER_Y = 83;
  private static final int FASTER_WIDTH = 75;
  private static final int FASTER_HEIGHT = 15;
  
  /* Slower title x, y, width, height */
  private static final int SLOWER_X = 279;
  private static final int SLOWER_Y = 83;
  private static final int SLOWER_WIDTH = 74;
  private static final int SLOWER_HEIGHT = 15;
  
  /* x, y, width, height for ok button */
  private static final int OK_X = 200; 
  private static final int OK_Y = 250; 
  private static final int OK_WIDTH = 80;
  private static final int OK_HEIGHT = 25;
  
  /* x, y, width, height for close button */
  private static final int CLOSE_X = 280;
  private static final int CLOSE_Y = 250;
  private static final int CLOSE_WIDTH = 100;
  private static final int CLOSE_HEIGHT = 25;
  
  /* x, y, width, height for full screen title */
  private static final int FULLSCREEN_X = 33;
  private static final int FULLSCREEN_Y = 135;
  private static final int FULLSCREEN_WIDTH = 137;
  private static final int FULLSCREEN_HEIGHT = 20;
  
  /* x, y, width, height for Full Screen Toggle button */
  private static final int FULLTOGGLE_X = 50;
  private static final int FULLTOGGLE_Y = 171;
  private static final int FULLTOGGLE_WIDTH = 200;
  private static final int FULLTOGGLE_HEIGHT = 30;
  
  /* x, y, width, height for Highest Slider Setting */
  private static final int HIGH_SETTING_X = 316;
  private static final int HIGH_SETTING_Y = 63;
  private static final int HIGH_SETTING_WIDTH = 17;
  private static final int HIGH_SETTING_HEIGHT = 27;
  
  /* x, y, width, height for Medium Slider Setting */
  private static final int MED_SETTING_X = 197;
  private static final int MED_SETTING_Y = 63;
  private static final int MED_SETTING_WIDTH = 17;
  private static final int MED_SETTING_HEIGHT = 27;
  
  /* x, y, width, height for Lowest Slider Setting */
  private static final int LOW_SETTING_X = 85;
  private static final int LOW_SETTING_Y = 63;
  private static final int LOW_SETTING_WIDTH = 17;
  private static final int LOW_SETTING_HEIGHT = 27;
  
  /* Where the down button is */
  private static final int DOWN_X = 180;
  private static final int DOWN_Y = 87;
  private static final int DOWN_WIDTH = 27;
  private static final int DOWN_HEIGHT = 15;
  
  /* Where the up button is */
  private static final int UP_X = 207;
  private static final int UP_Y = 87;
  private static final int UP_WIDTH = 27;
  private static final int UP_HEIGHT = 15;
  
  /* Current x, y, width, height of the slider */
  private static int CURR_X = MED_SETTING_X;
  private static final int CURR_Y = MED_SETTING_Y;
  private static final int CURR_WIDTH = MED_SETTING_WIDTH;
  private static final int CURR_HEIGHT = MED_SETTING_HEIGHT;
  
  /* Slider position: 0 low, 1 medium, 2 high */
  private static int INDEX = 1;
  
  /* Resolution buttons and full screen toggle */
  private LabeledActionButton f1024;
  private LabeledActionButton f800;
  private LabeledActionButton fToggleFull;
  
  /* Image of the slider */
  private Image fSlider = null;
  
  /* Pending values of the settings, applied on save */
  private boolean fCurrAntiAlias = UserConfigSettings.getInstance().isAntiAliasingOn();
  private boolean fCurrFade = UserConfigSettings.getInstance().isFadeEffectOn();
  private boolean fCurrFull = UserConfigSettings.getInstance().isFullScreen();
  private Resolution fCurrRes = UserConfigSettings.getInstance().getResolution();
  
  /* Full screen title */
  private JLabel fIsFullOn;
  
  public OptionsDialog(String panelName, Image background, int xLocation, int yLocation,
      int titleX, int titleY, int subTitleX, int subTitleY,
      String title, String subTitle, GameFrame parent)
  {
    super(panelName, background, xLocation, yLocation, xLocation, yLocation, titleX, titleY, subTitleX, subTitleY, title, subTitle, parent);
    
    TITLE_FONT = ResourceDB.fTrebucFont.deriveFont(Font.PLAIN, 12.0f);
    OPTION_FONT = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 17.0f);
    
    init();
  }
  
  private void init()
  {
    InterfaceData data = InterfaceData.getInstance();
    
    /* Performance Title */
    JLabel fPerformTitle = new JLabel(toHtml(InterfaceData.getInstance().getMiscText("PERFORMANCE").toUpperCase()));
    fPerformTitle.setLocation(PERFORMANCE_X, PERFORMANCE_Y);
    fPerformTitle.setSize(PERFORMANCE_WIDTH, PERFORMANCE_HEIGHT);
    fPerformTitle.setFont(TITLE_FONT);
    add(fPerformTitle);
    
    /* Faster Title */
    JLabel fFasterTitle = new JLabel(toHtml(InterfaceData.getInstance().getMiscText("FASTER")));
    fFasterTitle.setLocation(FASTER_X, FASTER_Y);
    fFasterTitle.setSize(FASTER_WIDTH, FASTER_HEIGHT);
    fFasterTitle.setFont(TITLE_FONT);
    add(fFasterTitle);
    
    /* Slower Title */
    JLabel fSlowerTitle = new JLabel(toHtml(InterfaceData.getInstance().getMiscText("SLOWER")));
    fSlowerTitle.setLocation(SLOWER_X, SLOWER_Y);
    fSlowerTitle.setSize(SLOWER_WIDTH, SLOWER_HEIGHT);
    fSlowerTitle.setFont(TITLE_FONT);
    add(fSlowerTitle);
    
    /* Full Screen Title */
    fIsFullOn = new JLabel(toHtml(InterfaceData.getInstance().getMiscText("FULL_SCREEN").toUpperCase()));
    fIsFullOn.setLocation(FULLSCREEN_X, FULLSCREEN_Y);
    fIsFullOn.setSize(FULLSCREEN_WIDTH, FULLSCREEN_HEIGHT);
    fIsFullOn.setFont(TITLE_FONT);
    add(fIsFullOn);
    
    /* Full Screen Toggle */
    ActionButton buttonToggle = new ActionButton("FullToggle", FULLTOGGLE_X, FULLTOGGLE_Y, FULLTOGGLE_WIDTH, FULLTOGGLE_HEIGHT, this, false);
    fActionButtonList.add(buttonToggle);
    add(buttonToggle);
    
    /* Full Screen Toggle Button Title */
    fToggleFull = new LabeledActionButton(toHtml(data.getMiscText("TURN_ON").toUpperCase()), buttonToggle);
    fToggleFull.setHAlignment(SwingConstants.CENTER);
    fToggleFull.setVAlignment(SwingConstants.CENTER);
    fToggleFull.setLabelFont(OPTION_FONT);
    add(fToggleFull);
    
    /* Cancel Button */
    ActionButton buttonCancel = new ActionButton("Close", CLOSE_X, CLOSE_Y, CLOSE_WIDTH, CLOSE_HEIGHT, this, false);
    fActionButtonList.add(buttonCancel);
    
    /* Cancel Title */
    LabeledActionButton fTitleCancel = new LabeledActionButton(toHtml(data.getMiscText("CANCEL").toUpperCase()),
        buttonCancel);
    fTitleCancel.setHAlignment(SwingConstants.RIGHT);
    fTitleCancel.setVAlignment(SwingConstants.CENTER);
    fTitleCancel.setLabelFont(BUTTON_FONT);
    fTitleCancel.setLabelColor(new Color(80, 80, 80));
    fTitleCancel.setIcon(fGameFrame.getResources().buttonX);
    add(fTitleCancel);
    
    /* OK Button */
    ActionButton buttonOK = new ActionButton("Save", OK_X, OK_Y, OK_WIDTH, OK_HEIGHT, this, false);
    fActionButtonList.add(buttonOK);
    add(buttonOK);
    
    /* OK Button Title */
    LabeledActionButton fTitleOK = new LabeledActionButton(toHtml(data.getMiscText("SAVE").toUpperCase()), buttonOK);
    fTitleOK.setHAlignment(SwingConstants.RIGHT);
    fTitleOK.setVAlignment(SwingConstants.CENTER);
    fTitleOK.setLabelFont(BUTTON_FONT);
    fTitleOK.setLabelColor(new Color(80, 80, 80));
    fTitleOK.setIcon(fGameFrame.getResources().buttonCheck);
    add(fTitleOK);
    
    /* On press, select down on the slider */
    ActionButton buttonDown = new ActionButton("Down", DOWN_X, DOWN_Y, DOWN_WIDTH, DOWN_HEIGHT, this, false);
    fActionButtonList.add(buttonDown);
    add(buttonDown);
    
    /* On press, select up on the slider */
    ActionButton buttonUp = new ActionButton("Up", UP_X, UP_Y, UP_WIDTH, UP_HEIGHT, this, false);
    fActionButtonList.add(buttonUp);
    add(buttonUp);
    
    // The slider image is loaded last; paintComponent skips the slider while it is null.
    fSlider = ResourceDB.loadImage("impact/peacemaker/resources/images/common/options_interface/slider_display.png");
  }
  
  /**
   * Throws away pending changes left over from an earlier opening that was closed without saving.
   */
  private void resetSettings()
  {
    fCurrAntiAlias = UserConfigSettings.getInstance().isAntiAliasingOn();
    fCurrFade = UserConfigSettings.getInstance().isFadeEffectOn();
    fCurrFull = UserConfigSettings.getInstance().isFullScreen();
    fCurrRes = UserConfigSettings.getInstance().getResolution();
  }
  
  /**
   * Updates the full screen texts to the pending setting.
   */
  private void updateInterface()
  {
    final InterfaceData data = InterfaceData.getInstance();
    
    if (!fCurrFull)
      fToggleFull.setText(toHtml(data.getMiscText("TURN_ON").toUpperCase()));
    else
      fToggleFull.setText(toHtml(data.getMiscText("TURN_OFF").toUpperCase()));
   
    fIsFullOn.setText(toHtml(data.getMiscText("FULL_SCREEN").toUpperCase()));
  }
  
  @Override
  public void setHidden(boolean isHidden)
  {
    // Order matters: the pending values are reset first, because detectSettings places the slider
    // from them and updateInterface reads fCurrFull.
    if (!isHidden)
    {
      resetSettings();
      detectSettings();
      updateInterface();
    }
    
    super.setHidden(isHidden);
  }

  public void actionEntered(ActionButton button)
  {
    
  }

  /**
   * If a button is pressed this method handles the selection.
   * HighRes and LowRes pick the resolution.
   * FullToggle switches full screen on or off.
   * Down and Up move the performance slider.
   * Close hides the dialog without saving.
   * Save applies the settings and hides the dialog.
   * @param action
   */
  public void actionPerformed(String action)
  { 
      
      final InterfaceData data = InterfaceData.getInstance();
      
      if ("Close".equals(action))
      {
      
        cancelButtonClicked();
        
      }
      else if ("HighRes".equals(action))
      {
        // Only the pending value changes; apply switches the resolution on Save.
        fCurrRes = Resolution.res1024x768;
        updateInterface();
      }
      else if ("LowRes".equals(action))
      {
        fCurrRes = Resolution.res800x600;
        updateInterface();
      }
      else if ("FullToggle".equals(action))
      {
        // The warning appears only when the toggle moves away from the saved setting. If full
        // screen is saved as on, the first click (on to off) warns and the second click (back to
        // on) does not.
        if (fCurrFull)
        {
          // We need to warn about turning off...
        
         if (UserConfigSettings.getInstance().isFullScreen())
         {
           // only when the setting has changed...
           WarningDialog warningDialog = new WarningDialog("full screen warning", Integer.MIN_VALUE, Integer.MIN_VALUE,
              fGameFrame);
           warningDialog.setTitle(data.getMiscText("WARNING"));
           warningDialog.setWarning(data.getMiscText("WINDOWED_WARNING"));
           warningDialog.setOption3("CLOSE", null, fGameFrame.getResources().buttonCheck, true);
           fGameFrame.showWarningDialog(warningDialog);
         }
       
          fCurrFull = false;
        }
        else
        {      
          // We need to warn about full screen mode...
          if (!UserConfigSettings.getInstance().isFullScreen())
          {
            WarningDialog warningDialog = new WarningDialog("full screen warning", Integer.MIN_VALUE, Integer.MIN_VALUE,
              fGameFrame);
            warningDialog.setTitle(data.getMiscText("WARNING"));
            warningDialog.setWarning(data.getMiscText("FULL_SCREEN_WARNING"));
            warningDialog.setOption3("CLOSE", null, fGameFrame.getResources().buttonCheck, true);
            fGameFrame.showWarningDialog(warningDialog);
          }
      
          fCurrFull = true;
        }
        
        updateInterface();
      }
      else if ("Down".equals(action))
      {
        /* Move the slider down in settings from high to medium and medium to low */
        switch (INDEX)
        {
          case 1: setLowSettings(); INDEX = 0; CURR_X = LOW_SETTING_X; repaint(); break;
          case 2: setMediumSettings(); INDEX = 1; CURR_X = MED_SETTING_X; repaint(); break; 
        }
      }
      else if ("Up".equals(action))
      {
        /* Move the slider up in settings from low to medium and medium to high */
        switch (INDEX)
        {
          case 0: setMediumSettings(); INDEX = 1; CURR_X = MED_SETTING_X; repaint(); break; 
          case 1: setHighSettings(); INDEX = 2; CURR_X = HIGH_SETTING_X; repaint(); break; 
        }
      }
      else if ("Save".equals(action))
      {
        // The settings are applied before the dialog is hidden. Close skips apply, and the pending
        // values are reset the next time the dialog is shown.
        apply();
        cancelButtonClicked();
      }
  }
  
  /**
   * Finds the current settings and slides the slider to that position.
   */
  private void detectSettings()
  {
    // Fade with anti-aliasing maps to high, and fade without anti-aliasing maps to medium. Every
    // other combination maps to low, including anti-aliasing without fade.
    if (fCurrFade && fCurrAntiAlias)
    {
      INDEX = 2;
      CURR_X = HIGH_SETTING_X; 
      repaint();
    }
    else if (!fCurrAntiAlias && fCurrFade)
    {
      INDEX = 1;
      CURR_X = MED_SETTING_X; 
      repaint(); 
    }
    else
    {
      INDEX = 0;
      CURR_X = LOW_SETTING_X;
      repaint();
    }
  }
  
  /**
   * turns off fading and anti aliasing.
   */
  private void setLowSettings()
  {
    fCurrFade = false;
    fCurrAntiAlias = false;
  }
  /**
   * Performs the medium settings to the program.
   * turns fading on and turns anti aliasing off.
   */
  private void setMediumSettings()
  {
    fCurrFade = true;
    fCurrAntiAlias = false;
  }
  /**
   * Performs highest settings for the system.
   * Fading and AntiAliasing to on.
   * 
   * @see #apply()
   */
  private void setHighSettings()
  {
    fCurrFade = true;
    fCurrAntiAlias = true;
  }
  
  /**
   * Performs the settings to the system.
   * changes values in the userconfig settings and then
   * Changes graphics based on fading and antialiasing.
   * Then changes to full screen if that is desired.
   */
  private void apply()
  {
    UserConfigSettings settings = UserConfigSettings.getInstance();
    
    settings.setAntiAliasingOn(fCurrAntiAlias);
    
    settings.setFadeEffectOn(fCurrFade);
    
    // The frame switches resolution only when the pending value differs from the saved one.
    if (fCurrRes != settings.getResolution())
    {
      settings.setResolution(fCurrRes);
      fGameFrame.switchRes(fCurrRes);
    }
  
    // The saved value must be compared before setFullScreen writes the new one; otherwise
    // toggleFullScreen would never run.
    if (UserConfigSettings.getInstance().isFullScreen() != fCurrFull)
    {
      settings.setFullScreen(fCurrFull);
      Gui.toggleFullScreen();
    }
  }
  
  public void cancelButtonClicked()
  {
    // Runs through GuiThreader. It hides the dialog and makes the rest of the frame active again,
    // and is shared by Close and Save.
    new GuiThreader() 
    {
        public void guiAction()
        {
          setHidden(true);
          fGameFrame.setAllActive();
          fGameFrame.repaint();
          
        }
    }.start();
  }
  
  /**
   * Paint the shape of the slider depending on where the user clicks
   * 
   * @param g Graphics object that is passed into the dialog
   */
  @Override
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    
    // The slider is drawn at the current setting's x; medium, for example, is drawn at (197, 63).
    if (fSlider != null)
      g.drawImage(fSlider, CURR_X, CURR_Y, this);
  }
}
