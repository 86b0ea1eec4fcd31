package impact.peacemaker.gui;

import java.awt.Image;
import java.util.List;

/**
 * Interface that displays and scrolls vertically a hidden and
 * expanding panel (which is then horizontal).
 */
public class VerticalMenuPanel extends SlidingPanel implements ActionComponent {
    private static final long serialVersionUID = 6985214150217105883L;

    private GameFrame fGameFrame = null;

    private final boolean autosize = true;
    
    private ActionButton fSecurityButton;
    private ActionButton fPoliticalButton;
    private ActionButton fConstructionButton;
    private ActionButton fAdvanceButton;
    
    // List of panels that need to be hidden when changing menu options 
    private final List<HorizontalMenuPanel> fHorizPanelList;
    
    // When false, blocks any actions taken with the buttons.
    private boolean fShownInteractive= true;
    
    public VerticalMenuPanel(GameFrame aGameFrame, String panelName, Image panelImage, int panelX, int panelY, 
            int title1X, int title1Y, int title2X, int title2Y, String title1, String title2, 
            List<HorizontalMenuPanel> horizPanelList) {

        super(aGameFrame, panelName, panelImage, Integer.MAX_VALUE, panelY, panelX, panelY, 
                title1X, title1Y, title2X, title2Y, title1, title2);
        
        fAutoAdjustResolution = true;

        fGameFrame = aGameFrame;

        setLayout(null);
        
        InterfaceData id= InterfaceData.getInstance();
        
        // Security button
        fSecurityButton= new ActionButton("security", 0, 50, 100, 80, id.getMiscText("SECURITY"), "", this, this, true);

        // Political button
        fPoliticalButton= new ActionButton("political", 0, 150, 100, 80, id.getMiscText("POLITICAL"), this, this, true);

        // Construction button
        fConstructionButton= new ActionButton("construction", 0, 250, 100, 80, id.getMiscText("CONSTRUCTION"), "", this, this, true);

        // Options button
        fAdvanceButton= new ActionButton("options", 0, 350, 100, 80, id.getMiscText("OPTIONS").toUpperCase(), "", this, this , true);
        
        add(fSecurityButton);
        add(fPoliticalButton);
        add(fConstructionButton);
        add(fAdvanceButton);
        fActionButtonList.add(fSecurityButton);
        fActionButtonList.add(fPoliticalButton);
        fActionButtonList.add(fConstructionButton);
        fActionButtonList.add(fAdvanceButton);
        
        // Order is fixed: indexes 0 to 3 belong to security, political, construction and options.
        // actionPerformed needs at least four entries here.
        fHorizPanelList= horizPanelList;
        
        // Set all the action buttons
        super.setActionButtonList(fActionButtonList);
    }
    
    public void setShownAndInteractive(boolean shownInteractive) {
        fShownInteractive= shownInteractive;
    }

    /**
     * Hide all horizontal panels
     */
    public void hideAll() {
        for (HorizontalMenuPanel panel : fHorizPanelList) {
            panel.setHidden(true);
        }
    }


    /**
     * There is only one panel displayed at any one time.  Use this for the panels that also are
     * responsive and will turn on/off as user makes selections.  If another panel is
     * on when it is called, it will turn off the other one.
     * 
     * @param newPanel    - new panel to show
     */
    public void changeHidden(HorizontalMenuPanel newPanel) {
        // Toggles the given panel and hides every other one. A panel not in the list leaves
        // everything hidden.
        for (HorizontalMenuPanel panel : fHorizPanelList) {
            if (panel == newPanel) {
                // Switching current shown state
                panel.setHidden(panel.isHidden() ? false : true);
            }
            else {
                // Turn off always for everything but the panel of interest.
                panel.setHidden(true);
            }
        }
    }
    
    @Override
    public void playAnimX(boolean aInOrOut) {
        // Horizontal panels are closed before the menu slides in either direction.
        hideAll();
        super.playAnimX(aInOrOut);
    }

    @Override
    public void postActionIn() {
    }

    @Override
    public void postActionOut() {
    }

    public void actionPerformed(String aId) {
        // While false, button presses are ignored. Panels that are already open stay open.
        if (!fShownInteractive) {
            return;
        }
        if (null == aId) {
            return;
        }
        // These ids must match the first argument given to each ActionButton in the constructor.
        if ("security".equals(aId)) {
            changeHidden(fHorizPanelList.get(0));
        }
        else if ("political".equals(aId)) {
            changeHidden(fHorizPanelList.get(1));
        }
        else if ("construction".equals(aId)) {
            changeHidden(fHorizPanelList.get(2));
        }
        else if ("options".equals(aId)) {
            changeHidden(fHorizPanelList.get(3));
        }
    }

    public void actionEntered(ActionButton aActionButton) {
    }

    @Override
    public void setHidden(boolean hidden) {
    	// Horizontal panels are closed on both hide and show, so the menu always reappears with
    	// none open.
    	hideAll();
    	super.setHidden(hidden);
    }
}
