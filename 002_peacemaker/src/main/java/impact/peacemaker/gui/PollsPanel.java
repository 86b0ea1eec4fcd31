package impact.peacemaker.gui;

import impact.peacemaker.common.Log;
import impact.peacemaker.resources.data.XmlBook;

import java.awt.Font;
import java.awt.Image;

/**
 * This panel shows the various public opinion polls issues that the player
 * (Israeli or Palestinian role) can monitor in his or her interface. The issues
 * for the Israelis are: Security, Suppression, Leadership, Sympathy and
 * Palestinian Cooperation. The issues for the Palestinians are: Economy, Gov
 * Authority, Independence, Pal Leadership, Tolerance and Israeli Cooperation.
 * Each issue also has a thermometer-like slider whose previous values are
 * shown when the issue is opened.
 */
public class PollsPanel extends ThermometerPanel implements ActionComponent {
    private static final long serialVersionUID = 3550309932295765472L;

    public static String I_SECURITY = "security";

    public static String I_SUPPRESSION = "suppression";

    public static String I_LEADERSHIP = "leadership";

    public static String I_SYMPATHY = "sympathy";

    public static String I_PAL_COOP = "palestinian cooperation";

    public static String P_ECONOMY = "economy";

    public static String P_GOV_AUTH = "government authority";

    public static String P_INDEP = "independence";

    public static String P_LEADERSHIP = "leadership";

    public static String P_TOLERANCE = "tolerance";

    public static String P_ISRAEL_COOP = "israeli cooperation";

    public static final int SLIDER_POS_1_I = 148;

    public static final int SLIDER_POS_2_I = 241;

    public static final int SLIDER_POS_3_I = 331;

    public static final int SLIDER_POS_4_I = 420;

    public static final int SLIDER_POS_5_I = 513;

    public static final int SLIDER_POS_6_I = 600;

    public static final int SLIDER_POS_1_P = 146;

    public static final int SLIDER_POS_2_P = 241;

    public static final int SLIDER_POS_3_P = 331;

    public static final int SLIDER_POS_4_P = 420;

    public static final int SLIDER_POS_5_P = 513;

    public static final int SLIDER_POS_6_P = 602;

    public static final int SLIDER_Y = 70;

    public static final int TITLE_X = 400;

    public static final int TITLE_Y = 7;

    public static final int TITLE_WIDTH = 380;

    public static final int TITLE_HEIGHT = 25;

    private boolean fNoAction = false;

    private GameFrame fGameFrame = null;

    private TabManager fTabManager;

    private ActionButton fTabButton = null;

    private boolean fButtonsInteractive = true;

