/*
 * Shows a background image panel with two centred title labels placed at fixed coordinates; the
 * image handling comes from the superclass. The layout is null, so each label keeps the location
 * and size it is given. Each label starts with a default text. setTitle replaces both texts at
 * once through a GuiThreader, and resetTitle or any mouse movement over a visible, active panel
 * restores the defaults. When the configured resolution is 800x600, the inner label class scales
 * its coordinates and size by 0.78125 (800/1024).
 */
package impact.peacemaker.gui;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * Variation of {@link ImagePanel} that displays two titles at specified locations of the underlying panel.
 */
public class TitlePanel extends ImagePanel implements TitledComponent {
    private static final long serialVersionUID = -6678284126197255035L;

    /**
     * A single static font shared by every instance; it is used until setTitleFont replaces the
     * labels' fonts.
     */
    private static Font DEFAULT_FONT = new Font ("Dialog", Font.BOLD, 10);
    private Font fTitleFont;
    protected int fTitle1x, fTitle1y;
    protected int fTitle2x, fTitle2y;
    /**
     * Both labels are created with adjustment on, so positions and sizes given here are scaled for
     * the 800x600 resolution unless setAdjustTitle(false) is called later.
     */
    protected MyLabel fTitleLabel1 = new MyLabel("", JLabel.CENTER, true /*adjust label*/);
    protected MyLabel fTitleLabel2 = new MyLabel("", JLabel.CENTER, true/*adjust*/);
    /**
     * Defaults are kept apart from the current titles so that resetTitle and mouseMoved can
     * restore them after setTitle has changed the texts.
     */
    protected String fTitle1StringDefault, fTitle2StringDefault;
    protected String fTitle1String, fTitle2String;

    /** Creates a titled panel, using the given image as background image and the specified locations for the titles. */
    public TitlePanel(String panelName, Image panelImage, int panelX, int panelY,
            int location1X, int location1Y, int location2X, int location2Y, String title1Default, String title2Default) {
        super(panelName, panelImage, panelX, panelY);
        fTitle1String = title1Default;
        fTitle1StringDefault = title1Default;
        fTitle1x = location1X;
        fTitle1y = location1Y;
        fTitle2String = title2Default;
        fTitle2StringDefault = title2Default;
        fTitle2x = location2X;
        fTitle2y = location2Y;
        
        fTitleFont = DEFAULT_FONT;
        
        // With no layout manager, the explicit setLocation and setSize calls on the labels decide
        // where they appear; a layout manager would override them.
        setLayout(null);
        
        fTitleLabel1.setFont(fTitleFont);
        // The label spans the panel's width as it stands after the superclass constructor, and its
        // height equals the font's point size; MyLabel may then scale both.
        fTitleLabel1.setSize(this.getWidth(), fTitleFont.getSize());
        fTitleLabel1.setLocation(fTitle1x, fTitle1y);
        add(fTitleLabel1);
        fTitleLabel1.setText(title1Default);

        fTitleLabel2.setFont(fTitleFont);
        fTitleLabel2.setSize(this.getWidth(), fTitleFont.getSize());
        fTitleLabel2.setLocation(fTitle2x, fTitle2y);
        add(fTitleLabel2);
        fTitleLabel2.setText(title2Default);
    }
    
    /**
     * Only the labels change font and height; their locations stay the same, and fTitleFont keeps
     * its earlier value.
     */
    public void setTitleFont(Font aFont) {
        fTitleLabel1.setFont(aFont);
        fTitleLabel2.setFont(aFont);
        fTitleLabel1.setSize(this.getWidth(), aFont.getSize());
        fTitleLabel2.setSize(this.getWidth(), aFont.getSize());
    }

    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void setHidden(boolean hidden) {
        super.setHidden(hidden);
        fTitleLabel1.setVisible(!hidden);
        fTitleLabel2.setVisible(!hidden);
    }
    
    /**
     * Any movement restores the default titles, so texts set by setTitle last only until the mouse
     * next moves over a visible, active panel.
     */
    public void mouseMoved(MouseEvent e) {
        if (isHidden()) {
            return;
        }
        if (!isActive()) {
            return;
        }
        setTitle(fTitle1StringDefault, fTitle2StringDefault);
    }
    
    @Override
    public void mouseExited(MouseEvent e) {
    }
    
    public String getTitle1() {
        return fTitle1String;
    }
    
    public String getTitle2() {
        return fTitle2String;
    }
    
    /**
     * Both strings and both label texts are updated inside the same guiAction and then repainted,
     * so the stored titles and the displayed ones change together.
     */
    public void setTitle(final String aTitle1, final String aTitle2) {
        (new GuiThreader() {
            public void guiAction() {
                fTitle1String = aTitle1;
                fTitle2String = aTitle2;
                fTitleLabel1.setText(fTitle1String);
                fTitleLabel2.setText(fTitle2String);
                repaint();
            }
        }).start();
    }

	public void resetTitle() {
		setTitle(fTitle1StringDefault, fTitle2StringDefault);
	}
	
	public void setAdjustTitle(boolean b) {
	    fTitleLabel1.setAdjustTitle(b);
	    fTitleLabel2.setAdjustTitle(b);
	}
	
	protected class MyLabel extends JLabel {
        private static final long serialVersionUID = -2792890075565631312L;
        
        private boolean fAdjustLabel = false;

        /**
	     * @param aLabel - label
	     * @param aHorizontalAlignment - horizontal alignment
	     * @param aAdjust - adjust location and size to current resolution
	     */
	    public MyLabel(String aLabel, int aHorizontalAlignment, boolean aAdjust) {
            super(aLabel, aHorizontalAlignment);
            fAdjustLabel= aAdjust;
	    }
        
        /**
         * Set if location is to be adjusted to current resolution.
         */
        private void setAdjustTitle(boolean aAdjust) {
            fAdjustLabel= aAdjust;
        }
        
        /**
         * At 800x600 with adjustment on, x=100 becomes (int)(78.125)+5 = 83; any other resolution
         * passes the coordinates through unchanged.
         */
        @Override
        public void setLocation(int x, int y) {
            int newX= x;
            int newY= y;
            if (fAdjustLabel) {
                switch (UserConfigSettings.getInstance().getResolution()) {
                case res800x600:
                    newX = (int) (0.78125f * (float) x) + 5;
                    newY = (int) (0.78125f * (float) y) + 5;
                    break;
                default:
                    break;
                }
            }
            super.setLocation(newX, newY);
        }

        @Override
        public void setSize(int width, int height) {
            int newWidth= width;
            int newHeight= height;
            if (fAdjustLabel) {
                switch (UserConfigSettings.getInstance().getResolution()) {
                case res800x600:
                    newWidth = (int) (0.78125f * (float) width);
                    newHeight = (int) (0.78125f * (float) height);
                    break;
                default:
                    break;
                }
            }
            super.setSize(newWidth, newHeight);
        }
        
	}
	
}
