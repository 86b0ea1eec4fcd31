package impact.peacemaker.gui;

import java.awt.Font;
import java.awt.Image;
import java.util.ArrayList;
import java.util.logging.Logger;

/*---------------------------------------------------------------*
 * class Options Panel
 *---------------------------------------------------------------*/
/**
 * This panel will hold the options panel dialog. There will be buttons to do
 * various actions for example save, load, QUIT, DISPLAY, and ABOUT.
 */
public class OptionsPanel extends HorizontalMenuPanel
{
  private static final long serialVersionUID = -1959800737031748529L;

  private static final Logger LOGGER = Logger.getLogger("gui");

  private final boolean autosize = true;
  private String fRoleType = null;

  /**
   * Main Constructor.
   * 
   * @param name
   *          name of the panel
   * @param background
   *          background picture
   * @param panelX
   *          unused; the panel is placed at startX, startY
   * @param panelY
   *          y position of the panel
   * @param title1X
   * @param title1Y
   * @param title2X
   * @param title2Y
   * @param title1
   *          first title of the panel
   * @param title2
   *          second title of the panel
   * @param startX
   *          smallest x position (usually a negative number)
   * @param startY
   *          smallest y position (usually a negative number)
   * @param endX
   * @param endY
   * @param speed
   * @param gameFrame
   *          the parent of all GUI components
   * @param type
   *          role type
   */
  public OptionsPanel(String name, Image background, int panelX, int panelY,
      int title1X, int title1Y, int title2X, int title2Y,
      String title1, String title2, int startX, int startY,
      int endX, int endY, int speed,
      GameFrame gameFrame, String type)
  {
    // Integer.MAX_VALUE is passed instead of panelX; the real position is set from startX and
    // startY below.
    super(name, background, Integer.MAX_VALUE, panelY, title1X, title1Y,
        title2X, title2Y, title1, title2,
        startX, startY, endX, endY,
        speed, gameFrame);

    // autosize is a constant true, so automatic adjustment to the resolution is always enabled.
    fAutoAdjustResolution = autosize;

    setTitleFont(new Font("Dialog", Font.BOLD, 12));

    setLayout(null);
    setLocation(startX, startY); // start at the beginning...
    fRoleType = type;
    // now add buttons...
    InterfaceData data = InterfaceData.getInstance();

    // The buttons sit side by side, each starting where the previous one ends: 5 + 70 = 75, 75 +
    // 120 = 195, 195 + 85 = 280, 280 + 75 = 355. The row ends at 435.
    fSave = new ActionButton("SAVE", 5, 0, 70, 100,
        toHtml(data.getMiscText("SAVE")).toUpperCase(), this, this, true);
    fActionButtonList.add(fSave);
    add(fSave);

    fLoad = new ActionButton("LOAD", 75, 0, 120, 100,
        toHtml(data.getMiscText("LOAD")).toUpperCase(), this, this, true);
    fActionButtonList.add(fLoad);
    add(fLoad);

    fQuit = new ActionButton("QUIT", 195, 0, 85, 100,
        toHtml(data.getMiscText("QUIT")).toUpperCase(), this, this, true);
    fActionButtonList.add(fQuit);
    add(fQuit);

    // The command is "OPTIONS" while the label uses the DISPLAY text; optionPerformed receives the
    // command.
    fDisplay = new ActionButton("OPTIONS", 280, 0, 75, 100,
        toHtml(data.getMiscText("DISPLAY")).toUpperCase(), this, this, true);
    fActionButtonList.add(fDisplay);
    add(fDisplay);

    fAbout = new ActionButton("ABOUT", 355, 0, 80, 100,
        toHtml(data.getMiscText("ABOUT")).toUpperCase(), this, this, true);
    fActionButtonList.add(fAbout);
    add(fAbout);

    setActionButtonList(fActionButtonList);
  }

  /**
   * Every button passes its command to the game frame and then closes this menu.
   */
  @Override
  public void actionPerformed(String action)
  {
    fGameFrame.optionPerformed(action);
    setHidden(true);
  }

  /**
   * Re-reads the labels using the same text keys as the constructor; a key changed in one place
   * must also be changed in the other.
   */
  @Override
  public void resetStrings()
  {
    InterfaceData data = InterfaceData.getInstance();

    fSave.setTitle1(toHtml(data.getMiscText("SAVE")).toUpperCase());
    fLoad.setTitle1(toHtml(data.getMiscText("LOAD")).toUpperCase());
    fQuit.setTitle1(toHtml(data.getMiscText("QUIT")).toUpperCase());
    fDisplay.setTitle1(toHtml(data.getMiscText("DISPLAY")).toUpperCase());
    fAbout.setTitle1(toHtml(data.getMiscText("ABOUT")).toUpperCase());
  }

  /**
   * These fields are declared after the constructor but are initialised right after super()
   * returns and before the constructor body runs, so fActionButtonList already exists when the
   * buttons are added.
   */
  private ArrayList<ActionButton> fActionButtonList = new ArrayList<ActionButton>();
  private ActionButton fSave = null;
  private ActionButton fLoad = null;
  private ActionButton fQuit = null;
  private ActionButton fDisplay = null;
  private ActionButton fAbout = null;
}
