/*
 * Shows a night background image with a zoom-out button and its title at fixed pixel positions,
 * both starting hidden. The panel is fadable with a short fade time. Once the fade-in ends,
 * postFadeIn asks the game frame to fade the day in. Button commands reach actionPerformed, which
 * does nothing with them, and setHidden keeps the button and title in step with the panel.
 */
package impact.peacemaker.gui;

import java.awt.Font;
import java.awt.Image;

import javax.swing.SwingConstants;

public class NightPanel extends ImagePanel implements ActionComponent {
    private static final long serialVersionUID = 2378874740200431147L;
    private final GameFrame fGameFrame;
    /*---------------------------------------------------------------*
     * Zoom Map Button Data
     *---------------------------------------------------------------*/
    private static final int ZOOM_BUTTON_X = 887;
    private static final int ZOOM_BUTTON_Y = 25;
    private static final int ZOOM_BUTTON_WIDTH = 97;
    private static final int ZOOM_BUTTON_HEIGHT = 95;

    /*---------------------------------------------------------------*
     * Title for Zoom button
     *---------------------------------------------------------------*/
    private static final int ZOOM_TITLE_X = 895;
    private static final int ZOOM_TITLE_Y = 30;
    private static final int ZOOM_TITLE_WIDTH = 69;
    private static final int ZOOM_TITLE_HEIGHT = 30;
    /**
     * Zoom button graphic
     */
    final ActionButton fZoomButton;
    /**
     * "Zoom Out" Title for zoom out graphic
     */
    final JLabelMultiRes fZoomTitle;
    /**
     * The font used to display text on the label
     */
    private Font LABEL_FONT;

    /**
     * gameFrame must not be null, because the constructor reads resources from it straight away.
     */
    public NightPanel(String name, Image image, int panelX, int panelY, GameFrame gameFrame) {
        super(name, image, panelX, panelY);
        fGameFrame = gameFrame;
        ResourceDB resources = fGameFrame.getResources();
        LABEL_FONT = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 11.0f);
        setLayout(null);

        // setup title for buttons
        fZoomTitle = new JLabelMultiRes();
        fZoomTitle.setFont(LABEL_FONT);
        fZoomTitle.setText(toHtml(InterfaceData.getInstance().getMiscText("ZOOM_OUT")).toUpperCase());
        fZoomTitle.setLocation(ZOOM_TITLE_X, ZOOM_TITLE_Y);
        fZoomTitle.setSize(ZOOM_TITLE_WIDTH, ZOOM_TITLE_HEIGHT);
        fZoomTitle.setHorizontalAlignment(SwingConstants.CENTER);
        fZoomTitle.setVerticalAlignment(SwingConstants.CENTER);
        // The title starts invisible to match the button, which is created hidden, so
        // setHidden(false) reveals both together.
        fZoomTitle.setVisible(false);
        add(fZoomTitle);

        // setup zoom map button
        fZoomButton = new ActionButton("ZoomOut", ZOOM_BUTTON_X, ZOOM_BUTTON_Y, ZOOM_BUTTON_WIDTH, ZOOM_BUTTON_HEIGHT, this);
        fZoomButton.setBackground(fGameFrame.getResources().zoomButton);
        fZoomButton.setHidden(true);
        add(fZoomButton);

        // setup fade
        setFadeTime(1000l);
        setFadable(true);
    }

    public void actionEntered(ActionButton button) {
    }

    /**
     * Every command, including "ZoomOut", is ignored here, so the zoom button has no effect on
     * this panel.
     */
    public void actionPerformed(String command) {
    }

    /**
     * Makes this component hidden or visible.
     *
     * @param isHidden hidden?
     */
    @Override
    public void setHidden(boolean isHidden) {
        // The button is hidden while the title is made visible, and the reverse, so the two always
        // show together with the panel.
        fZoomButton.setHidden(isHidden);
        fZoomTitle.setVisible(!isHidden);
        super.setHidden(isHidden);
    }

    @Override
    public void postFadeIn() {
        // Night fading in leads straight into the day fading in, so the two fades run in sequence.
        fGameFrame.fadeDayIn();
    }
}
