/*
 * Describes an action shown in the GUI: display texts, two advisor texts, an image, a list of
 * sub-actions and four flags. setActionId reduces a colon-qualified id to its last segment and
 * clears fSaLeaf for a fixed set of ids. refresh is the per-id update: it branches on that id,
 * reads shared game values through Variable, and turns sub-actions on or off (fSaActivated) or
 * shows and hides them (fSaShown) by their position in the list. This makes refresh depend on
 * fSubActions being filled in a fixed order, with enough entries for the branch taken, before it
 * is called; a missing position makes ArrayList.get throw IndexOutOfBoundsException.
 */
package impact.peacemaker.common;

import java.util.ArrayList;

public class GuiAction extends Action {

    private static final long serialVersionUID = 9030366106384951763L;

    private String fHeader = null;
    private String fText = null;
    private String fAdvisor1 = null;
    private String fAdvisor2 = null;
    private String fImage = null;
    /**
     * Children, addressed by position in refresh; setSubActions stores the caller's list object
     * itself.
     */
    private ArrayList<GuiAction> fSubActions = new ArrayList<GuiAction>();
    private boolean fAdbLeaf = false;
    /**
     * Activated, leaf and shown all start true, and only setActionId or refresh (or their setters)
     * change them.
     */
    private boolean fSaActivated = true;
    private boolean fSaLeaf = true;
    private boolean fSaShown = true;

    /** Keeps only the part after the last ':' as the action id. */
    @Override
    public void setActionId(String id) {
        // Example: "TAB: HOUSING " splits into "TAB" and " HOUSING ", and the last part trimmed
        // gives "HOUSING"; an id without ':' is kept whole, trimmed.
        String[] splits = id.split(":");
        fActionId = splits[splits.length - 1].trim();

        // Ids in this list get fSaLeaf false; any other id keeps whatever fSaLeaf already holds,
        // so this method never sets it back to true.
        if (fActionId.equals("CALL FOR INDEPENDENT STATE CONFIRM")
                || fActionId.equals("CALL FOR INDEPENDENT STATE DELAY")
                || fActionId.equals("HOUSING")
                || fActionId.equals("AGRICULTURE")
                || fActionId.equals("INDUSTRY")
                || fActionId.equals("RECLAIM SETTLEMENTS")
                || fActionId.equals("USA NEGOTIATE")
                || fActionId.equals("UN NEGOTIATE")
                || fActionId.equals("EGYPT NEGOTIATE")
                || fActionId.equals("JORDAN NEGOTIATE")
                || fActionId.equals("POLICE STATION")
                || fActionId.equals("PRISON")
                || fActionId.equals("IMPORT ARMS")
                || fActionId.equals("FATAH NEGOTIATION")
                || fActionId.equals("HAMAS NEGOTIATION")
                || fActionId.equals("ISRAEL BUILD SETTLEMENTS")
                || fActionId.equals("ISRAEL REMOVE SETTLEMENTS")
                || fActionId.equals("ISRAEL USA NEGOTIATION")
                || fActionId.equals("ISRAEL UN NEGOTIATION")
                || fActionId.equals("ISRAEL EU NEGOTIATION")
                || fActionId.equals("HEALTH CARE")
                || fActionId.equals("EDUCATION")
                || fActionId.equals("CARE FOR THE POOR")
                || fActionId.equals("FOREIGN INVESTMENT")
                || fActionId.equals("RESPONSE ISRAELI THREATEN")
                || fActionId.equals("ISRAELI ACTION RESPONSE")
                || fActionId.equals("ISRAEL EXPAND SECURITY WALL")
                || fActionId.equals("ISRAEL SEND IDF")
                || fActionId.equals("ISRAEL SEND POLICE")
                || fActionId.equals("MILITANT ACTION RESPONSE")
                || fActionId.equals("INFRASTRUCTURE")
                || fActionId.equals("COMMUNICATIONS")
                || fActionId.equals("WATER TREATMENT PLANT")
                || fActionId.equals("POWER PLANT")
                || fActionId.equals("POLICE TRAIN")
                || fActionId.equals("POLICE INCREASE FUNDING")
                || fActionId.equals("ROADS")
                || fActionId.equals("AIRPORT")
                || fActionId.equals("SEAPORT")) {
            fSaLeaf = false;
        }

    }

    public String getHeader() {
        return fHeader;
    }

    public void setHeader(String fHeader) {
        this.fHeader = fHeader;
    }

    public String getText() {
        return fText;
    }

    public void setText(String fText) {
        this.fText = fText;
    }

    public String getAdvisor1() {
        return fAdvisor1;
    }

    public void setAdvisor1(String fAdvisor1) {
        this.fAdvisor1 = fAdvisor1;
    }

