/*
 * Shows a dialog about one actor: its title, text and inset picture come from the actor record
 * found by the panel name, and a progress-history chart is filled from integer percentages. init
 * builds the chart, the close button and the progress and time labels once, during construction.
 * The close button hides the dialog and makes the rest of the frame active again; entering a
 * button with the pointer does nothing here.
 */
package impact.peacemaker.gui;

import impact.peacemaker.resources.data.XmlActor;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingConstants;

public class ActorDialogPanel extends DialogPanel implements ActionComponent{
	private static final long serialVersionUID = 5826877413119480563L;
	private static Font TEXT_FONT = new Font("Dialog",Font.PLAIN,12);

	private String fVarName;
	
	private Image fInsetImage = null;

	
	/**
	 * These inset coordinates are static, so setInsetImage moves the picture position for every
	 * ActorDialogPanel, not just the one it is called on.
	 */
	static int INSET_X = 550;
	static int INSET_Y = 50;
	private static int INSET_WIDTH = 550;
	private static int INSET_HEIGHT = 50;

	// buttons
	private static final int CLOSE_X = 600;
	private static final int CLOSE_Y = 271;
	private static final int CLOSE_WIDTH = 125;
	private static final int CLOSE_HEIGHT = 30;
	private static final int TEXT_X = 230;
	private static final int TEXT_Y = 42;
	private static final int TEXT_WIDTH = 300;
	private static final int TEXT_HEIGHT = 220;

	private static final int PROGRESS_X = 16;
	private static final int PROGRESS_Y = 100;
	private static final int PROGRESS_WIDTH = 195;
	private static final int PROGRESS_HEIGHT = 100;

	private static final int TIME_X = 35;
	private static final int TIME_Y = 210;
	private static final int TIME_WIDTH = 195;
	private static final int TIME_HEIGHT = 100;
	
	private ProgressHistoryPanel fProgress;
	
	private LabeledActionButton fCloseLabel;
	
	private JLabelMultiRes fProgressLabel = null;
	private JLabelMultiRes fTimeLabel = null;

	public ActorDialogPanel(String varName, Image bkg, int x, int y,
			int titleX, int titleY, int subTitleX, int subTitleY,
			String title, String subtitle, GameFrame gf){
		
		// x and y are passed as both the start and the end coordinates.
		super(varName,bkg, x,y,x,y,titleX,titleY,subTitleX,subTitleY,title,subtitle, gf);
		
		set800x600Offset(0,-15);
		set1024x768Offset(0,-35);

		setLocation(fPanelx,fPanely);
		add(fTextScroll);

		fTextLabel.setFont(TEXT_FONT);
		fTextScroll.setLocation(TEXT_X,TEXT_Y);
		fTextScroll.setSize(TEXT_WIDTH,TEXT_HEIGHT);
		
		this.fVarName = varName;
		
		init();
	}
	
	/**
	 * Shows the title, text and inset image of the actor.
	 */
	protected void showData(String varName){
		// Looks up the actor record by id; the picture comes from the common "Others/" folder
		// under the record's image name and goes at the current INSET_X/INSET_Y.
		XmlActor actorData = InterfaceData.getInstance().getActorInfoById(varName);
		setTitle(actorData.getDialogTitle());
		setText(actorData.getDialogText());
		setInsetImage(ResourceDB.common("Others/" + actorData.getDialogImage()), INSET_X,INSET_Y);
	}

