/*
 * Slides the advisor panel in and out and shows the dove and hawk texts on a fading overlay inside
 * it. The overlay holds both text panes and two buttons that share the toggle command, one
 * carrying the close label. It is hidden when the panel slides back, and postActionOut reveals it
 * together with the texts, while postActionIn hides the texts. Toggle commands ask the GameFrame
 * to open or close the advisor dialog, and other commands are passed on to it.
 */
package impact.peacemaker.gui;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Image;

import javax.swing.SwingConstants;

public class AdvisorPanel extends SlidingPanel implements ActionComponent{

	private static final long serialVersionUID = 239642335242888217L;
	private ImagePanel.MyJTextPane fDove = new ImagePanel.MyJTextPane();
	private ImagePanel.MyJTextPane fHawk = new ImagePanel.MyJTextPane();
	/**
	 * Overlay that holds both text panes and the close controls; when it fades out, its hook hides
	 * the panes.
	 */
	private ImagePanel fFadePanel = null;
	/**
	 * Set to false when the panel slides back, and not changed anywhere else here.
	 */
	private boolean fShowing = false;
	private static final int CLOSE_X = 648;
	private static final int CLOSE_Y = 179;
	private static final int CLOSE_WIDTH = 20;
	private static final int CLOSE_HEIGHT = 20;
	
	private static final int CLOSE_LABEL_X = 550;
	private static final int CLOSE_LABEL_Y = 177;
	private static final int CLOSE_LABEL_WIDTH = 100;
	private static final int CLOSE_LABEL_HEIGHT = 20;

	
	/**
	 * Built in the constructor from ResourceDB.fTrebucFont at size 17.
	 */
	private Font BUTTON_FONT = null;
	
	private LabeledActionButton fCloseLabel;
	
	public AdvisorPanel(GameFrame gameFrame, String panelName, Image bkg, 
						int startx, int starty,int endx, int endy, int title1X, int title1Y,
						int title2X, int title2Y, String title, String subtitle) {
		super(gameFrame,panelName,bkg,startx,starty,endx,endy,title1X,title1Y,
				title2X,title2Y,title,subtitle);

		fAutoAdjustResolution = true;

		set800x600Offset(-80,-25);
		setLocation(fPanelx,fPanely);
		setFadable(false);
		
		BUTTON_FONT = ResourceDB.fTrebucFont.deriveFont(Font.PLAIN, 17);
		
		InterfaceData interfaceData = InterfaceData.getInstance();
		UserConfigSettings cfgSettings = UserConfigSettings.getInstance();
		ComponentOrientation orientation = InterfaceData.getLanguageOrientation(cfgSettings.getLang());

		// When this overlay's fade-out finishes, both text panes are hidden.
		fFadePanel = new ImagePanel("AdvisorPanelFader", gameFrame.getResources().advisorPanelFade, 0,0) {

			private static final long serialVersionUID = 5919901476678052228L;
			@Override
			public void postFadeOut() {
				fDove.setVisible(false);
				fHawk.setVisible(false);
			}
		};
		fFadePanel.setLocation(0,5);
		// Sized to the background plus 5 pixels of height. getWidth(null) and getHeight(null)
		// return -1 while the image's size is not yet known.
		fFadePanel.setSize(bkg.getWidth(null), bkg.getHeight(null) + 5);
		fFadePanel.setLayout(null);
		
		
		fDove.setLocation(Config.ADVISOR_DOVE_X_POS, Config.ADVISOR_DOVE_Y_POS);
		fDove.setSize(Config.ADVISOR_DOVE_WIDTH, Config.ADVISOR_DOVE_HEIGHT);
		fDove.setComponentOrientation(orientation);
		fDove.setVisible(false);
		
		fFadePanel.add(fDove);
		fHawk.setLocation(Config.ADVISOR_HAWK_X_POS, Config.ADVISOR_HAWK_Y_POS);
		fHawk.setSize(Config.ADVISOR_HAWK_WIDTH, Config.ADVISOR_HAWK_HEIGHT);
		fHawk.setVisible(false);
		fHawk.setComponentOrientation(orientation);
		fFadePanel.add(fHawk);
		add(fFadePanel);

		// Starts hidden; postActionOut reveals it.
		fFadePanel.setHidden(true);
		fFadePanel.setFadable(true);
		
		// Two buttons share the ToggleAdvisor command, a 20x20 one and a 100x20 one that carries
		// the close label. Both belong to the overlay's button list and child components, not to
		// this panel.
		ActionButton closeActionButton = new ActionButton("ToggleAdvisor", CLOSE_X, CLOSE_Y, 
				CLOSE_WIDTH,CLOSE_HEIGHT, this,false);
		fFadePanel.fActionButtonList.add(closeActionButton);
		fFadePanel.add(closeActionButton);	
		
		ActionButton closeActionButton2 = new ActionButton("ToggleAdvisor", CLOSE_LABEL_X, CLOSE_LABEL_Y, 
				CLOSE_LABEL_WIDTH,CLOSE_LABEL_HEIGHT, this,false);
		fFadePanel.fActionButtonList.add(closeActionButton2);
		fFadePanel.add(closeActionButton2);	

		String closeText = toHtml(interfaceData.getCloseString().toUpperCase());
		fCloseLabel = new LabeledActionButton(closeText,closeActionButton2);
		fCloseLabel.setHAlignment(SwingConstants.RIGHT);
		fCloseLabel.setVAlignment(SwingConstants.CENTER);
		fCloseLabel.setLabelFont(BUTTON_FONT);
		fCloseLabel.setLabelColor(new Color(80,80,80));
		fCloseLabel.setIcon(fGameFrame.getResources().buttonXGrey);
		fCloseLabel.setComponentOrientation(orientation);
		fFadePanel.add(fCloseLabel);
		
	}

