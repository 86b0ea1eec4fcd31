package impact.peacemaker.gui;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Simple utility for running a GUI update on the EDT: directly if the calling thread is the 
 * EDT, otherwise from a new thread that waits for the EDT to run it.
 *
 */
public abstract class GuiThreader {

	/**
	 * Method is called before the guiAction() in the threaded or non-threaded case.  It runs on 
	 * the calling thread.
	 */
	public void preGuiAction() {
		
	}
	
	/**
	 * The method that does the GUI action.  It is always evaluated on the EDT.  preGuiAction() 
	 * is called before this method and postGuiAction() after it is done.
	 */
	public abstract void guiAction();
	
	/**
	 * Method is called after the guiAction() in the threaded or non-threaded case.  It runs on 
	 * the calling thread if that is the EDT, otherwise on the helper thread.
	 */
	public void postGuiAction() {
		
	}
	
	/**
	 * Off the EDT this returns before guiAction has run. On the EDT an exception from guiAction
	 * propagates and skips postGuiAction.
	 */
	public void start() {
		preGuiAction();
		
		final Runnable r = new Runnable() {
			public void run() {
				guiAction();
			}
		};
		
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			postGuiAction();
		} else {
			new Thread() {
				public void run() {
					try {
						// Only the helper thread blocks here. Failures are printed, and
						// postGuiAction still runs.
						SwingUtilities.invokeAndWait(r);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
					postGuiAction();
				}
			}.start();
		}
	}
}
