package impact.peacemaker.gui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * 
 * {@link JPanel} extension that handles different screen resolutions.
 *
 */
public class JPanelMultiRes extends JPanel{
	
	private int fXOffset=0;
	
	private int fYOffset=0;
	
	
	/**
	 * Constructor
	 */
	public JPanelMultiRes(LayoutManager mgmt){
		super(mgmt);
	}
	
	/**
	 * Only 800x600 scales and offsets the position. Unlike JLabelMultiRes, there is no 1024x768
	 * offset.
	 */
	public void setLocation(int x, int y){
		
		int xLoc = x;
		int yLoc = y;
		
		switch (UserConfigSettings.getInstance().getResolution()){
			case res800x600:
				xLoc = (int)(x*Config.RES_800x600_FACTOR) + fXOffset;
				yLoc = (int)(y*Config.RES_800x600_FACTOR) + fYOffset;
				break;
			case res1024x768:
				break;				
			default:
		
		}
		super.setLocation(xLoc, yLoc);
	}	
	
	/**
	 * At 800x600 only the height changes, by +6. Width is neither scaled nor offset.
	 */
	public void setSize(int width, int height){
		
		int w = width;
		int h = height;
		
		switch (UserConfigSettings.getInstance().getResolution()){
			case res800x600:
				h = h+6;
				break;
			case res1024x768:
				break;				
			default:
			
		}
		super.setSize(w,h);
	}		
	
	/**
	 * Apply the provided offset at 800x600 resolution
	 * to all locations set
	 * 
	 * @param xOffset
	 * @param yOffset
	 */
	public void set800x600Offset(int xOffset, int yOffset){
		fXOffset = xOffset;
		fYOffset = yOffset;		
	}
	
}
