/*
 * Draws a thermometer panel whose sliders each show one variable's value, placing higher values
 * nearer the top and showing an up or down arrow image when the value moves. Both maps are static,
 * so every panel shares one variable-to-slider registry and one per-variable history store. A new
 * slider stores its own point list in the history map, so the points setYCoord appends can be read
 * through getSliderMap. setSliderMap copies saved histories back into the cache and into any live
 * sliders. setBars gives each slider a new value and then updateSliders moves and repaints them
 * all through a GuiThreader.
 */
package impact.peacemaker.gui;

import impact.peacemaker.common.Variable;

import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

public abstract class ThermometerPanel extends SlidingPanel {

  private static final long serialVersionUID = 868163586500361029L;

  /**
   * Caps the stored points per slider: when setYCoord adds a 51st point, the oldest one is
   * dropped.
   */
  public static final int MAX_HISTORY = 50;
  
  private ImageIcon fImage = new ImageIcon(fGameFrame.getResources().sliderNoChange);
  private ImageIcon fImageUp = new ImageIcon(fGameFrame.getResources().sliderMovedUp);
  private ImageIcon fImageDown = new ImageIcon(fGameFrame.getResources().sliderMovedDown); 
  
  /*
   * Map of variable to slider
   */
  protected static Map<String, Slider> fVarToSlider = new HashMap<String, Slider>();
 
  /**
   * Map of variable to previous points
   */
  protected static Map<String, List<Integer>> fSliderCache = new HashMap<String, List<Integer>>();
  
	public static Map<String, List<Integer>> getSliderMap() {
		return fSliderCache;
	}
	
	/**
	 * A null map empties every cached history. Otherwise each entry is stored as a fresh copy, and
	 * a registered slider for that variable has its points replaced with that copy's contents.
	 * Variables missing from the map keep their cached history.
	 */
	public static void setSliderMap(Map<String, List<Integer>> map) {
		if (map == null) {
			fSliderCache.clear();
		} else {
			for (String variable : map.keySet()) {
				fSliderCache.put(variable, new ArrayList<Integer>(map.get(variable)));
				if (fVarToSlider.containsKey(variable)) {
					Slider slider = fVarToSlider.get(variable);
					slider.resetHistory();
					slider.setPreviousPoints(fSliderCache.get(variable));
				}
			}
		}
	}
  
  /**
   * Clears only the slider registry; cached histories in fSliderCache are kept.
   */
  public static void clear() {
    fVarToSlider.clear();
  }

  public ThermometerPanel(GameFrame frame, String name, Image image, int startx, int starty,
			int endx, int endy, int title1X, int title1Y, int title2X, int title2Y, String title1, String title2) {
		super(frame, name, image, startx, starty, endx, endy, title1X, title1Y,
				title2X, title2Y, title1, title2);
	}

  /**
   * Gives each registered slider the value Variable.toString returns for that slider's own key,
   * then repositions every slider.
   */
  public void setBars(String variable) {
    for (String varString : fVarToSlider.keySet()) {
      Slider slider = fVarToSlider.get(varString);
      slider.setYCoord(Variable.toString(varString));
    }
    updateSliders();
  }

  protected void updateSliders() {
    new GuiThreader() {
      @Override
      public void guiAction() {
        for (String varString : fVarToSlider.keySet()) {
          fVarToSlider.get(varString).update();
        }
        ThermometerPanel.this.repaint();
      }
    }.start();
  }
  
  public Collection<Slider> getSliders() {
    return fVarToSlider.values();
  }

  /**
   * Histories are emptied in place, so a list the constructor stored in fSliderCache is emptied as
   * well. Then every slider is dropped from the registry.
   */
  public void resetHistory() {
    for (Slider slider : getSliders()) {
      slider.resetHistory();
    }
    fVarToSlider.clear();
  }
  
  /**
   * The slider class used to show the slider bar and its movements.
   * Maintains each point on the thermometer, and the location to draw arrows when it changes.
   */
  public class Slider extends ImagePanel {

    private static final long serialVersionUID = 2882572590600331426L;
    