	private void init(){
		// The chart is added first, and showData runs before the close button and labels exist.
		fProgress =  new ProgressHistoryPanel("Progress-" + getPanelName() , fGameFrame.getResources().progressHist, 35, 70, fGameFrame);
		add(fProgress);
		
		showData(fVarName);
		// Close
		ActionButton closeActionButton = new ActionButton("Close", CLOSE_X, CLOSE_Y,CLOSE_WIDTH,CLOSE_HEIGHT, this,false);
		fActionButtonList.add(closeActionButton);
		String closeText = toHtml(InterfaceData.getInstance().getCloseString().toUpperCase());
		fCloseLabel = new LabeledActionButton(closeText,closeActionButton);
		fCloseLabel.setHAlignment(SwingConstants.RIGHT);
		fCloseLabel.setVAlignment(SwingConstants.CENTER);
		fCloseLabel.setLabelFont(BUTTON_FONT);
		fCloseLabel.setLabelColor(new Color(80,80,80));
		
		fCloseLabel.setIcon(fGameFrame.getResources().buttonX);
		add(fCloseLabel);
		
		fProgressLabel = new JLabelMultiRes();
		fProgressLabel.setLocation(PROGRESS_X, PROGRESS_Y);
		fProgressLabel.setSize(PROGRESS_WIDTH,PROGRESS_HEIGHT);
		fProgressLabel.setText(InterfaceData.getInstance().getMiscText("PROGRESS"));
		// Rotated by a quarter turn (PI/2 radians).
		fProgressLabel.setRotateAngle(Math.PI/2.0);
		add(fProgressLabel);

		
		fTimeLabel = new JLabelMultiRes();
		fTimeLabel.setLocation(TIME_X, TIME_Y);
		// Uses the progress dimensions, which hold the same numbers as TIME_WIDTH and TIME_HEIGHT.
		fTimeLabel.setSize(PROGRESS_WIDTH,PROGRESS_HEIGHT);
		fTimeLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("TIME")));
		fTimeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fTimeLabel.setVerticalAlignment(SwingConstants.TOP);
		add(fTimeLabel);


	}
	
	/**
	 * Scales each percentage to a fraction before appending it, so 75 becomes 0.75. Values are
	 * appended in list order, and an empty list adds nothing.
	 */
	public void setValues(List<Integer> values) {
		for(Iterator<Integer> i = values.iterator();i.hasNext();) {
            int value = i.next().intValue();
            fProgress.addValue(value / 100.0f);
		}

	}

	public void actionEntered(ActionButton aButton) {
		
	}

	/**
	 * Handles only the Close command; every other name is ignored.
	 */
	public void actionPerformed(String name) {
		if("Close".equals(name)){
			cancelButtonClicked();
		}
	}

	/**
	 * A GuiThreader hides the dialog, makes every panel active again, then repaints the frame.
	 */
	public void cancelButtonClicked() {
		new GuiThreader(){
			@Override
			public void guiAction() {
				setHidden(true);
				fGameFrame.setAllActive();
				fGameFrame.repaint();
			}
		}.start();

	}
	
	public void setInsetImage(Image insetImage, int insetX, int insetY){
		fInsetImage = insetImage;
		INSET_X = insetX;
		INSET_Y = insetY;		
	}
	
	@Override
	public void paintComponent(Graphics gr) {
		  if (isHidden()) {
			  return;
		  }
		  super.paintComponent(gr);
		  // Drawn after the parent's painting, so the inset appears over the background.
		  if (null != fInsetImage) {
			  gr.drawImage(fInsetImage, INSET_X, INSET_Y, this);
		  }
		  
	}

	@Override
	public void resetStrings() {
		InterfaceData interfaceData = InterfaceData.getInstance();
		UserConfigSettings cfgSettings = UserConfigSettings.getInstance();
		ComponentOrientation orientation = InterfaceData.getLanguageOrientation(cfgSettings.getLang());
		fCloseLabel.setText(toHtml(interfaceData.getMiscText("CLOSE").toUpperCase()));
		fCloseLabel.setComponentOrientation(orientation);
		fProgressLabel.setText(interfaceData.getMiscText("PROGRESS"));
		fTimeLabel.setText(toHtml(interfaceData.getMiscText("TIME")));
		fTextLabel.setComponentOrientation(orientation);
		fTitleLabel.setComponentOrientation(orientation);
		repaint();
		
	}
}
