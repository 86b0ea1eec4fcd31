package impact.peacemaker.gui;

import java.util.ArrayList;
import java.util.List;

public class TabManager {
	private GameFrame fGameFrame;
	
	/**
	 * All slide panels already added to this tab manager. 
	 */
	private List<SlidingPanel> fPanels;
	
	/**
	 * The active panel.
	 */
	private SlidingPanel fActivePanel;
	
	/**
	 * The new panel. This one becomes the active panel once the
	 * user requests the corresponding slide to become visible.
	 */
	private SlidingPanel fNewPanel;
	
	public TabManager(GameFrame frame) {
		fPanels      = new ArrayList<SlidingPanel>();
		fActivePanel = null;
	    fNewPanel    = null;
		fGameFrame   = frame;
	}
	
	/**
	 * Adds a panel to this tab manager.
	 * The most recently added panel becomes the active one.
	 * 
	 * @param p SlidingPanel to add.
	 */
	public void addTab(SlidingPanel p) {
		// The newest panel becomes active, so after any addTab showActiveTab has a current panel
		// to swap out.
		fPanels.add(p);
		
		// ensure active Panel is non-null
		fActivePanel = p;
	}
	
	/**
	 * Chooses a panel to be set to show in front.
	 * 
	 * @param tabName The panel to set to active when showActiveTab is called. 
	 */ 
	public void switchToTab(String tabName) {
		// The first panel with a matching name wins. With no match, fNewPanel keeps its earlier
		// value.
		for (SlidingPanel p : fPanels) {
			if (p.getPanelName().equals(tabName) == true) {
				fNewPanel = p;
				// set the panel to front already, so its available to the gameframe
				fNewPanel.setFront();
				
				break;
			}
		}
	}

	/**
	 * Shows the active tab. The active tab is changed 
	 * when switchToTab was called and the newly found slide panel
	 * from the requested tab becomes the front-visible one.
	 */
	public void showActiveTab() {
		// This needs at least one addTab and one matching switchToTab, otherwise it only prints.
		// fNewPanel is not cleared afterwards.
		if (fActivePanel != null && fNewPanel != null) {
			fGameFrame.swapLayers(fActivePanel, fNewPanel);
			fActivePanel = fNewPanel;
			fActivePanel.setFront();
		}
		else
			System.err.println("Swapping failed!");
	}
}