    public String getAdvisor2() {
        return fAdvisor2;
    }

    public void setAdvisor2(String fAdvisor2) {
        this.fAdvisor2 = fAdvisor2;
    }

    public String getImage() {
        return fImage;
    }

    public void setImage(String fImage) {
        this.fImage = fImage;
    }

    /**
     * Returns the live list, so changes made by callers affect what refresh indexes.
     */
    public ArrayList<GuiAction> getSubActions() {
        return fSubActions;
    }

    public void setSubActions(ArrayList<GuiAction> subactions) {
        fSubActions = subactions;
    }

    public boolean getAdbLeaf() {
        return fAdbLeaf;
    }

    public void setAdbLeaf(boolean adbLeaf) {
        fAdbLeaf = adbLeaf;
    }

    public boolean getSaActivated() {
        return fSaActivated;
    }

    public void setSaActivated(boolean saActivated) {
        fSaActivated = saActivated;
    }

    public boolean getSaLeaf() {
        return fSaLeaf;
    }

    public void setSaLeaf(boolean saLeaf) {
        fSaLeaf = saLeaf;
    }

    public boolean getSaShown() {
        return fSaShown;
    }

    public void setSaShown(boolean saShown) {
        fSaShown = saShown;
    }

    /**
     * val is read only by the FINANCING branch and the two GENERIC branches, and an id matching no
     * branch leaves everything unchanged. Each branch sets the flags for both outcomes of its
     * checks, so calling refresh again after the values change brings the flags back in line with
     * them.
     */
    public void refresh(String val)
    {
        if (fActionId.equals("CALL FOR INDEPENDENT STATE"))
        {
            // A true "independent state" deactivates the first two sub-actions and false
            // reactivates them; at least two sub-actions are needed.
            if (Variable.toBoolean("independent state"))
            {
                fSubActions.get(0).setSaActivated(false);
                fSubActions.get(1).setSaActivated(false);
            }
            else
            {
                fSubActions.get(0).setSaActivated(true);
                fSubActions.get(1).setSaActivated(true);
            }
        }
        else if (fActionId.equals("EDUCATION"))
        {
            // A pattern repeated below: when the control value is true, sub-action 0 is hidden and
            // the sub-actions it unlocks are activated; when false, 0 is shown again and those
            // others are deactivated.
            if (Variable.toBoolean("control education"))
            {
                fSubActions.get(0).setSaShown(false);
                fSubActions.get(1).setSaActivated(true);
                fSubActions.get(2).setSaActivated(true);
            }
            else
            {
                fSubActions.get(0).setSaShown(true);
                fSubActions.get(1).setSaActivated(false);
                fSubActions.get(2).setSaActivated(false);
            }

            // Sub-actions 3 and 4 form a pair in which exactly one is shown, picked by the value.
            if (Variable.toBoolean("curriculum restructured"))
            {
                fSubActions.get(3).setSaShown(false);
                fSubActions.get(4).setSaShown(true);
            }
            else
            {
                fSubActions.get(3).setSaShown(true);
                fSubActions.get(4).setSaShown(false);
            }
        }
        else if (fActionId.equals("FATAH NEGOTIATION"))
        {
            // Sub-action 3 is usable only while budget covers the value named "FATAH BRIBE"; for
            // example, budget 50 against a bribe of 60 deactivates it, and budget 60 activates it.
            if (Variable.toInt("budget") >= Variable.toInt("FATAH BRIBE"))
                fSubActions.get(3).setSaActivated(true);
            else
                fSubActions.get(3).setSaActivated(false);
        }
        else if (fActionId.equals("FINANCING"))
        {
            // val is stored under "project" and its converted form under "project cost" before the
            // budget check, so both are set whatever the budget is.
            Variable.set("project", val);
            Variable.set("project cost", Variable.toString(val));

            // val is turned into an amount through Variable.toInt, and sub-action 0 is activated
            // only when budget is at least that amount.
            if (Variable.toInt("budget") >= Variable.toInt(val))
                fSubActions.get(0).setSaActivated(true);
            else
                fSubActions.get(0).setSaActivated(false);
        }
        else if (fActionId.equals("GAZA BORDER CONTROL"))
        {
            // Three show/hide pairs: 3 and 4 by "gaza border open", 1 and 2 by presence, and 5 and
            // 6 by international troops; seven sub-actions are needed.
            if (Variable.toBoolean("gaza border open"))
            {
                fSubActions.get(3).setSaShown(false);
                fSubActions.get(4).setSaShown(true);
            }
            else
            {
                fSubActions.get(3).setSaShown(true);
                fSubActions.get(4).setSaShown(false);
            }

            if (Variable.toBoolean("gaza border presence"))
            {
                fSubActions.get(1).setSaShown(false);
                fSubActions.get(2).setSaShown(true);
            }
            else
            {
                fSubActions.get(1).setSaShown(true);
                fSubActions.get(2).setSaShown(false);
            }

            if (Variable.toBoolean("gaza border international troops"))
            {
                fSubActions.get(5).setSaShown(false);
                fSubActions.get(6).setSaShown(true);
            }
            else
            {
                fSubActions.get(5).setSaShown(true);
                fSubActions.get(6).setSaShown(false);
            }

            // Check to see if the action has been control
            if (Variable.toBoolean("control gaza border"))
            {
                fSubActions.get(0).setSaShown(false);
                fSubActions.get(1).setSaActivated(true);
                fSubActions.get(2).setSaActivated(true);
                fSubActions.get(3).setSaActivated(true);
                fSubActions.get(4).setSaActivated(true);
                fSubActions.get(6).setSaActivated(true);
            }
            else
            {
                fSubActions.get(0).setSaShown(true);
                fSubActions.get(1).setSaActivated(false);
                fSubActions.get(2).setSaActivated(false);
                fSubActions.get(3).setSaActivated(false);
                fSubActions.get(4).setSaActivated(false);
                fSubActions.get(6).setSaActivated(false);
            }
        }
        else if (fActionId.equals("HOLY SITES"))
        {
            // Check to see if the action has been control
            if (Variable.toBoolean("control holy sites"))
            {
                fSubActions.get(0).setSaShown(false);
                fSubActions.get(1).setSaActivated(true);
                fSubActions.get(2).setSaActivated(true);
                fSubActions.get(3).setSaActivated(true);
                fSubActions.get(4).setSaActivated(true);
                fSubActions.get(5).setSaActivated(true);
                fSubActions.get(6).setSaActivated(true);
            }
            else
            {
                fSubActions.get(0).setSaShown(true);
                fSubActions.get(1).setSaActivated(false);
                fSubActions.get(2).setSaActivated(false);
                fSubActions.get(3).setSaActivated(false);
                fSubActions.get(4).setSaActivated(false);
                fSubActions.get(5).setSaActivated(false);
                fSubActions.get(6).setSaActivated(false);
            }

            // Here the first member of each pair is shown when the value is true, the reverse of
            // the GAZA pairs.
            if (Variable.toBoolean("holy sites palestinian access"))
            {
                fSubActions.get(1).setSaShown(true);
                fSubActions.get(4).setSaShown(false);
            }
            else
            {
                fSubActions.get(1).setSaShown(false);
                fSubActions.get(4).setSaShown(true);
            }

            if (Variable.toBoolean("holy sites israeli access"))
            {
                fSubActions.get(2).setSaShown(true);
                fSubActions.get(5).setSaShown(false);
            }
            else
            {
                fSubActions.get(2).setSaShown(false);
                fSubActions.get(5).setSaShown(true);
            }

            if (Variable.toBoolean("holy sites foreigner access"))
            {
                fSubActions.get(3).setSaShown(true);
                fSubActions.get(6).setSaShown(false);
            }
            else
            {
                fSubActions.get(3).setSaShown(false);
                fSubActions.get(6).setSaShown(true);
            }
        }
        else if (fActionId.equals("INTERNAL TRAVEL"))
        {
            if (Variable.toBoolean("control internal travel"))
            {
                fSubActions.get(0).setSaShown(false);
                fSubActions.get(1).setSaActivated(true);
                fSubActions.get(2).setSaActivated(true);
            }
            else
            {
                fSubActions.get(0).setSaShown(true);
                fSubActions.get(1).setSaActivated(false);
                fSubActions.get(2).setSaActivated(false);
            }
        }
        else if (fActionId.equals("ISRAELI ACTION RESPONSE GENERIC"))
        {
            // Only stores val; no sub-action is touched, so this branch works even with an empty
            // list.
            Variable.set("issue response", val);
        }
        else if (fActionId.equals("ISRAELI FORCES COOPERATION"))
        {
            if (Variable.toBoolean("joint training"))
            {
                fSubActions.get(0).setSaShown(false);
                fSubActions.get(1).setSaShown(true);
            }
            else
            {
                fSubActions.get(0).setSaShown(true);
                fSubActions.get(1).setSaShown(false);
            }

            if (Variable.toBoolean("joint patrols"))
            {
                fSubActions.get(2).setSaShown(false);
                fSubActions.get(3).setSaShown(true);
            }
            else
            {
                fSubActions.get(2).setSaShown(true);
                fSubActions.get(3).setSaShown(false);
            }
        }
        else if (fActionId.equals("ISRAEL TALK TO THE WORLD"))
        {
            // Any positive timer deactivates all four sub-actions, and zero or below reactivates
            // them.
            if (Variable.toInt("external speech timer") > 0)
            {
                fSubActions.get(0).setSaActivated(false);
                fSubActions.get(1).setSaActivated(false);
                fSubActions.get(2).setSaActivated(false);
                fSubActions.get(3).setSaActivated(false);
            }
            else
            {
                fSubActions.get(0).setSaActivated(true);
                fSubActions.get(1).setSaActivated(true);
                fSubActions.get(2).setSaActivated(true);
                fSubActions.get(3).setSaActivated(true);
            }
        }
        else if (fActionId.equals("ISRAEL TALK TO YOUR PEOPLE"))
        {
            // Same rule as the external speech branch, driven by its own timer.
            if (Variable.toInt("internal speech timer") > 0)
            {
                fSubActions.get(0).setSaActivated(false);
                fSubActions.get(1).setSaActivated(false);
                fSubActions.get(2).setSaActivated(false);
                fSubActions.get(3).setSaActivated(false);
            }
            else
            {
                fSubActions.get(0).setSaActivated(true);
                fSubActions.get(1).setSaActivated(true);
                fSubActions.get(2).setSaActivated(true);
                fSubActions.get(3).setSaActivated(true);
            }
        }
        else if (fActionId.equals("MILITANT ACTION RESPONSE GENERIC"))
        {
            Variable.set("issue response", val);
        }
        else if (fActionId.equals("NATURAL RESOURCE CONSTRUCTION"))
        {
            // Control hides sub-action 2 and activates 3; sub-actions 0 and 1 are not touched.
            if (Variable.toBoolean("control water"))
            {
                fSubActions.get(2).setSaShown(false);
                fSubActions.get(3).setSaActivated(true);
            }
            else
            {
                fSubActions.get(2).setSaShown(true);
                fSubActions.get(3).setSaActivated(false);
            }
        }
        else if (fActionId.equals("POLICE MANAGE"))
        {
            // At 5 or more units sub-action 2 is off, and at 1 or fewer sub-action 3 is off; for
            // example, 3 units leaves both on, and 5 units turns only 2 off.
            if (Variable.toInt("police units total") >= 5)
                fSubActions.get(2).setSaActivated(false);
            else
                fSubActions.get(2).setSaActivated(true);

            if (Variable.toInt("police units total") <= 1)
                fSubActions.get(3).setSaActivated(false);
            else
                fSubActions.get(3).setSaActivated(true);
        }
        else if (fActionId.equals("POLICE PRESENCE"))
        {
            // Both sub-actions stay usable while some units are not yet out; for example, 2 out of
            // 4 enables them, and 4 out of 4 disables them.
            if (Variable.toInt("police units out") < Variable.toInt("police units total"))
            {
                fSubActions.get(0).setSaActivated(true);
                fSubActions.get(1).setSaActivated(true);
            }
            else
            {
                fSubActions.get(0).setSaActivated(false);
                fSubActions.get(1).setSaActivated(false);
            }
        }
        else if (fActionId.equals("TOURISM"))
        {
            if (Variable.toBoolean("tourism open"))
            {
                fSubActions.get(0).setSaShown(false);
                fSubActions.get(1).setSaShown(true);
            }
            else
            {
                fSubActions.get(0).setSaShown(true);
                fSubActions.get(1).setSaShown(false);
            }

            // Sub-action 0 is deactivated only when neither airports nor seaports are above zero,
            // so one of either is enough to enable it.
            if (Variable.toInt("airports") <= 0 && Variable.toInt("seaports") <= 0)
                fSubActions.get(0).setSaActivated(false);
            else
                fSubActions.get(0).setSaActivated(true);
        }
        else if (fActionId.equals("TRANSPORTATION CONSTRUCTION"))
        {
            // Check airspace
            if (Variable.toBoolean("control airspace"))
            {
                // The same hide-and-unlock pattern as the control branches, applied to two pairs:
                // 1 and 2 for airspace, 3 and 4 for seaspace.
                fSubActions.get(1).setSaShown(false);
                fSubActions.get(2).setSaActivated(true);
            }
            else
            {
                fSubActions.get(1).setSaShown(true);
                fSubActions.get(2).setSaActivated(false);
            }

            // Check seaspace
            if (Variable.toBoolean("control seaspace"))
            {
                fSubActions.get(3).setSaShown(false);
                fSubActions.get(4).setSaActivated(true);
            }
            else
            {
                fSubActions.get(3).setSaShown(true);
                fSubActions.get(4).setSaActivated(false);
            }
        }
    }

}
