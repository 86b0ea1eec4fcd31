package impact.peacemaker.gui;

/**
 * Interface to indicate that a class is a component that has actions.
 */
public interface ActionComponent
{
    /**
     * Receives the name of the pressed button.
     */
    public void actionPerformed(String actionStr);
    /**
     * Called when the pointer enters a button that is not hidden.
     */
    public void actionEntered(ActionButton button);
}
