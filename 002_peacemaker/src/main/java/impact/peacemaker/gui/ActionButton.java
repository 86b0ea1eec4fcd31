package impact.peacemaker.gui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToolTip;

/**
 * A panel acting as a button, with an optional background image and a
 * rollover image drawn centered while the mouse is over it.
 */
public class ActionButton extends JPanel implements MouseListener
{

    private static final long serialVersionUID = -416953443631395645L;

    protected String fName;
    protected int fPanelx = 0;
    protected int fPanely = 0;
    protected int fPanelWidth = 0;
    protected int fPanelHeight = 0;

    protected String fTitle1 = null;
    protected String fTitle2 = null;
    protected String fPicture = null;

    protected ImageIcon fRollover = null;
    protected ImageIcon fBackgroud = null;
    
    protected boolean fIsOver = false;

    /**
     * Sentinel for x or y. When either equals it, the button is placed at 0,0 and its size is not
     * set in init. setLocation and setSize then pass values through without resolution scaling.
     */
    public static final int AUTO_LAYOUT = Integer.MAX_VALUE;

    private boolean fActive = true;
    private TitledComponent fComp;
    private ActionComponent fAction;
    private String fLabel;
    private boolean fAutoAdjustResolution = true;
    /**
     * Hidden differs from setVisible: the panel stays visible but paints nothing of its own and
     * ignores hover and presses.
     */
    private boolean fHidden = false;

    public boolean isActive()
    {
        return fActive;
    }

    @Override
	public JToolTip createToolTip()
    {
        return new MyTooltip();
    }

