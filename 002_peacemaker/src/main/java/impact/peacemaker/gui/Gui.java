/*
 * Owns the single game window and switches it between full-screen and windowed mode on the last
 * screen device. The constructor creates the GameFrame, starts the game, hides the parent and
 * applies the saved full-screen choice, falling back to windowed on any exception or error. All
 * state is static, so the constructor must run before setResolution or toggleFullScreen, and both
 * of those go through the synchronized setScreen. setScreen pauses video, rebuilds the frame's
 * decoration and mode, waits, records the mode and resumes video.
 */
package impact.peacemaker.gui;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.JFrame;

public class Gui {
	
	private static GraphicsDevice graphicsDevice;
	private static DisplayMode origDisplayMode, newDisplayMode;
	
	private static GameFrame gameFrame;
	/**
	 * True once newDisplayMode has been built for full screen; later full-screen switches reuse it
	 * until setResolution clears the flag.
	 */
	private static boolean MODE_SET=false;
	private static boolean isFullScreen = false;
	private static boolean fFirstTime = true;
	
	
	//Listing of display modes from most ideal to least ideal, in descending order.
 private static DisplayMode[] BEST_DISPLAY_MODES = new DisplayMode[]
    {
        new DisplayMode(1024,768,32,0), //width ,height, bit depth,refresh rate
        new DisplayMode(1024,768,16,0),
        new DisplayMode(1024,768,8,0),
        new DisplayMode(640,480,32,0),
        new DisplayMode(640,480,32,0),
        new DisplayMode(640,480,16,0),
        new DisplayMode(640,480,8,0)
    };
	public Gui(JFrame parent) {
		
		gameFrame = new GameFrame(false);
				
		gameFrame.setLocation(0, -20);
		gameFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);		
		gameFrame.setResizable(false);
		GraphicsDevice devices[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		// Uses the last device GraphicsEnvironment reports; the window and all mode changes go to
		// it.
		graphicsDevice = devices[devices.length-1];
		origDisplayMode = graphicsDevice.getDisplayMode();

		gameFrame.startGame();
		if(parent != null)
			parent.setVisible(false);
		
		// Any Exception or Error while entering the saved mode makes it retry in windowed mode.
		try{
			setScreen(UserConfigSettings.getInstance().isFullScreen());
		}catch (Exception e1) {
			setScreen(false);
		}catch (Error e1) {
			setScreen(false);
		}
		
	}
	
