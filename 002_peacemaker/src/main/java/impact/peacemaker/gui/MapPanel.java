package impact.peacemaker.gui;

import java.awt.Font;
import java.awt.Image;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingConstants;

/**
 * Displays the map and the targets (red dots) that show where the inciting events have occurred (or white dots to
 * indicate other events).  The zoom map button allows players to enter a more detailed view of these zones.
 * 
 */
public class MapPanel extends ImagePanel implements ActionComponent
{
  private static final long serialVersionUID = -3470571523078154562L;

  /** Map of the target names to the button */
  private static Map<String, TargetButton> fNameToButton = new HashMap<String, TargetButton>();

  /** Map of the target names to the dialog (when the target button is clicked, the appropriate dialog is displayed) */
  private static Map<String, DialogPanel> fNameToDialog = new HashMap<String, DialogPanel>();

  /** Map of the target names to the button */
  private static Map<String, ActionButton> fNameToButtonCache = new HashMap<String, ActionButton>();

  /** Map of the target names to the dialog */
  private static Map<String, DialogPanel> fNameToDialogCache = new HashMap<String, DialogPanel>();

  /** Instance of the game frame */
  private GameFrame fGameFrame;

  /* Instance to the city buttons panel */
  private CityButtons fButtons;
  
  /*---------------------------------------------------------------*
   * Zoom Map Button Data
   *---------------------------------------------------------------*/
  private static final int ZOOM_BUTTON_X = 887;
  private static final int ZOOM_BUTTON_Y = 25;
  private static final int ZOOM_BUTTON_WIDTH = 97;
  private static final int ZOOM_BUTTON_HEIGHT = 95;
  
  /*---------------------------------------------------------------*
   * Title for Zoom button
   *---------------------------------------------------------------*/
  private static final int ZOOM_TITLE_X = 895;
  private static final int ZOOM_TITLE_Y = 30;
  private static final int ZOOM_TITLE_WIDTH = 69;
  private static final int ZOOM_TITLE_HEIGHT = 30;

  /** Zoom button graphic */
  final ActionButton fZoomButton;

  /** "Zoom Out" Title for zoom out graphic */
  final JLabelMultiRes fZoomTitle;
  
  /** The font used to display text on the label */
  private Font LABEL_FONT;
  
  /**
   * Displays background image
   * 
   * 
   * @param gameFrame the game frame
   * @param name Name of the panel
   * @param image Image to display
   * @param panelX x position of this panel
   * @param panelY y position of this panel
   */
  public MapPanel(GameFrame gameFrame, String name, Image image, int panelX, int panelY)
  {
    super(name, image, panelX, panelY);
    
    fGameFrame = gameFrame;
    
    ResourceDB resources = fGameFrame.getResources();

    LABEL_FONT = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 11.0f);
    
    setLayout(null);

    // The first fade-in takes 5000 ms; postFadeIn shortens later fades to 1000 ms.
    setFadeTime(5000l);
    setFadable(true);  // put on a fading timer, so should have an end when done.
    
    // The name maps are static, so targets added while an earlier MapPanel was in use are still
    // pending here; they are re-added to this panel, and the toolbars stay disabled while any
    // remain.
    boolean hasTargets = fNameToButton.size() > 0;

    // bring targets in...
    Collection<TargetButton> buttons = fNameToButton.values();
    
    for (TargetButton button : buttons)
    {
      add(button);
      // Z-order 0 draws the target above every other child, including the zoom title and button
      // added afterwards.
      setComponentZOrder(button, 0);
    }    
    
    if (hasTargets)
      fGameFrame.enableToolbars(false);
  
    // setup title for buttons
    fZoomTitle = new JLabelMultiRes();
    fZoomTitle.setFont(LABEL_FONT);
    fZoomTitle.setText(toHtml(InterfaceData.getInstance().getMiscText("ZOOM_OUT")).toUpperCase());
    fZoomTitle.setLocation(ZOOM_TITLE_X, ZOOM_TITLE_Y);
    fZoomTitle.setSize(ZOOM_TITLE_WIDTH, ZOOM_TITLE_HEIGHT);
    fZoomTitle.setVisible(false);
    fZoomTitle.setHorizontalAlignment(SwingConstants.CENTER);
    fZoomTitle.setVerticalAlignment(SwingConstants.CENTER);
    add(fZoomTitle);