    /**
     * Only presses are gated by this flag. Hover sound, rollover and titles still respond when
     * inactive.
     */
    public void setActive(boolean active)
    {
        fActive = active;
        if (fActive)
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        else
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public boolean isHidden() {
        return fHidden;
    }

    public void setHidden(boolean hidden) {
        this.fHidden = hidden;
    }
    
    public boolean isAutoLayout()
    {
        if ((fPanelx == AUTO_LAYOUT) || (fPanely == AUTO_LAYOUT)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * The fields are assigned before setLocation and setSize run because the overrides below read
     * fPanelx, fPanely and the resolution flag. Calling them earlier would place or scale using
     * stale values.
     */
    public void init(String name, int x, int y, int width, int height,
                                String title1, String title2, String picture,
                                TitledComponent comp, ActionComponent actionC)
    {
        fName = name;
        fPanelx = x;
        fPanely = y;
        fPanelWidth = width;
        fPanelHeight = height;
        fTitle1 = title1;
        fTitle2 = title2;
        fPicture = picture;
        fComp = comp;
        fAction = actionC;
        
        setLayout(new BorderLayout());
        if ((x == AUTO_LAYOUT) || (y == AUTO_LAYOUT)) {
            setLocation(0, 0);
        } else {
            setLocation(fPanelx, fPanely);
        }
        if (!((x == AUTO_LAYOUT) || (y == AUTO_LAYOUT))){
            setSize(fPanelWidth, fPanelHeight);
        }
        setVisible(true);
        setHidden(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setOpaque(false);
        addMouseListener(this);
        setDoubleBuffered(false);
        
    }
    
    /**
     * @param name Name of this button
     * @param x X coordinate 
     * @param y Y coordinate
     * @param width Width
     * @param height Height
     * @param actionC ActionComponent
     * @param autoAdjustResolution whether position and size are scaled to the screen resolution
     */
    public  ActionButton(String name, int x, int y, int width, int height, 
    		             ActionComponent actionC, boolean autoAdjustResolution)
    {
        // Must be set before init(), whose setLocation and setSize calls read it. Constructors
        // without this parameter keep the default of true.
        fAutoAdjustResolution = autoAdjustResolution;
        init(name, x, y, width, height, "", "", "", null, actionC);
    }
    
    /**
     * @param name Name of this button
     * @param x X coordinate 
     * @param y Y coordinate
     * @param width Width
     * @param height Height
     * @param actionC ActionComponent
     */
    public  ActionButton(String name, int x, int y, int width, int height, ActionComponent actionC)
    {
        init(name, x, y, width, height, "", "", "", null, actionC);
    }

    /**
     * @param name Name of this button
     * @param x X coordinate 
     * @param y Y coordinate
     * @param width Width
     * @param height Height
     * @param title1 Title 
     * @param comp TitledComponent
     * @param actionC ActionComponent
     * @param autoAdjustResolution whether position and size are scaled to the screen resolution
     */
    public  ActionButton(String name, int x, int y, int width, int height, String title1, 
    				     TitledComponent comp, ActionComponent actionC, boolean autoAdjustResolution)
    {
        fAutoAdjustResolution = autoAdjustResolution;
        init(name, x, y, width, height, title1, "", "", comp, actionC);
    }
    
    /**
     * @param name Name of this button
     * @param x X coordinate 
     * @param y Y coordinate
     * @param width Width
     * @param height Height
     * @param title1 Title 
     * @param comp TitledComponent
     * @param actionC ActionComponent
     */
    public  ActionButton(String name, int x, int y, int width, int height, String title1, 
    				     TitledComponent comp, ActionComponent actionC)
    {
        init(name, x, y, width, height, title1, "", "", comp, actionC);
    }
    
    /**
     * @param name Name of this button
     * @param x X coordinate 
     * @param y Y coordinate
     * @param width Width
     * @param height Height
     * @param title1 Title 
     * @param title2 Title 
     * @param actionC ActionComponent
     */
    public  ActionButton(String name, int x, int y, int width, int height, 
                                String title1, String title2, ActionComponent actionC)
    {
        init(name, x, y, width, height, title1, title2, "", null, actionC);
    }
    
    /**
     * @param name Name of this button
     * @param x X coordinate 
     * @param y Y coordinate
     * @param width Width
     * @param height Height
     * @param title1 Title 
     * @param title2 Title 
     * @param comp TitledComponent
     * @param actionC ActionComponent
     * @param autoAdjustResolution whether position and size are scaled to the screen resolution
     */
    public  ActionButton(String name, int x, int y, int width, int height, String title1, 
                                String title2, TitledComponent comp, ActionComponent actionC, boolean autoAdjustResolution)
    {
        fAutoAdjustResolution = autoAdjustResolution;
        init(name, x, y, width, height, title1, title2, "", comp, actionC);
    }
    
    /**
     * @param name Name of this button
     * @param x X coordinate 
     * @param y Y coordinate
     * @param width Width
     * @param height Height
     * @param title1 Title 
     * @param title2 Title 
     * @param comp TitledComponent
     * @param actionC ActionComponent
     */
    public  ActionButton(String name, int x, int y, int width, int height, String title1, 
                                String title2, TitledComponent comp, ActionComponent actionC) 
    {
        init(name, x, y, width, height, title1, title2, "", comp, actionC);
    }
    
    /**
     * @param name Name of this button
     * @param x X coordinate 
     * @param y Y coordinate
     * @param width Width
     * @param height Height
     * @param title1 Title 
     * @param title2 Title 
     * @param picture Picture
     * @param comp TitledComponent
     * @param actionC ActionComponent
     */
    public  ActionButton(String name, int x, int y, int width, 
            int height, String title1, String title2, String picture, 
            TitledComponent comp, ActionComponent actionC) {
        init(name, x, y, width, height, title1, title2, picture, comp, actionC);
    }
    
    /**
     * A null image changes nothing. The image's own size is applied only when the panel has no
     * width or height yet. Because fBackgroud is already set at that point, setSize leaves that
     * size unscaled.
     */
    public void setBackground(Image pic)
    {
        if (pic == null) {
            return;
        }
        fBackgroud = new ImageIcon(pic);
        if ((this.getWidth() == 0) || (this.getHeight() == 0))
            this.setSize(pic.getWidth(this), pic.getHeight(this));         
    }
 
    public void setRollover(Image pic)
    {
        fRollover = new ImageIcon(pic);        
    }
    
    @Override
    public String getName()
    {
        return fName;
    }
    
    @Override
    public void setName(String name)
    {
        fName = name;
    }
    
    public String getPicture() {
		return fPicture;
	}

	public void setPicture(String picture) {
		this.fPicture = picture;
	}

	public void mouseClicked(MouseEvent e)
    {       
    }

    public void setTitle1(String title1) {
        this.fTitle1 = title1;
    }

    public void setTitle2(String title2) {
        this.fTitle2 = title2;
    }

    /**
     * Hidden buttons ignore hover, but inactive ones do not.
     */
    public void mouseEntered(MouseEvent e)
    {
        if (fHidden)
            return;
        SoundManager.getInstance().playSound("gui_MouseRoll_ST.wav", false, 0.05f, false);
        fIsOver  = true;
        if (fComp != null) {
            fComp.setTitle(fTitle1, fTitle2);
        }
        if (fAction != null) {
            fAction.actionEntered(this);
        }
    }

    /**
     * Runs even when hidden, so a hover state set before hiding is still cleared.
     */
    public void mouseExited(MouseEvent e)
    {
        fIsOver  = false;
        if (fRollover != null)
            fRollover.getImage().flush();
        if (fComp == null)
            return;
        fComp.resetTitle();
    }

    /**
     * The action fires on press, not on release or click. It passes the button's name, so buttons
     * sharing a name trigger the same action.
     */
    public void mousePressed(MouseEvent e)
    {
         
        if (!fActive || fHidden) {
            return;
        }
        
        SoundManager.getInstance().playSound("gui_MouseClick1_ST.wav", false, 0.05f, false);

        if (fAction != null)
            fAction.actionPerformed(getName());
        else
            System.err.println("ERROR: action not defined for button " + getName());        
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    @Override
	public void paintComponent(Graphics g)
    {
        super.paintComponent(g);  
        if (fHidden)
            return;
        // The rollover replaces the background rather than drawing over it, and it is centered.
        // For example, a 74-wide button with a 20-wide image draws it at x = 27.
        if ((fRollover != null) && fIsOver) {
            g.drawImage(fRollover.getImage(), (getWidth() - 
                                fRollover.getIconWidth())/2,
               (getHeight() - fRollover.getIconHeight())/2, this);
        } else { 
             if (fBackgroud != null) {
                g.drawImage(fBackgroud.getImage(), 0, 0, this);
             }
        }
    }    
    
    private class MyTooltip extends JToolTip
    {

    }
    
    @Override
	public void setLocation(int x, int y) {
        if (isAutoLayout()) {
            super.setLocation(x, y);
            return;
        }
        int newx = x;
        int newy = y;
        
        // Only the 800x600 setting rescales. The int cast truncates, so a scaled 263.9 becomes
        // 263.
        if (fAutoAdjustResolution)
        {
            switch(UserConfigSettings.getInstance().getResolution())
            {
                case res800x600: newx = (int)(x * Config.RES_800x600_FACTOR);
                                newy = (int)(y * Config.RES_800x600_FACTOR);
                                break;
                default:
                                break;
            } // switch
        } // if
        super.setLocation(newx, newy);
    }
    
    @Override
	public void setSize(int w, int h) {
        if (isAutoLayout()) {
            super.setSize(w, h);
            return;
        }
        int newWidth = w;
        int newHeight = h;
        
        // Buttons with a background image keep their given size unscaled.
        if (fAutoAdjustResolution && (fBackgroud == null))
        {
            switch(UserConfigSettings.getInstance().getResolution())
            {
                case res800x600: newWidth = (int)(newWidth * Config.RES_800x600_FACTOR);
                                newHeight = (int)(newHeight * Config.RES_800x600_FACTOR);
                                break;
                default:
                                break;
            } // switch
        } // if
        super.setSize(newWidth, newHeight);    
    }
}
