/*
 * Slides a title panel in from its start position to its end position when it is shown, and out
 * past the left edge when it is hidden. A background thread derives each x position from elapsed
 * time and hands it to the Swing event thread through `invokeAndWait`, using reusable Runnables
 * that read the shared position fields. `setHidden` drives both slides. Hiding a shown panel
 * raises the cancel flag to stop a running slide-in and locks further `setHidden` calls until
 * `postAction` hides the panel and unlocks it. Button actions go to the game frame, and the panel
 * then hides itself.
 */
package impact.peacemaker.gui;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class HorizontalMenuPanel extends TitlePanel implements ActionComponent{
	private static final long serialVersionUID = 8561746716751123222L;
	protected GameFrame fGameFrame = null;
	private AnimationThread1 t1 = new AnimationThread1();
	private AnimationThreadEnd endt = new AnimationThreadEnd();
	private AnimationThreadStart startt = new AnimationThreadStart();
	private int fStartx;
	private int fStarty;
	private int fEndx;
	private int fEndy;
	private int fCurrXPos;
	private int fCurrYPos;
	
	/**
	 * Written by the caller's thread and polled by the animation thread, so it is volatile to keep
	 * that thread seeing updates.
	 */
	private volatile boolean fCanceled = false;
	/**
	 * While true, `setHidden` ignores every call; set when a slide-out starts and cleared only in
	 * `postAction`.
	 */
	private boolean fLocked = false;
	private boolean fFirstTime = true;

	protected List<ActionButton> fActionButtonList = new ArrayList<ActionButton>();

	public HorizontalMenuPanel(String aPanelName, Image aBG, int aPanelX, int aPanelY,
				int aTitle1X, int aTitle1Y, int aTitle2X, 
				int aTitle2Y, String aTitle, String aSubTitle, 
				int startX, int startY, int endX, int endY, int aSpeed, GameFrame aGameFrame){

		super(aPanelName, aBG, aPanelX, aPanelY, aTitle1X, aTitle1Y,
			    aTitle2X, aTitle2Y, aTitle, aSubTitle);

		fStartx = startX;
		fStarty = startY;
		// The end x is stored 90 pixels right of `endX`, and the slide curves and the final snap
		// all use this shifted value.
		fEndx = endX+90;
		fEndy = endY;
		fCurrXPos = fStartx;
		fCurrYPos = fStarty;

		fGameFrame = aGameFrame;
	}

	public void setHidden(boolean aHidden){
		if(fLocked == false){
		    fCanceled = false;
			// Compared before `super.setHidden` runs, so it reflects the state before this call.
			boolean isDifferent = this.isHidden() != aHidden;
			if(aHidden == false){
				super.setHidden(aHidden);
				// A show request restarts the slide from `fStartx` even if the panel is already
				// shown.
				playAnim(true);
			}else{	
				if(isDifferent == true){
				    fFirstTime = false;
					fCanceled = true;
					fLocked = true;
					playAnim(false);
				}
				// Reached only when no slide-out was started here, i.e. hiding an already hidden
				// panel, and then only once: the panel is parked off screen without animating.
				if(fFirstTime == true){
					this.setLocation(fStartx-1000, fStarty); // place off screen.
					this.repaint();
					fFirstTime = false;
				}
			}
		}
	}

	// Slides the panel in (true) or out (false) on a background thread,
	// moving it on the Swing thread at each step.
	public void playAnim(boolean aInOrOut){
		if(aInOrOut){
			SoundManager.getInstance().playSound("gui_BranchOpen_ST.wav", false,0.15f, false);
		}else{
			SoundManager.getInstance().playSound("gui_BranchClose_ST.wav", false,0.15f, false);
		}

		try{
			new Thread(){				
				private long firstTime = 0;
				// Captured once when the thread is created; the slide-out loop uses it as its exit
				// bound.
				int fPanelWidth = HorizontalMenuPanel.this.getWidth();
				int fPrevXPos = fCurrXPos;

				public void run(){
					if(aInOrOut){						
						firstTime = 0;
						fCurrXPos = fStartx;
						fPrevXPos = fCurrXPos;
						// Keeps going while x does not decrease. Example with `fStartx`=0 and
						// `fEndx`=300: at 400 ms sin(0.8)≈0.72 gives 215, near 785 ms x peaks at
						// 300, and at 815 ms 299 < 300 makes the else branch snap the panel to the
						// end and break.
						while(fPrevXPos <= fCurrXPos && !fCanceled){
							fPrevXPos = fCurrXPos;
							fCurrXPos = getNextX(aInOrOut);
							if(fPrevXPos <= fCurrXPos){
								try{
									long startTime = System.currentTimeMillis();
									// Blocks until the panel has moved on the event thread, so the
									// next `getNextX` cannot change `fCurrXPos` while `t1` is
									// reading it.
									SwingUtilities.invokeAndWait(t1);
									long endTime = System.currentTimeMillis();
									long duration = endTime - startTime;
									// Event-thread waits over 300 ms are logged to stderr; the
									// animation itself carries on.
									if (duration > 300) {
										System.err.println("2. THE ANIMATION TOOK TOO LONG! " + duration + "ms!");
									}
								}catch(InterruptedException ie){
									ie.printStackTrace();
								}catch(java.lang.reflect.InvocationTargetException t){
									t.printStackTrace();
								}
								try{
									this.sleep(30);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}								
							}else{
								try{
									long startTime = System.currentTimeMillis();
									SwingUtilities.invokeAndWait(endt);
									long endTime = System.currentTimeMillis();
									long duration = endTime - startTime;
									if (duration > 300) {
										System.err.println("1. THE ANIMATION TOOK TOO LONG! " + duration + "ms!");
									}
								}catch(InterruptedException ie){
									ie.printStackTrace();
								}catch(java.lang.reflect.InvocationTargetException t){
									t.printStackTrace();
								}
								break;
							}
						}
						if(!fCanceled){ // a slide-out has taken over
							try{
								long startTime = System.currentTimeMillis();
								SwingUtilities.invokeAndWait(endt);
								long endTime = System.currentTimeMillis();
								long duration = endTime - startTime;
								if (duration > 300) {
									System.err.println("2. THE ANIMATION TOOK TOO LONG! " + duration + "ms!");
								}
							}catch(InterruptedException ie){
								ie.printStackTrace();
							}catch(java.lang.reflect.InvocationTargetException t){
								t.printStackTrace();
							}
						}
					}else{
						firstTime = 0;
						fCurrXPos = fEndx;
						fPrevXPos = fCurrXPos;
						// Runs until the panel is wholly past the left edge. Example with
						// `fStartx`=0, `fEndx`=300 and width 200: cos(0.004·t) reaches −2/3 near
						// 573 ms, giving x=−200.
						while(fCurrXPos > -fPanelWidth){
							fPrevXPos = fCurrXPos;
							fCurrXPos = getNextX(aInOrOut);
							try{
								long startTime = System.currentTimeMillis();
								SwingUtilities.invokeAndWait(t1);
								long endTime = System.currentTimeMillis();
								long duration = endTime - startTime;
								if (duration > 300) {
									System.err.println("3. THE ANIMATION TOOK TOO LONG! " + duration + "ms!");
								}
							}catch(InterruptedException ie){
								ie.printStackTrace();
							}catch(java.lang.reflect.InvocationTargetException t){
								t.printStackTrace();
							}
							try{
								this.sleep(30);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						try{
							long startTime = System.currentTimeMillis();
							// The panel is snapped back to the start position before `postAction`
							// parks and hides it.
							SwingUtilities.invokeAndWait(startt);
							long endTime = System.currentTimeMillis();
							long duration = endTime - startTime;
							if (duration > 300) {
								System.err.println("2. THE ANIMATION TOOK TOO LONG! " + duration + "ms!");
							}
						}catch(InterruptedException ie){
							ie.printStackTrace();
						}catch(java.lang.reflect.InvocationTargetException t){
							t.printStackTrace();
						}

						postAction();
					}
					if(fCanceled == true){
						long startTime = System.currentTimeMillis();
						long endTime = System.currentTimeMillis();
						long duration = endTime - startTime;
						if (duration > 300) {
							System.err.println("4. THE ANIMATION TOOK TOO LONG! " + duration + "ms!");
						}
					}
					// Cleared so the next slide-in is not stopped by a stale cancel.
					fCanceled = false;
				}
				
				// Position depends on elapsed time, not frame count, so slow frames skip ahead
				// instead of slowing the slide. `firstTime` is 0 at the start of each slide, so
				// the first call sets the time origin.
				private int getNextX(boolean aInOrOut){					
					long currTime = 0;
					if(firstTime == 0){
						firstTime = System.currentTimeMillis();
					}
					currTime = System.currentTimeMillis();

					long angle = currTime - firstTime;
					
					double ANGLE_DAMPING_GODLIKE = 0.004;
					int nextX = -1;
					if (aInOrOut) {
						double sine = Math.sin(0.002 * angle);
						// Scales the start-to-end distance by the sine and offsets it from
						// `fStartx`.
						nextX = (int)((fEndx-fStartx)*sine) + fStartx;
					} else {
						double cos = Math.cos(ANGLE_DAMPING_GODLIKE * angle);
						nextX = (int)((fEndx-fStartx)*cos) + fStartx;
					}

					return nextX;
				}
			}.start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Through `GuiThreader`, moves the panel 500 px left of its start, hides it through the
	 * superclass so the animation is not triggered again, and clears both flags so `setHidden`
	 * accepts calls again.
	 */
	private void postAction() {
		new GuiThreader() {
			public void guiAction() {
				HorizontalMenuPanel.this.setXY(fStartx-500, fStarty);							   
				HorizontalMenuPanel.super.setHidden(true);
				HorizontalMenuPanel.this.repaint();
				fCanceled = false;
				fLocked = false;							
			}
		}.start();
	}
	
	/**
	 * The three Runnables are created once per panel and reused for every step.
	 */
	private class AnimationThreadStart implements Runnable{
		public void run(){					
			HorizontalMenuPanel.this.setXY(fStartx, fStarty);
		}
	}
	
	private class AnimationThreadEnd implements Runnable{
		public void run(){					
			HorizontalMenuPanel.this.setXY(fEndx, fEndy);
		}
	}

	private class AnimationThread1 implements Runnable{						
		public void run(){					
			HorizontalMenuPanel.this.setXY(fCurrXPos, fCurrYPos);
		}
	}	
	
	/**
	 * The hide runs after the frame has handled the action.
	 */
	public void actionPerformed(String aNickName){
		fGameFrame.actionPerformed(aNickName);
		setHidden(true);
	}

	@Override
	public void actionEntered(ActionButton button) {
		
	}

}