	@Override
	public void playAnimY(boolean forward) {
		// Sliding back hides the overlay at once and turns its fading off before the slide starts.
		// Sliding forward only turns fading back on and leaves the overlay hidden until
		// postActionOut.
		if (!forward) { 
			fFadePanel.setHidden(true);
			fShowing = false;
			fFadePanel.setFadable(false);
		} else {
			fFadePanel.setFadable(true);
		}
		super.playAnimY(forward);
	}
	
	@Override
	public void postActionIn(){
		fDove.setVisible(false);
		fHawk.setVisible(false);		
	}
	@Override
	public void postActionOut(){
		fFadePanel.setHidden(false);
		fDove.setVisible(true);
		fHawk.setVisible(true);		
	}	


	@Override
	public void setHidden(boolean hidden){
		super.setHidden(hidden);
	}
	
	/**
	 * Text goes through toHtml before display; setHawkText does the same for the hawk pane.
	 */
	public void setDoveText(String text){
		fDove.setText(toHtml(text));
	}
	public void setHawkText(String text){
		fHawk.setText(toHtml(text));
	}

	public void actionEntered(ActionButton aButton) {
	}
	
	/**
	 * Ignores calls while the panel is hidden or the name is null. Both spellings of the toggle
	 * command flip the advisor dialog through the GameFrame; this method does not slide the panel
	 * itself.
	 */
	public void actionPerformed(String name) {
		if(isHidden()){
			return;
		}
		
		if(null == name){
			return;
		}
		
		if("ToggleAdvisor".equals(name) || "Toggle Advisor".equals(name)){
			if(fGameFrame.isAdvisorDialogShowing()) {
				fGameFrame.showAdvisorDialog(false);
			}
			else{
				fGameFrame.showAdvisorDialog(true);
			}
			return;
		}
		else{
			fGameFrame.actionPerformed(name);
		}
	}

	
	
	@Override
	public void resetStrings() {
		InterfaceData interfaceData = InterfaceData.getInstance();
		UserConfigSettings cfgSettings = UserConfigSettings.getInstance();
		ComponentOrientation orientation = InterfaceData.getLanguageOrientation(cfgSettings.getLang());

		// Reloads the close text without upper-casing it, unlike the constructor.
		fCloseLabel.setText(toHtml(interfaceData.getMiscText("CLOSE")));
		
		fDove.setComponentOrientation(orientation);
		fHawk.setComponentOrientation(orientation);
		fCloseLabel.setComponentOrientation(orientation);
		repaint();
		
	}
}
