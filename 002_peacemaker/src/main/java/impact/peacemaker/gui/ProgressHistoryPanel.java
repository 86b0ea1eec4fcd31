package impact.peacemaker.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

/**
 * This panel displays the progress bar in the form of a graph illustrating the
 * history of the progress (as well as the instantaneous value of the progress
 * at any given time).
 */
public class ProgressHistoryPanel extends ImagePanel {
    private static final long serialVersionUID = -6127330340995657663L;

    private GameFrame fGameFrame;

    private Polygon fShape = new Polygon();

    private java.util.List<Integer> fPoints = new ArrayList<Integer>();

    private Font LABEL_FONT = null;

    public ProgressHistoryPanel(String name, Image panelImage, int x, int y,
                                 GameFrame gameFrame) {
        super(name, panelImage, x, y, false);
        fGameFrame = gameFrame;
        init();
    }

    /**
     * Clears the stored progress points and rebuilds the graph shape from
     * them.
     */
    private void setShape(java.util.List<Integer> points) {
        // remove the old stuff
        fShape.reset();
        fPoints.clear();

        // setup some constants
        int w = fPanelImage.getWidth(null);
        int h = fPanelImage.getHeight(null);
        int lastY = 0;

        fShape.reset();
        fShape.addPoint(0, h);

        // loop through the progress level history data and create the points on
        // the graph from them
        int numPoints = fPoints.size() - 1;
        for (int i = 0; i < fPoints.size(); i++) {
            lastY = fPoints.get(i).intValue();
            fShape.addPoint((int) (w * ((float) i / numPoints)), lastY);
        }

        fShape.addPoint(w, lastY);
        fShape.addPoint(w, h);
    }

    /**
     * Makes the panel visible.
     */
    private void init() {
        setHidden(false);
    }

    /**
     * Adds a progress value to the history and rebuilds the graph shape.
     * 
     * @param value
     *            the progress level, where 0 is the bottom of the graph and 1
     *            the top.
     */
    public void addValue(float value) {
        // setup some constants
        int w = fPanelImage.getWidth(null);
        int h = fPanelImage.getHeight(null);
        // Screen y grows downward, so higher progress gives a smaller y. With an image height of
        // 100 and a value of 0.25, y is 75. Values outside 0 to 1 are not clamped and land outside
        // the image.
        int y = (int) (fPanelImage.getHeight(null) * (1.0f - value));

        // build the shape again
        // add the point to the list of all points
        fShape.reset();
        fShape.addPoint(0, h);
        fPoints.add(Integer.valueOf(y));

        int lastY = 0;

        // Points are spread evenly across the width. With w = 200 and five points, numPoints is 4
        // and x is 0, 50, 100, 150, 200. With a single point the float division gives NaN, and the
        // cast turns it into 0 instead of throwing.
        int numPoints = fPoints.size() - 1;
        for (int i = 0; i < fPoints.size(); i++) {
            lastY = fPoints.get(i).intValue();
            fShape.addPoint((int) (w * ((float) i / numPoints)), lastY);
        }

        // These two corners run the outline back down to the bottom-right so the filled area
        // closes along the bottom edge. With one point this draws a flat line across the full
        // width.
        fShape.addPoint(w, lastY);
        fShape.addPoint(w, h);
    }

    /**
     * Fills the graph in the colour of the current role and draws a vertical
     * line down from each of its points.
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Before the first addValue the shape has no points, so only the panel image is painted.
        if ((!isHidden()) && (fShape.npoints > 0)) {
            Graphics2D g2d = (Graphics2D) g;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            Color save = g.getColor();

            if (fGameFrame.getCurrentRole().equals("Palestinian President")) {
                g.setColor(Color.GREEN);
            } else {
                g.setColor(Color.BLUE);
            }
            g.fillPolygon(fShape);
            g.setColor(save);

            int h = fPanelImage.getHeight(null);
            // Lines are drawn for every vertex, including the bottom corners. The corner lines are
            // zero-length because those vertices already lie at y = h.
            for (int i = 0; i < fShape.npoints; i++) {
                g.setColor(Color.BLACK);
                g.drawLine(fShape.xpoints[i], fShape.ypoints[i],
                        fShape.xpoints[i], h);
            }
            g.setColor(save);
        }
    }
}
