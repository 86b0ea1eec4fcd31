/*
 * Shows an error popup: a bold headline, a fixed localized hint line, and a small-font scrolling
 * area for details such as a stack trace, with a Close button. The constructor derives the fonts,
 * lays out the components through init, and puts the dialog on a popup layer. Callers fill the
 * headline with setError and the details with setException. Close hides the dialog through a
 * GuiThreader and asks the frame to remove the error.
 */
package impact.peacemaker.gui;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.SwingConstants;

/**
 * popup details of errors GUI
 */
public class ErrorDialog extends DialogPanel implements ActionComponent
{
    private static final long serialVersionUID = 5826877413119480563L;
    /**
     * These static fonts are reassigned by each constructor call, before init reads them, so every
     * instance shares the fonts derived last.
     */
    private static Font TITLE_FONT;
    private static Font TEXT_FONT;
    private static Font MESSAGE_FONT;

    /* positioning and sizing */
    private static final int TITLE_X = 14;
    private static final int TITLE_Y = 12;
    private static final int TITLE_WIDTH = 540;
    private static final int TITLE_HEIGHT = 22;

    private static final int MESSAGE_X = 26;
    private static final int MESSAGE_Y = 128;
    private static final int MESSAGE_WIDTH = 499;
    private static final int MESSAGE_HEIGHT = 44;

    private static final int CLOSE_X = 434;
    private static final int CLOSE_Y = 245;
    private static final int CLOSE_WIDTH = 120;
    private static final int CLOSE_HEIGHT = 23;

    private static final int TEXT_X = 104;
    private static final int TEXT_Y = 50;
    private static final int TEXT_WIDTH = 416;
    private static final int TEXT_HEIGHT = 80;

    private static final int ERROR_X = 25;
    private static final int ERROR_Y = 176;
    private static final int ERROR_WIDTH = 502;
    private static final int ERROR_HEIGHT = 51;

    private LabeledActionButton fCloseLabel;

    private JLabelMultiRes fError = new JLabelMultiRes();

    private JLabelMultiRes fLabel = new JLabelMultiRes();

    /**
     * constructor positions objects accordingly
     */
    public ErrorDialog(String id, Image image, int initialX, int initialY,
            int titleX, int titleY, int subTitleX, int subTitleY, String title,
            String subTitle, GameFrame fGameFrame)
    {
        super(id, image, initialX, initialY, initialX, initialY, titleX,
                titleY, subTitleX, subTitleY, title, subTitle, fGameFrame);
        // text font
        TITLE_FONT = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 18f);
        MESSAGE_FONT = ResourceDB.fTrebucFont.deriveFont(Font.BOLD, 14f);
        TEXT_FONT = ResourceDB.fTrebucFont.deriveFont(Font.PLAIN, 10f);

        // set rest of objects
        this.init();

        setLayer(GameFrame.START_POPUP_LAYER2);
    }

    /**
     * initialize the GUI
     */
    private void init()
    {
        // make title
        fTitleLabel.setLocation(TITLE_X, TITLE_Y);
        fTitleLabel.setSize(TITLE_WIDTH, TITLE_HEIGHT);
        fTitleLabel.setFont(TITLE_FONT);
        fTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // This goes through the same setText that setException later uses for the stack trace, so
        // a later exception replaces this placeholder.
        setText(toHtml("There has been an error!"));

        // place description label
        fTextScroll.setLocation(ERROR_X, ERROR_Y);
        fTextScroll.setSize(ERROR_WIDTH, ERROR_HEIGHT);
        fTextLabel.setFont(TEXT_FONT);
        fTextLabel.setFocusable(true);
        this.add(fTextScroll);

        // place detailed error message
        fError.setLocation(TEXT_X, TEXT_Y);
        fError.setSize(TEXT_WIDTH, TEXT_HEIGHT);
        fError.setFont(MESSAGE_FONT);
        this.add(fError);

        // place message in window
        fLabel.setLocation(MESSAGE_X, MESSAGE_Y);
        fLabel.setSize(MESSAGE_WIDTH, MESSAGE_HEIGHT);

        fLabel.setFont(TEXT_FONT);
        fLabel.setText(toHtml(InterfaceData.getInstance().getMiscText(
                "ERROR_TEXT_BELOW")));

        this.add(fLabel);

        // create close button
        ActionButton newButton = new ActionButton("Close", CLOSE_X, CLOSE_Y,
                CLOSE_WIDTH, CLOSE_HEIGHT, this, false);
        fActionButtonList.add(newButton);

        // create close label
        fCloseLabel = new LabeledActionButton(
                InterfaceData.getInstance().getCloseString().toUpperCase(),
                newButton);
        fCloseLabel.setHAlignment(SwingConstants.RIGHT);
        fCloseLabel.setVAlignment(SwingConstants.CENTER);
        fCloseLabel.setLabelFont(BUTTON_FONT);
        fCloseLabel.setLabelColor(new Color(80, 80, 80));

        fCloseLabel.setIcon(fGameFrame.getResources().buttonX);

        this.add(fCloseLabel);
    }

    /**
     * Replaces the headline with the given text wrapped as HTML.
     */
    public void setError(String error)
    {
        fError.setText(toHtml(error));
    }

    public void setException(Exception ex)
    {
        // A null exception leaves the current detail text as it is.
        if (ex == null)
        {
            return;
        }
        // The trace is printed into an in-memory buffer and decoded with the platform default
        // charset, which is also the charset the PrintStream used to encode it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        ex.printStackTrace(ps);
        setText(baos.toString());
    }

    /**
     * Invoked when the mouse enters a component.
     */
    public void actionEntered(ActionButton source)
    {
    }

    /**
     * Handles the close button.
     */
    public void actionPerformed(String name)
    {
        if ("Close".equals(name))
        {
            cancelButtonClicked();
        }
    }

    /**
     * This method is called when the close button is pressed.
     */
    public void cancelButtonClicked()
    {
        // Hiding, removing the error from the frame and repainting all happen inside guiAction of
        // a GuiThreader.
        new GuiThreader()
        {
            public void guiAction()
            {
                ErrorDialog.this.setHidden(true);
                fGameFrame.removeError();
                fGameFrame.repaint();
            }
        }.start();
    }

    /**
     * Called after a language change. It sets the close label from the "CLOSE" text and updates
     * the orientations; the hint line and headline keep their current text.
     */
    public void resetStrings()
    {
        InterfaceData interfaceData = InterfaceData.getInstance();
        ComponentOrientation orientation = InterfaceData.getLanguageOrientation(
                UserConfigSettings.getInstance().getLang());

        fCloseLabel.setText(toHtml(interfaceData.getMiscText("CLOSE")));
        fCloseLabel.setComponentOrientation(orientation);

        fTitleLabel.setComponentOrientation(orientation);
        repaint();

    }
}
