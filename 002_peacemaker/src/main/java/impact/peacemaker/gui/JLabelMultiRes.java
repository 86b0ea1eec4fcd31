package impact.peacemaker.gui;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * {@link JLabel} extension that handles different screen resolutions.
 *
 */
public class JLabelMultiRes extends JLabel{

	private static final long serialVersionUID = -5944264661010145121L;
	
	private int fXOffset=0;
	
	private int fYOffset=0;
	
	private int fXOffset1024 = 0;
	
	private int fYOffset1024 = 0;
	
	private double fRotateAngle = 0;

	/**
	 * Constructors
	 */
	
	public JLabelMultiRes(String label){
		super(label);
	}
	
	public JLabelMultiRes(){
		super();
	}
	
	
	/**
	 * At 800x600 the position is scaled by RES_800x600_FACTOR and then shifted by the 800x600
	 * offset. At 1024x768 only the 1024 offset is added, unscaled. Other resolutions use the
	 * position as given. Offsets apply only to later setLocation calls.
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
				xLoc = x + fXOffset1024;
				yLoc = y + fYOffset1024;
				break;				
			default:
		
		}
		
		super.setLocation(xLoc, yLoc);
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
	
	/**
	 * Apply the provided offset at 1024x768 resolution
	 * to all locations set
	 * 
	 * @param xOffset
	 * @param yOffset
	 */
	public void set1024x768Offset(int xOffset, int yOffset){
		fXOffset1024 = xOffset;
		fYOffset1024 = yOffset;		
	}	
	
	public void setRotateAngle(double angle){
		fRotateAngle = angle;
	}

	/**
	 * Handle rotation
	 */	
    public void paintComponent(Graphics g) {

    	// With a nonzero angle only the text is drawn, rotated about the origin at baseline y = 0.
    	// Icon, alignment and background are not painted.
    	if(fRotateAngle == 0){
    		super.paintComponent(g);
    		return;
    	}

        Graphics2D g2 = (Graphics2D) g;
    	    	
        g2.rotate(fRotateAngle);
        g2.drawString(getText(), 0, 0);   
    }	
}
