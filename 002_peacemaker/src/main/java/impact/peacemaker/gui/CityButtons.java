/*
 * Places a clickable button on the map over each city that has an image resource and, when one is
 * clicked, shows that image in a dialog and logs the view. The constructor builds and adds all
 * buttons once; setInteractive switches them together, and the nested dialog's close button hides
 * it and makes the frame active again.
 */
package impact.peacemaker.gui;

import impact.peacemaker.common.Log;
import impact.peacemaker.resources.data.XmlCity;

import java.awt.Color;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

/**
 * The buttons on the map at the cities: clicking one shows the city's dialog.
 */
public class CityButtons implements ActionComponent
{
    /**
     * Buttons are 30 pixels square and centred on the city point: a city at longitude 200 and
     * latitude 150 gets its top-left corner at 185, 135.
     */
    private static final int BUTTON_WIDTH = 30;
    private static final int BUTTON_HEIGHT = 30;

    private GameFrame fGameFrame;

    private List<ActionButton> fButtons = new ArrayList<ActionButton>();

    /**
     * Puts a button on the game frame's map at each city that has an image.
     *
     * @param gameFrame the game frame
     */
    public CityButtons(GameFrame gameFrame)
    {
        fGameFrame = gameFrame;

        // Ids come from the city image resources, not from InterfaceData, so a city with data but
        // no image gets no button; its coordinates must parse as integers or parseInt throws.
        for (String id : gameFrame.getResources().getCityResources().keySet())
        {
            XmlCity city = InterfaceData.getInstance().getCityItem(id);
            ActionButton button = new ActionButton(id, Integer.parseInt(city.getLongitude()) - BUTTON_WIDTH / 2,
                    Integer.parseInt(city.getLatitude()) - BUTTON_HEIGHT / 2, BUTTON_WIDTH, BUTTON_HEIGHT, this);
            fButtons.add(button);
            gameFrame.getMapPanel().add(button);
        }
    }

    public void setInteractive(boolean interactive)
    {
        for (ActionButton button : fButtons)
            button.setActive(interactive);
    }

    public void actionPerformed(String id)
    {
        // The id picks both the image and the dialog title; the view is logged after the dialog is
        // shown.
        fGameFrame.showDialog(new CityDialog(id, fGameFrame.getResources().getCityResources().get(id), fGameFrame));
        Log.CURRENT_LOG.writeCityViewed(id);
    }

    public void actionEntered(ActionButton button)
    {
    }

    /**
     * Shows the image of a city and a close button.
     */
    private static class CityDialog extends DialogPanel implements ActionComponent
    {
        private static final long serialVersionUID = 3486519420187602417L;
        private static final int CLOSE_WIDTH = 125;
        private static final int CLOSE_HEIGHT = 30;

        public CityDialog(String id, Image picture, GameFrame gameFrame)
        {
            super(id, picture, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, 0, 0, 0, 0,
                  "", "", gameFrame);

            // close, at the bottom right of the picture
            ActionButton ab = new ActionButton("Close", picture.getWidth(null) - CLOSE_WIDTH - 10,
                    picture.getHeight(null) - CLOSE_HEIGHT - 10, CLOSE_WIDTH, CLOSE_HEIGHT, this, false);
            // The button sits 10 pixels in from the corner: a 640 by 480 picture puts it at 505,
            // 440.
            fActionButtonList.add(ab);
            LabeledActionButton closeLabel = new LabeledActionButton(toHtml(
                    InterfaceData.getInstance().getCloseString().toUpperCase()), ab);
            closeLabel.setHAlignment(SwingConstants.RIGHT);
            closeLabel.setVAlignment(SwingConstants.CENTER);
            closeLabel.setLabelFont(BUTTON_FONT);
            closeLabel.setLabelColor(new Color(80, 80, 80));
            closeLabel.setIcon(fGameFrame.getResources().buttonX);
            add(closeLabel);
        }

        public void actionEntered(ActionButton button)
        {
        }

        public void actionPerformed(String s)
        {
            // Only the close button's id reacts; fGameFrame here is DialogPanel's field, as the
            // static nested class has no outer instance.
            if ("Close".equals(s))
            {
                new GuiThreader()
                {
                    @Override
                    public void guiAction()
                    {
                        setHidden(true);
                        fGameFrame.setAllActive();
                        fGameFrame.repaint();
                    }
                }.start();
            }
        }
    }
}
