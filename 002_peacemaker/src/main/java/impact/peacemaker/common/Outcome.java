/*
 * Holds one possible outcome: an ordering value, a result string, a list of condition Methods and
 * a list of ActionEffects. Getters return the lists directly and setters store the given lists as
 * they are, so callers share them; clone is the way to get an outcome with lists of its own.
 */
package impact.peacemaker.common;

import java.util.ArrayList;

public class Outcome implements Cloneable {

    private int fOrder;
    private String fResult;
    private ArrayList<Method> fConditions;
    private ArrayList<ActionEffect> fActionEffects;

    //-----------------------------------------------------------------------//
    // Constructors...
    //-----------------------------------------------------------------------//

    public Outcome() {
        // The largest int is the default, so an outcome whose order is never set is never below
        // one whose order is.
        fOrder = Integer.MAX_VALUE;
        fResult = null;
        fConditions = new ArrayList<Method>();
        fActionEffects = new ArrayList<ActionEffect>();
    }

    //-----------------------------------------------------------------------//
    // Public methods...
    //-----------------------------------------------------------------------//

    public int getOrder() {
        return fOrder;
    }

    public void setOrder(int order) {
        fOrder = order;
    }

    public String getResult() {
        return fResult;
    }

    public void setResult(String result) {
        fResult = result;
    }

    public ArrayList<Method> getConditions() {
        return fConditions;
    }

    public void setConditions(ArrayList<Method> conditions) {
        fConditions = conditions;
    }

    public ArrayList<ActionEffect> getActionEffects() {
        return fActionEffects;
    }

    public void setActionEffects(ArrayList<ActionEffect> actionEffects) {
        fActionEffects = actionEffects;
    }

    public Object clone() {
        // Copies the order and result, then fills new lists with each condition's and each
        // effect's own clone, so adding to or removing from the copy's lists does not affect this
        // outcome.
        Outcome new_outcome = new Outcome();
        new_outcome.fOrder = fOrder;
        new_outcome.fResult = fResult;

        new_outcome.fConditions = new ArrayList<Method>();
        new_outcome.fActionEffects = new ArrayList<ActionEffect>();

        for (Method condition : fConditions) {
            new_outcome.fConditions.add((Method) condition.clone());
        }

        for (ActionEffect effect : fActionEffects) {
            new_outcome.fActionEffects.add((ActionEffect) effect.clone());
        }

        return new_outcome;
    }

}
