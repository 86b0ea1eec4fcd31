package impact.peacemaker.gui;

import java.awt.Image;

/**
 * The popup shown while the game advances a day. It has no buttons: the game frame
 * hides it once the new day has begun.
 */
public class ClockDialog extends DialogPanel
{
    private static final long serialVersionUID = -3371826304913364712L;

    public ClockDialog(String name, Image picture, int x, int y, int titleX, int titleY, int subTitleX,
            int subTitleY, String title, String subTitle, GameFrame gameFrame)
    {
        // The same x and y fill both coordinate pairs of the superclass constructor, ahead of the
        // title positions.
        super(name, picture, x, y, x, y, titleX, titleY, subTitleX, subTitleY,
              title, subTitle, gameFrame);
    }
}
