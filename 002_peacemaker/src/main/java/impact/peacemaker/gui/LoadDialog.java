package impact.peacemaker.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Image;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This dialog is used for loading and deleting saved games. It lists the
 * saved games and shows the name of the selected one.
 * 
 */
public class LoadDialog extends DialogPanel implements ActionComponent {

    private static final long  serialVersionUID    = 5826877413119480563L;

    /** Title font constant */
    private static Font        TITLE_FONT          = null;

    /** Option font constant */
    private static Font        OPTION_FONT         = null;

    /** Close button size */
    private static final int   CLOSE_LABEL_X       = 391;
    private static final int   CLOSE_LABEL_Y       = 342;
    private static final int   CLOSE_LABEL_WIDTH   = 83;
    private static final int   CLOSE_LABEL_HEIGHT  = 20;

    /** Ok button size */
    private static final int   OK_LABEL_X          = 220;
    private static final int   OK_LABEL_Y          = 342;
    private static final int   OK_LABEL_WIDTH      = 171;
    private static final int   OK_LABEL_HEIGHT     = 20;

    /** Delete button size */
    private static final int   DELETE_LABEL_X      = 10;
    private static final int   DELETE_LABEL_Y      = 342;
    private static final int   DELETE_LABEL_WIDTH  = 90;
    private static final int   DELETE_LABEL_HEIGHT = 20;

    /** Text field size */
    private static final int   FIELD_X             = 102;
    private static final int   FIELD_Y             = 318;
    private static final int   FIELD_WIDTH         = 372;
    private static final int   FIELD_HEIGHT        = 21;

    /** Selection window size */
    private static final int   BOX_X               = 30;
    private static final int   BOX_Y               = 30;
    private static final int   BOX_WIDTH           = 430;
    private static final int   BOX_HEIGHT          = 260;

    /** File label position */
    private static final int   FILE_X              = 28;
    private static final int   FILE_Y              = 318;
    private static final int   FILE_WIDTH          = 82;
    private static final int   FILE_HEIGHT         = 20;

    /** A list to hold all the saved games */
    private JList              fList               = null;

    /** The name of the selected game */
    private JTextField         fText               = null;

    /**
     * The labeled buttons for the load menu. This is a combination of an
     * ActionButton and the JLabel.
     */
    private LabeledActionButton fCloseLabel;
    private LabeledActionButton fLoadLabel;
    private LabeledActionButton fDeleteLabel;

    /** The label in front of the selected file name */
    private JLabel             fFileLabel;