    // setup zoom map button 
    fZoomButton = new ActionButton("ZoomOut", ZOOM_BUTTON_X, ZOOM_BUTTON_Y, ZOOM_BUTTON_WIDTH, ZOOM_BUTTON_HEIGHT, this);
    fZoomButton.setBackground(fGameFrame.getResources().zoomButton);
    fZoomButton.setHidden(true);
    add(fZoomButton);
  }
  
  /**
   * Adds a target for the given region.
   * 
   * 
   * @param isRed red target (otherwise white)
   * @param name name; Region of that inciting event
   * @param panel dialog for the target 
   * @param x x coordinate of the target
   * @param y y coordiante of the target
   */     
  public void addTarget(boolean isRed, String name, DialogPanel panel, int x, int y)
  {
    // Every added target starts its own sound; the sounds are stopped by file name in
    // removeAllTargets, holdTargets and actionPerformed.
    if (isRed)
      SoundManager.getInstance().playSound("gui_RedDot_ST.wav", true, 0.7f, true);
    else
      SoundManager.getInstance().playSound("gui_WhiteDot_ST.wav", true, 0.7f, true);
    
    // add to list...
    Image image;
    
    if (isRed)
      image = ResourceDB.loadImage("impact/peacemaker/resources/images/common/incitingEventIcon.gif");
    else
      image = ResourceDB.loadImage("impact/peacemaker/resources/images/common/incitingEventIcon_white.gif");

    int imageWidth = image.getWidth(null);
    int imageHeight = image.getHeight(null);
    
    // Centres the icon on (x, y): a 16 x 16 icon at (100, 50) gets bounds starting at (92, 42).
    TargetButton button = new TargetButton(isRed, image, name, x - imageWidth / 2, y - imageHeight / 2, imageWidth, imageHeight, this);
    add(button);
    setComponentZOrder(button, 0);
    
    fNameToButton.put(name, button);
    fNameToDialog.put(name, panel);
    
    new GuiThreader()
    {
      public void guiAction()
      {
        fGameFrame.repaint();
      }
    }.start();
    
    // The toolbars stay disabled until the last pending target is clicked, which re-enables them
    // in actionPerformed.
    fGameFrame.enableToolbars(false);
  }
  
  /**
   * Removes all the targets.
   * <ul>
   *   <li>
   *     Stops the target sounds.
   *   </li>
   * </ul>
   * 
   * 
   */
  public void removeAllTargets()
  {
    // fNameToButton is cleared only after the loop, because removing entries while iterating its
    // key set would fail the iteration.
    Set<String> keys = fNameToButton.keySet();
    
    for (String name : keys)
    {
      ActionButton button = fNameToButton.get(name);
      
      if (button != null)
        remove(button);

      SoundManager.getInstance().stopSound("gui_RedDot_ST.wav");
      SoundManager.getInstance().stopSound("gui_WhiteDot_ST.wav");
      
      fNameToDialog.remove(name);
    }

    fNameToButton.clear();
  }

  /**
   * Stops the target sounds without removing the targets.
   * 
   * @see #unholdTargets()
   */
  public void holdTargets()
  {
    SoundManager.getInstance().stopSound("gui_RedDot_ST.wav");
    SoundManager.getInstance().stopSound("gui_WhiteDot_ST.wav");
  }

  /**
   * Similar to adding targets.
   * <ul>
   *   <li>
   *     Only play sound for targets!
   *   </li>
   *   <li>
   *     Assume there is no sound currently being played.
   *   </li>
   * </ul>
   * 
   */
  public void unholdTargets()
  {
    // Plays one sound per remaining target, as addTarget does when each target is added.
    if (fNameToButton.size() > 0)
    {
      Collection<TargetButton> buttons = fNameToButton.values();
      
      for (TargetButton button : buttons)
      {
        if (button.isRed())
          SoundManager.getInstance().playSound("gui_RedDot_ST.wav", true, 0.8f, true);
        else
          SoundManager.getInstance().playSound("gui_WhiteDot_ST.wav", true, 0.8f, true);        
      }
    }
  }

  public void actionEntered(ActionButton button)
  {
    
  }

  /**
   * Any command other than ZoomOut is taken as a target name. A name with no entry removes
   * nothing, and only re-enables the toolbars if no dialogs remain.
   */
  public void actionPerformed(String command)
  {
    if ("ZoomOut".equals(command))
    {
      fGameFrame.showZoomedMap();
    }
    else
    {
      // Both lookups happen before the entries are removed below.
      DialogPanel panel = fNameToDialog.get(command);
      ActionButton button = fNameToButton.get(command);
    
      if (button != null)
        remove(button);

      if (panel != null)
        fGameFrame.showDialog(panel);
      
      fNameToDialog.remove(command);
      fNameToButton.remove(command);
      
      // No dialogs left means the last target was clicked, so both target sounds stop and the
      // toolbars come back.
      if (fNameToDialog.size() == 0)
      {
        SoundManager.getInstance().stopSound("gui_RedDot_ST.wav");
        SoundManager.getInstance().stopSound("gui_WhiteDot_ST.wav");
        fGameFrame.enableToolbars(true);
      }
      else
      {
        // stop any of the sound that has exhausted its queue...
        boolean hasRed = false;
        boolean hasWhite = false;
        // Only a colour with no remaining target has its sound stopped. The loop ends early once
        // both colours have been seen.
        Collection<TargetButton> buttons = fNameToButton.values();
        
        for (TargetButton button2 : buttons)
        {
          if (button2.isRed())
            hasRed = true;
          else
            hasWhite = true;
          
          if (hasRed && hasWhite)
            break;
        }

        if (!hasRed)
          SoundManager.getInstance().stopSound("gui_RedDot_ST.wav");
        
        if (!hasWhite)
          SoundManager.getInstance().stopSound("gui_WhiteDot_ST.wav");
      }
    }
  }
  
  /**
   * Makes this component hidden or vissible (includes target buttons).
   * 
   * 
   * @param isHidden hidden?
   */
  @Override
  public void setHidden(boolean isHidden)
  {
    // The zoom title is shown exactly when the panel is not hidden.
    fZoomTitle.setVisible(!isHidden);
    fZoomButton.setHidden(isHidden);
    
    super.setHidden(isHidden);
  }  
  
  /**
   * Called once this panel has faded in; later fades use a shorter time.
   */
  @Override
  public void postFadeIn()
  {
    // Every fade after the first one uses 1000 ms.
    setFadeTime(1000l);
    fGameFrame.checkAdvanceTimeNeeded();
  }

  /**
   * Only the zoom button is affected; target buttons keep responding.
   */
  public void setInteractive(boolean interactive)
  {
    fZoomButton.setActive(interactive);
  }
}
