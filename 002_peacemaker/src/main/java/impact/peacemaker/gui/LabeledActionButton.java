package impact.peacemaker.gui;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *
 * An action button with a built-in label.  Since it's possible that the label may 
 * extend beyond the bounds of the ActionButton, we add the label as a sibling of
 * the ActionButton instead of a child.  This allows it to handle it's own bounds
 * unfettered. 
 *  
 */
public class LabeledActionButton extends JPanel implements MouseListener{

	/**
	 * Generated serial key
	 */
	private static final long serialVersionUID = 5630879925450884749L;

	/**
	 * The ActionButton being handled
	 */
	private ActionButton fActionButton = null;
		
	/**
	 * A graphical label for the ActionButton
	 */
	private JLabel fLabel = new JLabel();
	
	/**
	 * Icon for roll over label
	 */
	private ImageIcon fRollover = null;
	
	/**
	 * Icon for label
	 */
	private ImageIcon fImage = null;
	
	/**
	 * Label text applied to fLabel each time init runs.
	 */
	private String fStr = null;
	
	/**
	 * Will be added to bounds
	 */
	private int fPadding = 5;
	
	/**
	 * For nested ConstraintLayouts 
	 */
	private boolean fAutoLayout = false;
	
	
	/**
	 * Construct an ActionButton with a built-in label
	 * 
	 * @param label String
	 * @param actionButton ActionButton
	 */
	public LabeledActionButton(String label, ActionButton actionButton){
		fActionButton = actionButton;
		fStr = label;
		init();
	}

	
	public LabeledActionButton(String label, ActionButton actionButton, boolean autoLayout){
		fAutoLayout = autoLayout;
		fActionButton = actionButton;
		fStr = label;
		init();
	}	
	
	/**
	 * Creates the label, adds listeners
	 */
	public void init(){
			
		// Clears children so init can be run again without adding the label or button twice.
		removeAll();
		
		if(!fAutoLayout)
			setLayout(null);
				
		// Listen for it's own events
		if(fActionButton != null)
			fActionButton.addMouseListener(this);
		
		// Initialize the JLabel
		fLabel.setText(fStr);		
		fLabel.setLocation(0,0);
		// Sized before the button moves. When the button already has a real size, this makes the
		// label the button's width and 5 px taller.
		fLabel.setSize(getPreferredSize());				
		fLabel.setOpaque(false);
		fLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
		fLabel.addMouseListener(this);
		fLabel.setVerticalAlignment(SwingConstants.TOP);
		add(fLabel);
		

		if(!fAutoLayout){
			// Align the panel with the actionButton
			if(fActionButton != null)
				setLocation(fActionButton.getLocation());
			setSize(getPreferredSize());		
		}
		
		// Align the actionButton with the label
		if(fActionButton != null){
			fActionButton.setLocation(0,0);
			fActionButton.setSize(fLabel.getSize());
			// fLabel was added first, so Swing keeps it above the button and it receives the
			// mouse. Its listener forwards events to the button.
			add(fActionButton);
		}
		setOpaque(false);
		repaint();					
	}
	
	/**
	 * Change the padding to accommodate larger labels
	 * @param padding int
	 */
	public void setPadding(int padding){
		// Used only in the fallback branch of getPreferredSize. Sizes already set change only when
		// init or setSize runs again.
		fPadding = padding;
	}
	
	/**
	 * Return the ActionButton 
	 * @return a ActionButton
	 */
	public ActionButton getAction(){
		return fActionButton;
	}
	
	/**
	 * Set the ActionButton
	 * @param action a ActionButton
	 */
	public void setAction(ActionButton action){
		// Does not re-run init, so the new button is neither added nor listened to until init is
		// called.
		fActionButton = action;
	}
	
