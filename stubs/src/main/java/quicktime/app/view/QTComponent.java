/*
 * Stand-in for QuickTime for Java: quicktime.app.view.QTComponent, part of the media player
 * stand-in (a plain clock-driven player, not a decoder): the view of a movie, a lightweight panel
 * that shows only its background.
 */
package quicktime.app.view;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * The view of a movie.
 */
public class QTComponent extends JPanel {
	private static final long serialVersionUID = 1L;

	public Component asComponent() {
		return this;
	}
}
