package impact.peacemaker.gui;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;

/**
  * A button on the map, drawn with a background image.
  */
public class TargetButton extends ActionButton
{
   private static final long serialVersionUID = 7315424453551473905L;

   private ImageIcon fBackImage = null;
   private boolean fIsRed = true;

   /**
    * Constructor
    *
    * @param isRed whether this is a red button
    * @param img the background image to display.
    * @param token the string token that identifies the action for this component
    * @param x     the x position of the control
    * @param y     the y position of the control
    * @param width the width of the control
    * @param height the height of the control
    * @param handler the callback used when an action is triggered on this control
    */
   public TargetButton(boolean isRed, Image img, String token, int x, int y, int width, int height, ActionComponent handler)
   {
      super(token, x, y, width, height, handler);
      this.fBackImage = new ImageIcon(img);
      this.fIsRed = isRed;
   }

   public boolean isRed()
   {
      return this.fIsRed;
   }

   @Override
   public void paintComponent(Graphics g)
   {
      // Base painting comes first, so both images are drawn over it.
      super.paintComponent(g);

      // Centres the background image at (button width - icon width) / 2, for example (40 - 30) / 2
      // = 5 px. A larger icon gets a negative offset and is clipped on both sides.
      g.drawImage(this.fBackImage.getImage(),
         (this.getWidth() - this.fBackImage.getIconWidth()) / 2,
         (this.getHeight() - this.fBackImage.getIconHeight()) / 2,
         this);

      // The rollover image is drawn over the background only while fIsOver is set and a rollover
      // icon exists.
      if (null != this.fRollover && fIsOver)
      {
         g.drawImage(this.fRollover.getImage(),
            (this.getWidth() - this.fRollover.getIconWidth()) / 2,
            (this.getHeight() - this.fRollover.getIconHeight()) / 2,
            this);
      }
   }
}
