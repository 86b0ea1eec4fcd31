/*
 * Builds a horizontal menu whose buttons depend on the role string: seven buttons when it equals
 * "Israeli Prime Minister", otherwise six construction buttons. Each button is placed from a start
 * x and a width taken from consecutive position constants. Each button is stored in the inherited
 * button list and added as a child before the list is handed to the superclass. A click on a
 * shown, active panel tags the log action type, hides the panel and sends the button's name to the
 * game frame as a command.
 */
package impact.peacemaker.gui;

import impact.peacemaker.common.ActionConst;
import impact.peacemaker.common.Log;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseEvent;

public class ConstructionPanel extends HorizontalMenuPanel {

  /* INSTANCE VARIABLES */
  private static final long serialVersionUID = -4651060492460548256L;
  /**
   * Passed to every ActionButton this panel creates.
   */
  private final boolean autosize = true;

  private String fRoleType = null;
  private GameFrame fGameFrame = null;

  // x positions start for all buttons in the Israeli build panel
  private static final int I_BUTTON_1 = 0;
  /**
   * Each button's width is the next constant minus its own, so these must stay ascending; for
   * example, button 2 spans 172 - 102 = 70 pixels.
   */
  private static final int I_BUTTON_2 = 102;
  private static final int I_BUTTON_3 = 172;
  private static final int I_BUTTON_4 = 268;
  private static final int I_BUTTON_5 = 348;
  private static final int I_BUTTON_6 = 421;
  private static final int I_BUTTON_7 = 498;

  // x positions start for all buttons in the other build panel
  private static final int P_BUTTON_1 = 0;
  /**
   * Same scheme as above: button 2 here is 166 - 88 = 78 pixels wide.
   */
  private static final int P_BUTTON_2 = 88;
  private static final int P_BUTTON_3 = 166;
  private static final int P_BUTTON_4 = 233;
  private static final int P_BUTTON_5 = 333;
  private static final int P_BUTTON_6 = 420;


