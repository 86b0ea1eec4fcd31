package impact.peacemaker.gui;

import java.awt.Image;

/**
 * The popup shown while the game advances a day. It has no buttons: the game frame
 * hides it once the new day has begun.
 */
public class ClockDialog extends DialogPanel
{
    private static final long serialVersionUID = -3371826304913364712L;

    public ClockDialog(String name, Image picture, int x, int y, int tabWidth, int tabHeight, int buttonWidth,
            int buttonHeight, String title1, String title2, GameFrame gameFrame)
    {
        super(name, picture, x, y, x, y, tabWidth, tabHeight, buttonWidth, buttonHeight,
              title1, title2, gameFrame);
    }
}