    private boolean fBlinking = false;
    private int fCurrX, fCurrY;
    private int fOffsetX, fOffsetY;
    private int fOffsetXBlink, fOffsetYBlink;
    private transient ImageIcon fBackImage = null;
    private boolean fFirstTime = true;
    private List<Integer> fPrevPoints = new ArrayList<Integer>();
    /**
     * Build a slider for this thermometer for a variable
     * 
     * @param varString 
     * @param xPos
     * @param yPos
     */
    public Slider(String varString, int xPos, int yPos) {
      super(varString, fImage.getImage(), xPos, yPos, true);
      fCurrX = xPos;
      fCurrY = yPos;
      // A cached history is copied into this slider first. Then the slider's own list becomes the
      // cache entry, so later points show up in the cache.
      if (fSliderCache.containsKey(varString)) {
      	setPreviousPoints(fSliderCache.get(varString));
      }
      fSliderCache.put(varString, getPreviousPoints());
    }
    
    public void setYCoord(String val) {
      int previousY = fCurrY;

      if (val == null) {
        System.err.println(val + " is an invalid variable for slider");
        return;
      }
      else if (val.equals("")) {
        System.err.println("Error: setting slider " + fName + " to empty string");
        Thread.dumpStack();
        return;
      }
      // Non-numeric text makes parseInt throw NumberFormatException, and nothing here catches it.
      int amount = Integer.parseInt(val);
      // reverse the bar: higher values are drawn nearer the top
      fCurrY = (int)(108 - .6 * amount);
      fPrevPoints.add(amount);
			if (fPrevPoints.size() > MAX_HISTORY) {
      	fPrevPoints.remove(0);
      }
      // A smaller y means the value rose, so the up image is used, and a larger y uses the down
      // image. The first call, or a call that leaves y unchanged, clears the arrow and ends the
      // first-time state, so the first value never shows an arrow.
      if (previousY != fCurrY && !fFirstTime) {
        if (previousY > fCurrY) {
          fBlinking = true;
          fBackImage = fImageUp;
        }
        else {
          fBlinking = true;
          fBackImage = fImageDown;
        }
      }
      else {
        fFirstTime = false;
        fBlinking = false;
        fBackImage = null;
      }
      fOffsetX = fImage.getImage().getWidth(null)/2;
      fOffsetY = fImage.getImage().getHeight(null)/2;
      // Half the arrow image's size; getXPos and getYPos subtract it, plus small pixel shifts, to
      // centre the component on the current point. These are zero until setYCoord first runs.
      fOffsetXBlink = fGameFrame.getResources().sliderMovedUp.getWidth(null)/2;
      fOffsetYBlink = fGameFrame.getResources().sliderMovedUp.getHeight(null)/2;
    }
    
    public int getXPos() {
      return fCurrX - fOffsetXBlink - 2;
    }
    
    public int getYPos() {
      return fCurrY - fOffsetYBlink + 1;
    }
 
    public void update() {
      setLocation(getXPos(), getYPos());
      repaint();
    }
   
    @SuppressWarnings("static-access")
    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      int offset = 1;
      // The plain marker is centred and shifted one pixel right. Below, the down arrow is drawn 5
      // pixels under centre and the up arrow 5 pixels above.
      g.drawImage(fImage.getImage(), offset + (getWidth() - fImage.getIconWidth()) / 2, (getHeight() - fImage.getIconHeight()) / 2, this);
      if (fBackImage != null) {
        if (fBackImage == fImageDown) {
          offset = 5;
          g.drawImage(fBackImage.getImage(), 1 + (getWidth() - fBackImage.getIconWidth()) / 2, offset + (getHeight() - fBackImage.getIconHeight()) / 2, this);
        }
        else {
          g.drawImage(fBackImage.getImage(), 1 + (getWidth() - fBackImage.getIconWidth()) / 2, -5 + (getHeight() - fBackImage.getIconHeight()) / 2, this);
        }
      }
    }
    
    public List<Integer> getPreviousPoints() {
    	return fPrevPoints;
    }
    
    /**
     * Copies into the existing list instead of replacing it, so a reference already held by
     * fSliderCache stays shared.
     */
    private void setPreviousPoints(List<Integer> points) {
    	fPrevPoints.clear();
    	fPrevPoints.addAll(points);
    }
    
    public void resetHistory() {
      while (fPrevPoints.size() > 0 ) {
        fPrevPoints.remove(0);
      }
    }
    
  }
  
}