  /* CONSTRUCTORS */
  /** constructor */
  public ConstructionPanel(String name, Image image, int panelX, int panelY,
    int title1X, int title1Y, int title2X,
    int title2Y, String title1, String title2, int startX, int startY,
    int endX, int endY, int speed, GameFrame gameFrame, String roleType) {

    // call super
    super(name, image, Integer.MAX_VALUE, panelY, title1X,
      title1Y, title2X, title2Y, title1, title2,
      startX, startY, endX, endY, speed, gameFrame);

    fAutoAdjustResolution = true;
    setTitleFont(new Font(Font.DIALOG, Font.BOLD, 12));
    // With no layout manager, the x, y, width and height given to each ActionButton alone decide
    // where it appears.
    setLayout(null);
    setLocation(startX, startY);

    // save instance variables
    fRoleType = roleType;
    fGameFrame = gameFrame;


    // initialize the action button list
    ActionConst actionConst = ActionConst.getInstance();
    // A null role throws NullPointerException here; any other string, including a different
    // spelling of this one, gets the second button set.
    if (fRoleType.equals("Israeli Prime Minister")) {
      // ISRAEL MANAGE SETTLEMENTS
      ActionButton newAction = new ActionButton("ISRAEL MANAGE SETTLEMENTS",
          I_BUTTON_1, 0, I_BUTTON_2 - I_BUTTON_1, 100,
          actionConst.getTitle("ISRAEL MANAGE SETTLEMENTS"), this, this, autosize);
      // The list is what click lookup and resetStrings walk, while add() makes the button visible,
      // so every button needs both calls.
      fActionButtonList.add(newAction);
      add(newAction);


      // ISRAEL DOMESTIC INITIATIVES
      newAction = new ActionButton("ISRAEL DOMESTIC INITIATIVES",
        I_BUTTON_2, 0, I_BUTTON_3 - I_BUTTON_2, 100,
        actionConst.getTitle("ISRAEL DOMESTIC INITIATIVES"), this, this, autosize);
      fActionButtonList.add(newAction);
      add(newAction);

      // ISRAEL MEDICAL AID
      newAction = new ActionButton("ISRAEL MEDICAL AID",
        I_BUTTON_3, 0, I_BUTTON_4 - I_BUTTON_3, 100,
        actionConst.getTitle("ISRAEL MEDICAL AID"), this, this, autosize);
      fActionButtonList.add(newAction);
      add(newAction);

      // ISRAEL EDUCATION AID
      newAction = new ActionButton("ISRAEL EDUCATION AID",
        I_BUTTON_4, 0, I_BUTTON_5 - I_BUTTON_4, 100,
        actionConst.getTitle("ISRAEL EDUCATION AID"), this, this, autosize);
      fActionButtonList.add(newAction);
      add(newAction);

      // ISRAEL RECONSTRUCTION AID
      newAction = new ActionButton("ISRAEL RECONSTRUCTION AID",
        I_BUTTON_5, 0, I_BUTTON_6 - I_BUTTON_5, 100,
        actionConst.getTitle("ISRAEL RECONSTRUCTION AID"), this, this, autosize);
      fActionButtonList.add(newAction);
      add(newAction);

      // ISRAEL MANAGE SECURITY WALL
      newAction = new ActionButton("ISRAEL MANAGE SECURITY WALL",
        I_BUTTON_6, 0, I_BUTTON_7 - I_BUTTON_6, 100,
        actionConst.getTitle("ISRAEL MANAGE SECURITY WALL"), this, this, autosize);
      fActionButtonList.add(newAction);
      add(newAction);

      // ISRAEL REFUGEE AFFAIRS
      newAction = new ActionButton("ISRAEL REFUGEE AFFAIRS",
        I_BUTTON_7, 0, 100, 100,
        actionConst.getTitle("ISRAEL REFUGEE AFFAIRS"), this, this, autosize);
      fActionButtonList.add(newAction);
      add(newAction);
    } else {
      // CIVILIAN CONSTRUCTION
      ActionButton newAction = new ActionButton("CIVILIAN CONSTRUCTION",
        P_BUTTON_1, 0, P_BUTTON_2 - P_BUTTON_1, 100,
        actionConst.getTitle("CIVILIAN CONSTRUCTION"), this, this, autosize);
      fActionButtonList.add(newAction);
      add(newAction);

      // TRANSPORTATION CONSTRUCTION
      newAction = new ActionButton("TRANSPORTATION CONSTRUCTION",
        P_BUTTON_2, 0, P_BUTTON_3 - P_BUTTON_2,	100,
        actionConst.getTitle("TRANSPORTATION CONSTRUCTION"), this, this, autosize);
      fActionButtonList.add(newAction);
      add(newAction);

      // NATURAL RESOURCES CONSTRUCTION
      newAction = new ActionButton("NATURAL RESOURCE CONSTRUCTION",
        P_BUTTON_3, 0, P_BUTTON_4 - P_BUTTON_3,	100,
        actionConst.getTitle("NATURAL RESOURCE CONSTRUCTION"), this, this, autosize);
      fActionButtonList.add(newAction);
      add(newAction);

      // SOCIAL SERVICES CONSTRUCTION
      newAction = new ActionButton("SOCIAL SERVICES CONSTRUCTION",
        P_BUTTON_4, 0, P_BUTTON_5 - P_BUTTON_4, 100,
        actionConst.getTitle("SOCIAL SERVICES CONSTRUCTION"), this, this, autosize);
      fActionButtonList.add(newAction);
      add(newAction);

      // GOVERNMENT CONSTRUCTION
      newAction = new ActionButton("GOVERNMENTAL CONSTRUCTION",
        P_BUTTON_5, 0, P_BUTTON_6 - P_BUTTON_5, 100,
        actionConst.getTitle("GOVERNMENTAL CONSTRUCTION"), this, this, autosize);
      fActionButtonList.add(newAction);
      add(newAction);

      // TOURISM
      newAction = new ActionButton("TOURISM",
        P_BUTTON_6, 0, 100, 100,
        actionConst.getTitle("TOURISM"), this, this, autosize);
      fActionButtonList.add(newAction);
      add(newAction);
    }

    // initialize the horizontal menu scroll panel
    setActionButtonList(fActionButtonList);

  }


  /* METHODS */
  /** handles the mouse clicked event */
  @Override
  public void mouseClicked(MouseEvent e) {

    // Hidden or inactive panels swallow clicks without logging anything.
    if(isHidden()) {
      return;
    }

    if(!isActive()) {
      return;
    }

    // Set before the button lookup, so a click that misses every button still changes the logged
    // action type.
    Log.CURRENT_LOG.setActionType("Construction");

    // find the clicked button
    ActionButton actionButton = findActionButton(e);
    if(null == actionButton) {
      return;
    }

    // The panel hides itself before the game frame handles the command.
    setHidden(true);

    // "CIVILIAN CONSTRUCTION"
    String commandStr = actionButton.getName();
    // The command is the button's name, for example "CIVILIAN CONSTRUCTION" on the non-Israeli
    // panel.
    fGameFrame.actionPerformed(commandStr);

  }


  @Override
  public void actionPerformed(String commandStr) {

    // Commands arriving by this path are tagged the same way as clicks before the superclass
    // handles them.
    Log.CURRENT_LOG.setActionType("Construction");

    super.actionPerformed(commandStr);

  }


  @Override
  public void resetStrings() {

    InterfaceData interfaceData = InterfaceData.getInstance();
    for(ActionButton currButton : fActionButtonList) {
      // Titles set at construction come from ActionConst, but here they are replaced by
      // InterfaceData text keyed by the same button name.
      String translatedTitle = interfaceData.getMiscText(currButton.getName());
      currButton.setTitle1(translatedTitle);
    }
  }

}