    /**
     * Constructor
     * 
     * @param id
     *            id of the dialog
     * @param gameFrame
     *            root frame
     */
    public LoadDialog(String id, Image fullPage, int x, int y,
            int titleX, int titleY, int subTitleX, int subTitleY, String title,
            String subTitle, GameFrame gameFrame) {

        super(id, fullPage, x, y, x, y,
                titleX, titleY, subTitleX, subTitleY, title, subTitle, gameFrame);

        // Do the default setting for font, color, etc.
        TITLE_FONT  = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 12.0f);
        OPTION_FONT = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 12.0f);
        // BUTTON_FONT comes from the superclass. All three fonts must be set before init(), which
        // reads them. TITLE_FONT and OPTION_FONT are static, so each new LoadDialog replaces them
        // for every instance.
        BUTTON_FONT  = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 16.0f);

        // initialize the dialog components
        init();

    }

    /**
     * This initializes the dialog box. It creates everything in it and offers
     * the user the option to load a game if one is highlighted in the box.
     */
    private void init() {

        // checking the language direction
        ComponentOrientation lang = InterfaceData
                .getLanguageOrientation(UserConfigSettings.getInstance()
                        .getLang());

        // Create the list with its cell renderer
        fList = new JList(new DefaultListModel());
        fList.setCellRenderer(new LoadGameListRenderer());

        // The model is where all the information is actually stored for the
        // saved games
        DefaultListModel model = (DefaultListModel) fList.getModel();
        String[] files = this.fGameFrame.getSavedFiles();

        // Add all the filenames of the saved games into the model
        for(String cur : files) {
            // Inserting each name at index 0 reverses the order from getSavedFiles(). For example,
            // files {"a", "b", "c"} are listed as c, b, a. An empty array leaves the list empty,
            // and a null array throws NullPointerException in the loop. The same rebuild is
            // repeated in setHidden and after a delete, so the three should stay in step.
            model.add(0, cur);
        }

        // Create the scroll pane and set its look
        JScrollPane sp = new JScrollPane(fList);
        sp.setBorder(null);
        sp.setLocation(BOX_X, BOX_Y);
        sp.setSize(BOX_WIDTH, BOX_HEIGHT);
        sp.setOpaque(false);
        // The scroll pane, its viewport and the list are each made transparent. If any one were
        // left opaque, it would paint its own background over the dialog image.
        sp.getViewport().setOpaque(false);
        fList.setOpaque(false);

        this.add(sp);

        // Create the text box that will hold the selected game name
        fText = new JTextField("");

        fText.setColumns(150);
        fText.setLocation(FIELD_X, FIELD_Y);
        fText.setSize(FIELD_WIDTH, FIELD_HEIGHT);
        fText.setOpaque(false);
        fText.setBorder(null);
        // fText is read-only; only GameSelector and setHidden write to it.
        fText.setEditable(false);

        this.add(fText);

        // The set the listener for the list itself
        fList.addListSelectionListener(new GameSelector());

        // create the action button for the close button
        ActionButton fCloseButton = new ActionButton("Close", CLOSE_LABEL_X,
                CLOSE_LABEL_Y, CLOSE_LABEL_WIDTH, CLOSE_LABEL_HEIGHT, this,
                false);

        // create the labeled button for the close button
        fCloseLabel = new LabeledActionButton(toHtml(InterfaceData
                .getInstance().getCloseString().toUpperCase()), fCloseButton);
        fCloseLabel.setHAlignment(SwingConstants.RIGHT);
        fCloseLabel.setVAlignment(SwingConstants.CENTER);
        fCloseLabel.setLabelFont(BUTTON_FONT);
        fCloseLabel.setLabelColor(new Color(80, 80, 80));
        fCloseLabel.setIcon(fGameFrame.getResources().buttonXSmall);
        fCloseLabel.setComponentOrientation(lang);

        // add the button to the dialog
        this.add(fCloseLabel);

        // create the action button for the load button
        ActionButton fLoadButton = new ActionButton("Load", OK_LABEL_X,
                OK_LABEL_Y, OK_LABEL_WIDTH, OK_LABEL_HEIGHT, this, false);
        fActionButtonList.add(fLoadButton);

        // create the labeled button for the load button
        fLoadLabel = new LabeledActionButton(toHtml(InterfaceData.getInstance()
                .getMiscText("LOAD").toUpperCase()), fLoadButton);
        fLoadLabel.setHAlignment(SwingConstants.RIGHT);
        fLoadLabel.setVAlignment(SwingConstants.CENTER);
        fLoadLabel.setLabelFont(BUTTON_FONT);
        fLoadLabel.setLabelColor(new Color(80, 80, 80));
        fLoadLabel.setIcon(fGameFrame.getResources().buttonCheckSmall);
        fLoadLabel.setComponentOrientation(lang);

        // add the button to the dialog
        this.add(fLoadLabel);

        // create the action button for the delete button
        ActionButton fDeleteButton = new ActionButton("Delete", DELETE_LABEL_X,
                DELETE_LABEL_Y, DELETE_LABEL_WIDTH, DELETE_LABEL_HEIGHT, this,
                false);

        fActionButtonList.add(fDeleteButton);

        this.add(fDeleteButton);

        // create the labeled button for the delete button
        fDeleteLabel = new LabeledActionButton(toHtml(InterfaceData
                .getInstance().getMiscText("DELETE").toUpperCase()),
                        fDeleteButton);
        fDeleteLabel.setHAlignment(SwingConstants.RIGHT);
        fDeleteLabel.setVAlignment(SwingConstants.CENTER);
        fDeleteLabel.setLabelFont(BUTTON_FONT);
        fDeleteLabel.setLabelColor(new Color(80, 80, 80));
        fDeleteLabel.setComponentOrientation(lang);
        fDeleteLabel.setIcon(fGameFrame.getResources().buttonXSmall);

        // add the button to the dialog box
        this.add(fDeleteLabel);

        // create the file label
        fFileLabel = new JLabel(toHtml(InterfaceData.getInstance()
                .getMiscText("FILE")).toUpperCase());
        fFileLabel.setLocation(FILE_X, FILE_Y);
        fFileLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fFileLabel.setSize(FILE_WIDTH, FILE_HEIGHT);
        fFileLabel.setFont(TITLE_FONT);
        fFileLabel.setForeground(new Color(80, 80, 80));
        fFileLabel.setComponentOrientation(lang);

        // add the file label to the dialog
        this.add(fFileLabel);

    }

    public void actionEntered(ActionButton ab) {
        /* nothing */
    }

    public void actionPerformed(String buttonSource) {

        /* Close was clicked */
        if("Close".equals(buttonSource)) {
            cancelButtonClicked();
        } else if("Load".equals(buttonSource)) {

            Runnable doTheLoad = new Runnable() {

                public void run() {

                    // The load runs on a new thread. It first hides the dialog through
                    // cancelButtonClicked, then passes fText's text to loadGame. That text is read
                    // when the thread runs, not when Load was clicked.
                    Thread th = new Thread() {
                        public void run() {
                            cancelButtonClicked();
                            fGameFrame.loadGame(fText.getText());
                        }
                    };

                    th.start();
                }
            };

            // With no game selected the text is "", and Load does nothing.
            if(!fText.getText().equals("")) {

                /*
                 * We don't need to warn the user if progress is not going to
                 * be discarded.
                 */
                if(fGameFrame.getGameState() != GameFrame.GameState.START_SCREEN
                        && fGameFrame.fEngine.isSaveDirty()) {

                    // The warning appears only outside the start screen and only when the engine
                    // reports unsaved progress.
                    InterfaceData data = InterfaceData.getInstance();

                    WarningDialog wd = new WarningDialog("load",
                            Integer.MIN_VALUE, Integer.MIN_VALUE, fGameFrame);

                    wd.setTitle(data.getMiscText("WARNING"));
                    wd.setWarning(data.getMiscText("ARE_YOU_SURE_YOU_WANT_TO_LOAD")
                            + " "
                            + data.getMiscText("PROGRESS_WILL_BE_LOST"));

                    // YES runs doTheLoad. NO carries no action and only closes the warning.
                    wd.setOption2("YES", doTheLoad, fGameFrame.getResources().buttonCheck, true);
                    wd.setOption3("NO", null, fGameFrame.getResources().buttonX, true);

                    fGameFrame.showWarningDialog(wd);

                } else {
                    // On the start screen, or with nothing unsaved, the load starts without a
                    // prompt.
                    doTheLoad.run();
                }
            }
        } else if("Delete".equals(buttonSource)) {
            // Delete needs a selected name that still exists as a saved file. Otherwise it returns
            // without a prompt.
            if(fText.getText().equals(""))
                return;

            /* check if selected filename exists and return if not */
            if(!fGameFrame.savedFileExsits(fText.getText())) {
                return;
            }

            Runnable doTheDelete = new Runnable() {

                public void run() {

                    // The name to delete is the list selection at the time YES is chosen, while
                    // the checks above used fText. Both hold the same name when GameSelector has
                    // copied the selection into fText. The list is then rebuilt in the same
                    // reversed order.
                    String delete = (String) (fList.getSelectedValue());
                    fGameFrame.deleteSaveGame(delete);
                    DefaultListModel model = (DefaultListModel) (fList.getModel());
                    model.removeAllElements();

                    String[] files = fGameFrame.getSavedFiles();
                    for(String cur : files) {
                        model.add(0, cur);
                    }

                }

            };

            InterfaceData data = InterfaceData.getInstance();

            WarningDialog wd = new WarningDialog("delete", Integer.MIN_VALUE,
                    Integer.MIN_VALUE, fGameFrame);

            wd.setTitle(data.getMiscText("WARNING"));
            // The prompt names the selected list value, the same value doTheDelete will delete.
            wd.setWarning(data.getMiscText("DELETE_SAVED_GAME") + " "
                    + fList.getSelectedValue());

            wd.setOption2("YES", doTheDelete, fGameFrame.getResources().buttonCheck, true);
            wd.setOption3("NO", null, fGameFrame.getResources().buttonX, true);

            fGameFrame.showWarningDialog(wd);

        }
    }

    public void cancelButtonClicked() {

        // This is called both by Close and by the load thread. Hiding, reactivating the frame and
        // the repaint all go through GuiThreader rather than running directly on the caller's
        // thread.
        new GuiThreader() {

            @Override
            public void guiAction() {

                setHidden(true);
                fGameFrame.setAllActive();
                fGameFrame.repaint();
            }

        }.start();
    }

    /** Update the game list when showing the load dialog */
    public void setHidden(boolean isHidden) {
        // Showing the dialog rebuilds the list from getSavedFiles() and clears fText, so Load and
        // Delete stay inert until a new pick. The refresh comes before super.setHidden, so the
        // list is current when the dialog appears. Hiding only passes through.
        if(isHidden == false) {
            DefaultListModel model = (DefaultListModel) fList.getModel();
            model.removeAllElements();

            String[] files = fGameFrame.getSavedFiles();
            for(String cur : files) {
                model.add(0, cur);
            }
            this.fText.setText("");
        }

        super.setHidden(isHidden);
    }

    /**
     * This class decides on what happens when a game is selected in the JList.
     */
    private class GameSelector implements ListSelectionListener {

        /**
         * This puts the name of the selected game into the text field.
         * 
         * @param event
         *            the event that happened
         */
        public void valueChanged(ListSelectionEvent event) {

            // When the selection is cleared the value is null. JTextField.setText(null) just
            // deletes the old text, so fText goes blank.
            String text = (String) fList.getSelectedValue();
            fText.setText(text);
        }
    }

    /**
     * This class is how each game entry looks in the load game dialog list
     */
    private class LoadGameListRenderer extends DefaultListCellRenderer {

        private static final long serialVersionUID = 8006531936006640647L;

        /**
         * This method sets how each game entry in the list looks; the entries
         * are drawn without a background.
         */
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus) {

            super.getListCellRendererComponent(list, value, index, isSelected,
                    cellHasFocus);
            // Super sets the selection colours, but with opaque off the background is never
            // painted. A selected row is marked only by the foreground colour super chose. The
            // same component is returned for every row.
            this.setOpaque(false);

            return this;
        }

    }

    /**
     * The orientation is refreshed for the three buttons only, while the texts of all four labels
     * are rebuilt. fFileLabel keeps the orientation it was built with.
     */
    public void resetStrings() {

        ComponentOrientation lang = InterfaceData
                .getLanguageOrientation(UserConfigSettings.getInstance()
                        .getLang());

        InterfaceData data = InterfaceData.getInstance();

        fCloseLabel.setComponentOrientation(lang);
        fLoadLabel.setComponentOrientation(lang);
        fDeleteLabel.setComponentOrientation(lang);

        fCloseLabel.setText(toHtml(data.getMiscText("CLOSE")).toUpperCase());
        fLoadLabel.setText(toHtml(data.getMiscText("LOAD")).toUpperCase());
        fDeleteLabel.setText(toHtml(data.getMiscText("DELETE")).toUpperCase());
        fFileLabel.setText(toHtml(data.getMiscText("FILE")).toUpperCase());

    }

}