	/**
	 * Calculate the bounds of the label and the ActionButton for programmatic layout
	 */
	public Dimension getPreferredSize(){
		
		/*
		 * Check to see the width of the ActionButton might actually be initialized.
		 * This code is here to handle the case 
		 * where the ConstraintLayout is not coded properly, falls back to the
		 * natural size of the button, which is Integer.MAX_VALUE.
		 */
		
		int buttonWidth = 0;
		int buttonHeight = 0;
		
		if(fActionButton != null){
			buttonWidth  = fActionButton.getWidth();
			buttonHeight = fActionButton.getHeight();
		}
		
		if(buttonWidth != Integer.MAX_VALUE && buttonHeight != Integer.MAX_VALUE &&
		   buttonWidth != 0 && buttonHeight !=0 && !fAutoLayout){
			// We need to add more room to the height since we're putting 
			// the label off center.
			int height = 5;
			
			// Example: a 146x23 button gives 146x28.
			return new Dimension(buttonWidth, buttonHeight + height);
		}
		
		Dimension dim = fLabel.getPreferredSize();
			
		// The current width
		int width = dim.width;
			
		// Add the icon to the width
		if(fImage != null)
			width += fImage.getImage().getWidth(null);
			
		// Add padding
		width += fPadding;
					
		// Example: a 60x18 label with a 16 px icon and padding 5 gives 81x38.
		dim = new Dimension(width, dim.height + 20);

		return dim;
	}
	
	/**
	 * Change the icon
	 * @param image Image
	 */
	public void setIcon(Image image){		
		if(image != null){
			fImage = new ImageIcon(image);
			fLabel.setIcon(fImage);	
		}else{
			fLabel.setIcon(null);
			fImage = null;
		}
	}
	
	/**
	 * Sets the rollover icon
	 * @param image Image
	 */
	public void setRollOverIcon(Image image){		
		// A null image leaves any earlier rollover icon in place.
		if(image != null)
			fRollover = new ImageIcon(image);	
	}	
	
	/**
	 * Change the label text
	 * @param str String
	 */
	public void setText(String str){
		fLabel.setText(str);
	}
	
	/**
	 * Sets the font of the label
	 * @param f Font
	 */
	public void setLabelFont(Font f){
		fLabel.setFont(f);
	}
	
	/**
	 * Sets the color of the label text
	 * @param color Color
	 */
	public void setLabelColor(Color color){
		fLabel.setForeground(color);
	}	
	
	/**
	 * Sets the alignment of the JLabel
	 * @param align int
	 */
	public void setHAlignment(int align){
		fLabel.setHorizontalAlignment(align);
	}
	
	/**
	 * Sets the alignment of the JLabel
	 * @param align int
	 */
	public void setVAlignment(int align){
		fLabel.setVerticalAlignment(align);
	}	
	
	/**
	 * Delegate method
	 * @param active boolean
	 */
	public void setActive(boolean active){
		// Requires a non-null fActionButton.
		fActionButton.setActive(active);
		if(active){
			fLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}else{
			fLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}	
	
	/**
	 * The panel and the mouse cursor
	 * @param cursor Cursor
	 */
	public void setCursor(Cursor cursor){
		super.setCursor(cursor);			
	}
	
	public void setComponentOrientation(ComponentOrientation o){
		super.setComponentOrientation(o);			
		fLabel.setComponentOrientation(o);
	}
	
	
	/** 
	 * Delegate MouseListener interface methods
	 */
	public void mouseClicked(MouseEvent event) {
		if(fActionButton != null)
			fActionButton.mouseClicked(event);		
		// Restores the normal icon in case the rollover icon is showing.
		fLabel.setIcon(fImage);
	}

	public void mouseEntered(MouseEvent event) {

		if(fRollover != null){
			
			GuiThreader thread = new GuiThreader(){
				
				public void guiAction(){
					fLabel.setIcon(fRollover);
					fLabel.repaint();
				}
			};
			
			thread.start();			
		}
		
		if(fActionButton != null)
			fActionButton.mouseEntered(event);	
	}

	/**
	 * Exit is not forwarded to the button; only the icon is restored.
	 */
	public void mouseExited(MouseEvent event) {
		
		if(fRollover != null){
			fLabel.setIcon(fImage);
			fLabel.repaint();
		}		
	}

	public void mousePressed(MouseEvent event) {
		if(fActionButton != null)
			fActionButton.mousePressed(event);		
		fLabel.setIcon(fImage);
	}

	public void mouseReleased(MouseEvent event) {
		if(fActionButton != null)
			fActionButton.mouseReleased(event);		
		fLabel.setIcon(fImage);
	}

}
