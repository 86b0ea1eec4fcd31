/*
 * Shows the About text in a scrolling label oriented for the current language, with a Close
 * control that hides the dialog. The constructor sets the shared fonts, then init lays out the
 * text area and two ActionButtons that are both named "Close". A press on either one reaches
 * actionPerformed with the same string and ends in cancelButtonClicked. resetStrings reapplies the
 * close caption, the about text and the orientation after the language setting changes.
 */
package impact.peacemaker.gui;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Image;

import javax.swing.SwingConstants;

/**
 * The About/Credits dialog.
 */
public class AboutDialog extends DialogPanel implements ActionComponent
{
    private static final long serialVersionUID = 5826877413119480563L;
    private static Font TITLE_FONT;
    private static Font TEXT_FONT;
    private static final int CLOSE_X = 330;
    private static final int CLOSE_Y = 371;
    private static final int CLOSE_WIDTH = 20;
    private static final int CLOSE_HEIGHT = 17;
    private static final int CLOSE_LABEL_X = 250;
    private static final int CLOSE_LABEL_Y = 373;
    private static final int CLOSE_LABEL_WIDTH = 74;
    private static final int CLOSE_LABEL_HEIGHT = 20;
    
    private static final int TEXT_X = 47;
    private static final int TEXT_Y = 73;
    private static final int TEXT_WIDTH = 308;
    private static final int TEXT_HEIGHT = 295;
    
    private LabeledActionButton fCloseLabel;
    
    public AboutDialog(String name, Image picture, int x, int y, int titleX, int titleY, int subTitleX,
            int subTitleY, String title, String subTitle, GameFrame gameFrame)
    {
        super(name, picture, x, y, x, y, titleX, titleY, subTitleX, subTitleY,
              title, subTitle, gameFrame);
    
        // The fonts are static, so each new dialog reassigns them for every instance. They must be
        // set before init on the next line, because init reads TEXT_FONT.
        TITLE_FONT = ResourceDB.fTrebucFont.deriveFont(Font.PLAIN, 18f);
        TEXT_FONT = ResourceDB.fTrebucFont.deriveFont(Font.PLAIN, 14f);
        
        init();
    }
    
    private void init()
    {
        
        ComponentOrientation langOrientation =
            InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());

        //text
        add(fTextScroll);
        fTextLabel.setComponentOrientation(langOrientation);
        fTextLabel.setFont(TEXT_FONT);
        fTextLabel.setSize(TEXT_WIDTH, TEXT_HEIGHT);
        
        // The label and the scroll pane share the 308x295 size, with the pane placed at 47,73.
        fTextScroll.setLocation(TEXT_X, TEXT_Y);
        fTextScroll.setSize(TEXT_WIDTH, TEXT_HEIGHT);
        setText(InterfaceData.getInstance().getAboutText().getText());                
        
        // close
        ActionButton ab = new ActionButton("Close",CLOSE_X,CLOSE_Y,CLOSE_WIDTH,
                                          CLOSE_HEIGHT,this,false);
        // This first button covers the 20x17 icon spot at 330,371. Passing false for
        // autoAdjustResolution stops ActionButton from scaling these numbers when the resolution
        // is 800x600.
        fActionButtonList.add(ab);
        ab = new ActionButton("Close",CLOSE_LABEL_X,CLOSE_LABEL_Y,CLOSE_LABEL_WIDTH,
                                          CLOSE_LABEL_HEIGHT,this,false);
        fActionButtonList.add(ab);
        // Only the second button, the 74x20 area at 250,373 to the left of the icon, is wrapped by
        // this label, which draws both the caption and the X icon.
        fCloseLabel = new LabeledActionButton(toHtml(
                       InterfaceData.getInstance().getCloseString().toUpperCase()),ab);
        fCloseLabel.setHAlignment(SwingConstants.RIGHT);
        fCloseLabel.setVAlignment(SwingConstants.CENTER);
        fCloseLabel.setLabelFont(BUTTON_FONT);
        fCloseLabel.setLabelColor(new Color(80, 80, 80));
        fCloseLabel.setIcon(fGameFrame.getResources().buttonX);
        fCloseLabel.setComponentOrientation(langOrientation);
        add(fCloseLabel);
        
        fTextLabel.setLinkable(true);        
        
    }
    
    public void actionEntered(ActionButton button)
    {
    }

    public void actionPerformed(String s)
    {
        // Both close buttons send "Close", and any other name does nothing. Putting the constant
        // first means a null string is also ignored.
        if ("Close".equals(s))
            cancelButtonClicked();
    }

    public void cancelButtonClicked()
    {
        new GuiThreader()
        {
            @Override
            public void guiAction()
            {
                // Hiding comes before setAllActive and repaint, so the frame is redrawn without
                // the dialog.
                AboutDialog.this.setHidden(true);
                AboutDialog.this.fGameFrame.setAllActive();
                AboutDialog.this.fGameFrame.repaint();
            }
        }.start();
    }

    @Override
    public void resetStrings()
    {
        ComponentOrientation langOrientation = 
            InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());

        // Here the caption comes from getMiscText("CLOSE") and is uppercased after toHtml wraps
        // it, whereas init uppercases getCloseString before wrapping it.
        fCloseLabel.setText(toHtml(
                InterfaceData.getInstance().getMiscText("CLOSE")).toUpperCase());
        fCloseLabel.setComponentOrientation(langOrientation);
        setText(InterfaceData.getInstance().getAboutText().getText());
        
        // set it on the whole html text component
        fTextLabel.setComponentOrientation(langOrientation);
    }
    
}