	/**
	 * The resolution is read from UserConfigSettings inside setScreen, not from r. In full screen,
	 * clearing MODE_SET forces a new DisplayMode to be built for that resolution.
	 */
	public static void setResolution(UserConfigSettings.Resolution r) {
		if (isFullScreen) {
			MODE_SET = false;
			setScreen(true);
		} else {
			setScreen(false);
		}
	}
	
	
	private static synchronized void setScreen(boolean full) {
		// The frame must be disposed before setUndecorated, which AWT rejects on a displayable
		// frame; wasDisplayable records whether to show it again afterwards.
		boolean wasDisplayable = gameFrame.isDisplayable();
		
		VideoPanelQt.pauseAndClose();
		
		if (wasDisplayable) {
			gameFrame.dispose();
		}
    if(full) 
    {
      // Re-read so the refresh rate reused below is the current one.
      origDisplayMode = graphicsDevice.getDisplayMode();
      	if (!graphicsDevice.isDisplayChangeSupported()) {
      		System.err.println("Graphics device does not support displaymode switching.");
      	}
      	gameFrame.setUndecorated(true);

      	if (graphicsDevice.isFullScreenSupported()) {
          	System.out.println("Full screen mode IS supported.. switching");
      	} else {
          	System.out.println("Full screen mode is NOT supported.. trying to switch");
      	}
      	
      
      	try {
      		graphicsDevice.setFullScreenWindow(gameFrame);
      		
      		Rectangle bounds = graphicsDevice.getDefaultConfiguration().getBounds();
      		
						int x = bounds.x;
       	int y = bounds.y;
       	int width = bounds.width;
     
       	int height = bounds.height;
     		gameFrame.setBounds(x, y, width, height);
    	} catch (Exception e) {
    		System.err.println("Error occured switching to full screen mode.  Reverting..");
    		graphicsDevice.setFullScreenWindow(null);
    	}

      
      if (!MODE_SET) {      
      	// Example: res1024x768 with a current 60 Hz mode gives DisplayMode(1024, 768, 16, 60); a
      	// resolution other than these two cases leaves newDisplayMode as it was.
      	switch (UserConfigSettings.getInstance().getResolution()) {
      	case res800x600: newDisplayMode = new DisplayMode(800, 600, 16, origDisplayMode.getRefreshRate());
      					break;
      	case res1024x768: newDisplayMode = new DisplayMode(1024, 768, 16, origDisplayMode.getRefreshRate());
      					break;
      	}
      	try {
      		graphicsDevice.setDisplayMode(newDisplayMode);
      	} catch (java.lang.IllegalArgumentException | UnsupportedOperationException e) {
      		e.printStackTrace();
      	}
      	// Set even if setDisplayMode failed, so the same mode is tried again on the next
      	// full-screen switch.
      	MODE_SET = true;
      } else {
      	try {
      		graphicsDevice.setDisplayMode(newDisplayMode);
      	} catch (java.lang.IllegalArgumentException | UnsupportedOperationException e) {
      		e.printStackTrace();
      	}
      }
      gameFrame.setVisible(true);
    }
    else//windowed mode:
    {
      gameFrame.setUndecorated(false);
      graphicsDevice.setFullScreenWindow(null);
      gameFrame.setLocation(0,0);
      switch (UserConfigSettings.getInstance().getResolution()) 
      {
          // The window is 25 px taller than the resolution: 625 for 600 and 793 for 768.
          case res800x600 : gameFrame.setSize(800, 625); 
          break;
          case res1024x768: gameFrame.setSize(1024, 793); 
          break;
      }
      gameFrame.setVisible(true);
    }
		
		if (wasDisplayable) {
			gameFrame.setVisible(true);
		}
		try{
			// Blocks the calling thread for 3 s before isFullScreen is updated and video resumes;
			// because the method is synchronized, other screen changes wait as well.
			Thread.sleep(3000);
		}catch (InterruptedException e) {
			e.printStackTrace();
		}
		isFullScreen = full;
		
		try {
			VideoPanelQt.resumeAndOpen();
		} catch (Exception e) {
			e.printStackTrace();
		}
		fFirstTime = false;
	}
	
	public static synchronized void toggleFullScreen() {
		
		// Decides from whether the device currently has a full-screen window, not from
		// isFullScreen, then saves the new choice to the user settings.
		if (graphicsDevice.getFullScreenWindow() == null) {
			setScreen(true);
			UserConfigSettings.getInstance().setFullScreen(true);
		} else {
			setScreen(false);
			UserConfigSettings.getInstance().setFullScreen(false);
		}
	}
	
	   /**
	    * Returns the first BEST_DISPLAY_MODES entry whose width, height and bit depth the device
	    * offers, ignoring refresh rate, or null if none match; e.g. a device offering only
	    * 1024x768 at 16 bits yields the second entry.
	    */
	   private static DisplayMode getBestDisplayMode(GraphicsDevice device) 
	   {	      
			    for (int x = 0; x < BEST_DISPLAY_MODES.length; x++) 
			    {	       
				      DisplayMode[] modes = device.getDisplayModes();	      
				      for (int i = 0; i < modes.length; i++) 
				      {		 
						      if (modes[i].getWidth() == BEST_DISPLAY_MODES[x].getWidth() 
							      &&	modes[i].getHeight() == BEST_DISPLAY_MODES[x].getHeight() 
							      &&	modes[i].getBitDepth() == BEST_DISPLAY_MODES[x].getBitDepth() ) 
						      {		   	      
								    return BEST_DISPLAY_MODES[x];
						      }
				       } 
			      }	     
			      return null; //no supported mode matched
	   	}
}
