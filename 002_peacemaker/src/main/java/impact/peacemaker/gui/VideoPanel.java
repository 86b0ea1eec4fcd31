package impact.peacemaker.gui;

import javax.swing.JPanel;

/**
 * Base class for video panels.
 */
public abstract class VideoPanel extends JPanel {
}
