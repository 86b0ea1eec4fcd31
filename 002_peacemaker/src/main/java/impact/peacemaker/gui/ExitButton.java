/*
 * An image panel with a hand cursor that ends the whole application with status 0 when clicked.
 */
package impact.peacemaker.gui;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.MouseEvent;

public class ExitButton extends ImagePanel
{
	private static final long serialVersionUID = -8161552576069475239L;

	public ExitButton(String name, Image image, int x, int y)
	{
		super(name, image, x, y);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		// Clicks on a hidden button are ignored.
		if (isHidden())
			return;
		System.err.println("ExitButton was clicked, exiting");
		System.exit(0);
	}

}