    public PollsPanel(GameFrame gameFrame, TabManager tabManager, String name,
                       Image pollsImage, int endX, int endY, String currentRole) {
        super(gameFrame, name, pollsImage, endX, Integer.MAX_VALUE - 3,
                endX, endY, 200, 13,
                0, 0, InterfaceData.getInstance().getBookText(currentRole), "");

        setTitleFont(new Font("Dialog", Font.BOLD, 12));
        fTabManager = tabManager;

        TIME_OUT = 700;

        fGameFrame = gameFrame;

        setLayout(null);
        InterfaceData interfaceData = InterfaceData.getInstance();

        String actionCommand = "GROUPS AND LEADERS";

        fTabButton = new ActionButton(actionCommand, 0, 0, 390, 50,
                InterfaceData.getInstance().getBookText(currentRole), this, this,
                false);
        fActionButtonList.add(fTabButton);
        add(fTabButton);

        fTitleLabel1.setLocation(TITLE_X, TITLE_Y + 0);
        fTitleLabel1.setSize(TITLE_WIDTH, TITLE_HEIGHT);

        Image img = null;
        Image rollOverImg = null;

        ActionButton actionButton;

        XmlBook bookData = null;

        this.setBack();

        /**
         * Add all of the buttons and sliders to the PollsPanel for both the
         * Israeli Prime Minister and the Palestinian President
         */
        if (currentRole.equals("Israeli Prime Minister")) {
            bookData = interfaceData.getBookInfoById(I_SECURITY, currentRole);
            actionButton = new ActionButton(bookData.getID(), 78, 51, 60, 60,
                    bookData.getToolTitle(), this, this);
            fActionButtonList.add(actionButton);
            actionButton.setRollover(ResourceDB
                    .loadImage("impact/peacemaker/resources/images/Interface_Israeli/Book/I_01_padlock.gif"));
            add(actionButton);

            ThermometerPanel.Slider slider = new Slider(I_SECURITY,
                    SLIDER_POS_1_I, SLIDER_Y);
            add(slider);
            fVarToSlider.put(I_SECURITY, slider);

            bookData = interfaceData.getBookInfoById(I_SUPPRESSION, currentRole);
            actionButton = new ActionButton(bookData.getID(), 172, 51, 60, 60,
                    bookData.getToolTitle(), this, this);
            actionButton.setRollover(ResourceDB
                    .loadImage("impact/peacemaker/resources/images/Interface_Israeli/Book/I_02_billyclub.gif"));
            fActionButtonList.add(actionButton);
            add(actionButton);

            slider = new Slider(I_SUPPRESSION, SLIDER_POS_2_I, SLIDER_Y);
            add(slider);
            fVarToSlider.put(I_SUPPRESSION, slider);

            bookData = interfaceData.getBookInfoById(I_LEADERSHIP, currentRole);
            actionButton = new ActionButton(bookData.getID(), 262, 51, 60, 60,
                    bookData.getToolTitle(), this, this);
            actionButton.setRollover(ResourceDB
                    .loadImage("impact/peacemaker/resources/images/Interface_Israeli/Book/I_03_chair.gif"));
            fActionButtonList.add(actionButton);
            add(actionButton);

            slider = new Slider(I_LEADERSHIP, SLIDER_POS_3_I, SLIDER_Y);
            add(slider);
            fVarToSlider.put(I_LEADERSHIP, slider);

            bookData = interfaceData.getBookInfoById(I_SYMPATHY, currentRole);
            actionButton = new ActionButton(bookData.getID(), 352, 51, 60, 60,
                    bookData.getToolTitle(), this, this);
            actionButton.setRollover(ResourceDB
                    .loadImage("impact/peacemaker/resources/images/Interface_Israeli/Book/I_04_peacesign.gif"));
            fActionButtonList.add(actionButton);
            add(actionButton);

            slider = new Slider(I_SYMPATHY, SLIDER_POS_4_I, SLIDER_Y);
            add(slider);
            fVarToSlider.put(I_SYMPATHY, slider);

            bookData = interfaceData.getBookInfoById(I_PAL_COOP, currentRole);
            actionButton = new ActionButton(bookData.getID(), 445, 51, 60, 60,
                    bookData.getToolTitle(), this, this);
            actionButton.setRollover(ResourceDB
                    .loadImage("impact/peacemaker/resources/images/Interface_Israeli/Book/I_05_hands.gif"));
            fActionButtonList.add(actionButton);
            add(actionButton);

            slider = new Slider(I_PAL_COOP, SLIDER_POS_5_I, SLIDER_Y);
            add(slider);
            fVarToSlider.put(I_PAL_COOP, slider);
        } else {
            bookData = interfaceData.getBookInfoById(P_ECONOMY, currentRole);
            actionButton = new ActionButton(bookData.getID(), 78, 51, 60, 60,
                    bookData.getToolTitle(), this, this);
            actionButton.setRollover(ResourceDB
                    .loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Book/P_01_palEcon.gif"));
            fActionButtonList.add(actionButton);
            add(actionButton);

            ThermometerPanel.Slider slider = new Slider(P_ECONOMY,
                    SLIDER_POS_1_P, SLIDER_Y);
            add(slider);
            fVarToSlider.put(P_ECONOMY, slider);

            bookData = interfaceData.getBookInfoById(P_GOV_AUTH, currentRole);
            actionButton = new ActionButton(bookData.getID(), 172, 51, 60, 60,
                    bookData.getToolTitle(), this, this);
            actionButton.setRollover(ResourceDB
                    .loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Book/P_02_palLogo.gif"));
            fActionButtonList.add(actionButton);
            add(actionButton);

            slider = new Slider(P_GOV_AUTH, SLIDER_POS_2_P, SLIDER_Y);
            add(slider);
            fVarToSlider.put(P_GOV_AUTH, slider);

            bookData = interfaceData.getBookInfoById(P_INDEP, currentRole);
            actionButton = new ActionButton(bookData.getID(), 262, 51, 60, 60,
                    bookData.getToolTitle(), this, this);
            actionButton.setRollover(ResourceDB
                    .loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Book/P_03_palState.gif"));
            fActionButtonList.add(actionButton);
            add(actionButton);

            slider = new Slider(P_INDEP, SLIDER_POS_3_P, SLIDER_Y);
            add(slider);
            fVarToSlider.put(P_INDEP, slider);

            bookData = interfaceData.getBookInfoById(P_LEADERSHIP, currentRole);
            actionButton = new ActionButton(bookData.getID(), 352, 51, 60, 60,
                    bookData.getToolTitle(), this, this);
            actionButton.setRollover(ResourceDB
                    .loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Book/P_04_chair.gif"));
            fActionButtonList.add(actionButton);
            add(actionButton);

            slider = new Slider(P_LEADERSHIP, SLIDER_POS_4_P, SLIDER_Y);
            add(slider);
            fVarToSlider.put(P_LEADERSHIP, slider);

            bookData = interfaceData.getBookInfoById(P_TOLERANCE, currentRole);
            actionButton = new ActionButton(bookData.getID(), 445, 51, 60, 60,
                    bookData.getToolTitle(), this, this);
            actionButton.setRollover(ResourceDB
                    .loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Book/P_05_peacesign.gif"));
            fActionButtonList.add(actionButton);
            add(actionButton);

            slider = new Slider(P_TOLERANCE, SLIDER_POS_5_P, SLIDER_Y);
            add(slider);
            fVarToSlider.put(P_TOLERANCE, slider);

            bookData = interfaceData.getBookInfoById(P_ISRAEL_COOP, currentRole);
            actionButton = new ActionButton(bookData.getID(), 535, 51, 60, 60,
                    bookData.getToolTitle(), this, this);
            actionButton.setRollover(ResourceDB
                    .loadImage("impact/peacemaker/resources/images/Interface_Palestinian/Book/P_06_hands.gif"));
            fActionButtonList.add(actionButton);
            add(actionButton);

            slider = new Slider(P_ISRAEL_COOP, SLIDER_POS_6_P, SLIDER_Y);
            add(slider);
            fVarToSlider.put(P_ISRAEL_COOP, slider);
        }
        setActionButtonList(fActionButtonList);
    }

    @Override
    public void postActionOut() {
        fTabButton.setActive(true);
    }

    @Override
    public void postActionIn() {
        if (!fNoAction) {
            fTabManager.showActiveTab();
            fNoAction = true;
            setBack();
            playAnimY(true);
        }
    }

    /**
     * Sets whether or not all the buttons should be interactive.
     */
    public void setButtonsInteractive(boolean value) {
        fButtonsInteractive = value;
        super.setInteractive(value);
        fTabButton.setActive(true);
    }

    /**
     * Handles all events generated from the buttons. The "Groups and Leaders"
     * button switches to that tab, otherwise a BookDialogPanel will appear with
     * the previous poll values.
     */
    public void actionPerformed(String e) {
        if ("GROUPS AND LEADERS".equals(e)) {
            fTabManager.switchToTab("GROUPS AND LEADERS");
            fNoAction = false;
            playAnimY(false);

        } else {
            BookDialogPanel bookDialog = new BookDialogPanel(e,
                    fGameFrame.getResources().actorsDialog, Integer.MIN_VALUE,
                    Integer.MIN_VALUE, 0, 10, 0, 25, "", "", fGameFrame);

            Slider slider = fVarToSlider.get(e);
            if (slider == null) {
                System.err.println("Slider for variable: " + e + " not found");
            } else {
                bookDialog.setValues(slider.getPreviousPoints());
            }

            fGameFrame.showDialog(bookDialog);

            Log.CURRENT_LOG.writePollsViewed(e);
        }
    }

    public void actionEntered(ActionButton ab) {
    }

    /**
     * Plays the vertical slide animation of the panel.
     */
    @Override
    public void playAnimY(boolean value) {
        super.playAnimY(value);
    }

    /**
     * Sets the buttons to be active or not active (enabled or disabled), unless
     * the buttons have been made non-interactive.
     */
    @Override
    public void setActive(boolean value) {
        if (fButtonsInteractive) {
            super.setActive(value);
            fTabButton.setActive(value);
        }
    }

    /**
     * Sets whether the panel is interactive, unless the buttons have been made
     * non-interactive.
     * 
     * @param value
     *            Whether or not the panel is enabled.
     */
    @Override
    public void setInteractive(boolean value) {
        if (fButtonsInteractive) {
            super.setInteractive(value);
        }
    }

    /**
     * Draws the Polls Panel front and back images.
     */
    @Override
    public void setBack() {
        setPanelImage(fGameFrame.getResources().pollsImageBack);
        repaint();
    }

    @Override
    public void setFront() {
        setPanelImage(fGameFrame.getResources().pollsImage);
        repaint();
    }
}
