package impact.peacemaker.gui;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Image;
import java.util.Random;

import javax.swing.ImageIcon;

/**
 * Credits screen with an upward-scrolling text label, one rotating photo at a time, and a close
 * button that returns to the start screen.
 */
public class CreditsScreen extends ImagePanel
    implements ActionComponent, ScrollingLabel.CycleListener {

  /** version number */
  private static final long serialVersionUID = 2378874740200431147L;

  /** handle to game frame */
  private final GameFrame fGameFrame;

  /** large font used for buttons */
  private Font BUTTON_FONT = null;

  /** large font used in text */
  private Font TEXT_FONT = null;

  /** scrolling label used to hold the text of the labels */
  private ScrollingLabel fLabel = null;

  /** scrolling labels used to hold the pictures */
  private ScrollingLabel fPic1 = null;
  private ScrollingLabel fPic2 = null;
  private ScrollingLabel fPic3 = null;
  private ScrollingLabel fPic4 = null;
  private ScrollingLabel fCurrPic = null;

  /** used with multires labels to identify various chunks of the desktop and set their */
  /* boundaries */
  private static final int BACK_X        = 900;
  private static final int BACK_Y        = 720;
  private static final int BACK_WIDTH    = 100;
  private static final int BACK_HEIGHT   = 50;

  private static final int BOTTOM_MASK_X      = 230;
  private static final int BOTTOM_MASK_Y      = 700;


  /** back button */
  private ActionButton fBack = new ActionButton("back", BACK_X, BACK_Y, BACK_WIDTH,
      BACK_HEIGHT, this, true);

  /** text labels that go over back buttons */
  private LabeledActionButton fBackLabel = null;


  /** class constructor */
  public CreditsScreen(String name, GameFrame gameFrame) {

    super(name, gameFrame.getResources().creditsBackground, Integer.MIN_VALUE, Integer.MIN_VALUE);

    fGameFrame = gameFrame;

    BUTTON_FONT = fGameFrame.getResources().fTrebucFont.deriveFont(Font.BOLD, 18);
    TEXT_FONT   = fGameFrame.getResources().fTrebucFont.deriveFont(Font.BOLD, 14);

    setLayout(null);

    // check if we have to adjust the orientation of the text
    InterfaceData interfaceData = InterfaceData.getInstance();
    ComponentOrientation menuOrientation = interfaceData.getLanguageOrientation(
        UserConfigSettings.getInstance().getLang());

    // initialize the screen's components
    init();

    // set the fade time and say this is a fadable (all menu panels are fadable)
    setFadeTime(1500);
    setFadable(true);

  } // end of CreditsScreen - constructor


  /** initializes the credits screen placing all of the components onto it */
  private void init() {

    // get access to the interface labels
    InterfaceData interfaceData = InterfaceData.getInstance();

    JLabelMultiRes maskLabel = null;

    // add a mask to the top of the screen
    maskLabel = new JLabelMultiRes();

    Image maskImage = fGameFrame.getResources().creditsOverlay;
    maskLabel.setIcon(new ImageIcon(maskImage));
    maskLabel.set800x600Offset(50, 50);
    maskLabel.setLocation(BOTTOM_MASK_X, 0);
    maskLabel.setSize(maskImage.getWidth(this), maskImage.getHeight(this));
    add(maskLabel);

    // add a mask to the bottom of the screen
    maskLabel = new JLabelMultiRes();
    maskImage = fGameFrame.getResources().creditsBottomMask;
    maskLabel.setIcon(new ImageIcon(maskImage));
    maskLabel.set800x600Offset(50, 0);
    // Anchors the bottom mask's lower edge at y = 768. For example, an image 68 high is placed at
    // y = 700.
    maskLabel.setLocation(BOTTOM_MASK_X, 768 - maskImage.getHeight(this));
    maskLabel.setSize(maskImage.getWidth(this), maskImage.getHeight(this));
    add(maskLabel);

    // labels used to display the contents of the label text
    String label = interfaceData.getCredits();
    fLabel = new ScrollingLabel(toHtml(label));
    fLabel.set800x600Offset(50, 100);
    // The label starts at y = 770, just below the 768-high layout, and setYPixPerSecond(-40) gives
    // it a negative rate.
    fLabel.setInitLocation(250, 770);
    fLabel.setSize(300, 2690);
    fLabel.setName("Credits");
    fLabel.setYPixPerSecond(-40);
    fLabel.setBackground(java.awt.Color.WHITE);
    fLabel.setOpaque(true);
    add(fLabel);


    // pictures used to display photos from PeaceMaker
    Image pic1 = fGameFrame.getResources().creditsPic1;
    Image pic2 = fGameFrame.getResources().creditsPic2;
    Image pic3 = fGameFrame.getResources().creditsPic3;
    Image pic4 = fGameFrame.getResources().creditsPic4;

    // All four photos register this screen as their cycle listener, so cycleComplete drives the
    // rotation. Only one photo at a time is added to the screen, by choosePic.
    fPic1 = new ScrollingLabel(pic1, this);
    fPic1.setShowTime(3000);
    fPic1.setHideTime(100);
    fPic1.set800x600Offset(100, 50);
    fPic1.setLocation(550, 140);
    fPic1.setSize(pic1.getWidth(this), pic1.getHeight(this));

    fPic2 = new ScrollingLabel(pic2, this);
    fPic2.setShowTime(3000);
    fPic2.setHideTime(100);
    fPic2.set800x600Offset(100, 50);
    fPic2.setLocation(550, 140);
    fPic2.setSize(pic2.getWidth(this), pic2.getHeight(this));

    fPic3 = new ScrollingLabel(pic3, this);
    fPic3.setShowTime(3000);
    fPic3.setHideTime(100);
    fPic3.set800x600Offset(100, 50);
    fPic3.setLocation(550, 140);
    fPic3.setSize(pic3.getWidth(this), pic3.getHeight(this));

    fPic4 = new ScrollingLabel(pic4, this);
    fPic4.setShowTime(3000);
    fPic4.setHideTime(100);
    fPic4.set800x600Offset(100, 50);
    fPic4.setLocation(550, 140);
    fPic4.setSize(pic4.getWidth(this), pic4.getHeight(this));


    // labels that go over back buttons at the bottom of the screen
    String labelText = toHtml(interfaceData.getMiscText("CLOSE")).toUpperCase();
    fBackLabel = new LabeledActionButton(labelText, fBack);
    fBackLabel.setLabelFont(BUTTON_FONT);
    fBackLabel.setIcon(fGameFrame.getResources().buttonX);
    add(fBackLabel);

    // check if we have to adjust the orientation of the text
    ComponentOrientation menuOrientation = interfaceData.getLanguageOrientation(
        UserConfigSettings.getInstance().getLang());
    fBackLabel.setComponentOrientation(menuOrientation);

    // set the alignment of the credits scrolling label
    fLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

  } // end of CreditsScreen - init


  /** handles all actions on the screen's components */
  public void actionPerformed(String actionCmd) {

    // ignore actions while the screen is fading
    if(fIsFading) {
      return;
    }

    // check if we have a valid event to handle
    if(null == actionCmd) {
      return;
    }

    if("back".equals(actionCmd)) {
      // A hidden start screen is shown with fading off, so it appears at once underneath before
      // this screen hides. Its fading is then switched back on.
      boolean startHidden = fGameFrame.getStartScreen().isHidden();
      if(startHidden) {
        fGameFrame.getStartScreen().setFadable(false);
        fGameFrame.getStartScreen().setHidden(false);
      }
      setHidden(true);
      // restore fading on the start screen if it was shown without it
      if(startHidden) {
        fGameFrame.getStartScreen().setFadable(true);
      }
    }
  } // end of CreditsScreen - actionPerformed


  /** empty method to ensure that we don't trigger anything when the mouse enters */
  public void actionEntered(ActionButton actionButton) {
  } // end of CreditsScreen - actionEntered


  /** fixes the text on the labels of the interface when translations are loaded */
  @Override
  public void resetStrings() {

    InterfaceData interfaceData = InterfaceData.getInstance();
    ComponentOrientation menuOrientation = interfaceData.getLanguageOrientation(
        UserConfigSettings.getInstance().getLang());

    // translate the label that goes over the closes button
    fBackLabel.setComponentOrientation(menuOrientation);

    // set the alignment of the credits scrolling label
    fLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

    // set the text of the labels
    String labelText = toHtml(interfaceData.getMiscText("CLOSE").toUpperCase());
    fBackLabel.setText(labelText);

    labelText = toHtml(interfaceData.getCredits());
    fLabel.setText(labelText);

  } // end of CreditsScreen - resetStrings


  /** sets the screen as hidden and starts the scrolling labels either moving or standing still */
  /* depending on whether it's hidden or viewed */
  @Override
  public void setHidden(boolean hide) {

    // Scrolling stops before the inherited hidden state changes. fCurrPic is null if the screen is
    // hidden before it has ever been shown.
    if(hide) {
      // if it's hidden stop the scrolling labels
      fLabel.stop();
      if (fCurrPic != null) {
        fCurrPic.stop();
        fCurrPic.cancel();
      }

    } else {
      // if it's not hidden then let the scrolling labels run
      choosePic();
      fCurrPic.cycleFade(1);
      fLabel.animate();
    }

    // call the original set hidden
    super.setHidden(hide);
  } // end of CreditsScreen - setHidden


  /** chooses the next picture (a random one the first time) and adds it to the screen */
  private void choosePic() {

    // After the first pick the photos rotate 1, 2, 3, 4, 1 from the random start. The previous
    // photo is stopped and removed so that only one photo is a child of the screen.
    if (fCurrPic != null) {
      // take the current pic and shift to the next one
      remove(fCurrPic);
      fCurrPic.stop();
      fCurrPic.cancel();
      if (fCurrPic == fPic1) {
        fCurrPic = fPic2;
      } else if(fCurrPic == fPic2) {
        fCurrPic = fPic3;
      } else if (fCurrPic == fPic3) {
        fCurrPic = fPic4;
      } else if (fCurrPic == fPic4) {
        fCurrPic = fPic1;
      }
    } else {
      // choose a random pic
      int randomNumber = Math.abs((new Random()).nextInt() % 4);
      switch(randomNumber) {
      case 0:
        fCurrPic = fPic1;
        break;
      case 1:
        fCurrPic = fPic2;
        break;
      case 2:
        fCurrPic = fPic3;
        break;
      case 3:
        fCurrPic = fPic4;
        break;
      default:
        break;
      }
    }
    // The photo is made invisible before it is added, so its fade starts from hidden. This
    // location overrides the 550, 140 set in init.
    fCurrPic.setVisible(false);
    fCurrPic.setLocation(550, 200);
    add(fCurrPic);
  } // end of CreditsScreen - choosePic


  /** gets called when a label cycle is complete */
  public void cycleComplete() {

    // choose the next pic in line
    choosePic();
    fCurrPic.cycleFade(1);

  } // end of CreditsScreen - cycleComplete

} // end of class CreditsScreen
