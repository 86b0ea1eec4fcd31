/*
 * Builds the table of actions the Palestinian President's turn can reach: setupActions stores,
 * under each menu id, the object Action.get gives for an internal action name, then adds the
 * construction projects and the ending and plot actions. All writes go through register, so Action
 * is the shared store that both the lookups and the new ids live in, and each id gets what
 * Action.get returned at the moment setupActions ran.
 */
package impact.peacemaker.engine.Action;

import impact.peacemaker.common.Action;
import impact.peacemaker.engine.Actors.ExternalLoseState;
import impact.peacemaker.engine.Actors.InternalLoseState;
import impact.peacemaker.engine.Actors.PlotAction;
import impact.peacemaker.engine.Actors.WinState;

/**
 * Class to initialize all the game actions available during the Palestinian President's turn.
 */
public class InitializeGameActions
{
    /**
     * Single point where an id is bound to an action; the id is the string the menus use, not
     * necessarily the internal name the action was fetched by.
     */
    private void register(String id, Action action)
    {
        Action.set(id, action);
    }

    /**
     * Setup all the Action types available to the Palestinian President during the game turn.
     */
    public void setupActions()
    {
        // Police deployment orders; here and below most ids are the internal name split into
        // upper-case words, e.g. PolicePatrol becomes POLICE PATROL.
        register("POLICE PATROL", Action.get("PolicePatrol"));
        register("POLICE SECURE AREA", Action.get("PoliceSecureArea"));
        register("POLICE RECALL", Action.get("PoliceRecall"));

        register("POLICE RECRUIT UNIT", Action.get("PoliceRecruitUnit"));
        register("POLICE DISBAND UNIT", Action.get("PoliceDisbandUnit"));

        register("ARREST MILITANT LEADERS", Action.get("ArrestMilitantLeaders"));
        register("DISARM MILITANTS", Action.get("DisarmMilitants"));

        register("START JOINT TRAINING", Action.get("StartJointTraining"));
        register("STOP JOINT TRAINING", Action.get("StopJointTraining"));
        register("START JOINT PATROLS", Action.get("StartJointPatrols"));
        register("STOP JOINT PATROLS", Action.get("StopJointPatrols"));

        register("TAKE CONTROL OF INTERNAL TRAVEL", Action.get("TakeControlOfInternalTravel"));
        register("IMPOSE TRAVEL RESTRICTIONS", Action.get("ImposeTravelRestrictions"));
        register("LIFT TRAVEL RESTRICTIONS", Action.get("LiftTravelRestrictions"));

        // Gaza border entries include paired opposites (deploy and withdraw, open and close,
        // invite and dismiss), each half of a pair under its own id.
        register("TAKE CONTROL OF GAZA BORDER", Action.get("TakeControlOfGazaBorder"));
        register("GAZA BORDER DEPLOY POLICE", Action.get("GazaBorderDeployPolice"));
        register("GAZA BORDER WITHDRAW POLICE", Action.get("GazaBorderWithdrawPolice"));
        register("OPEN GAZA BORDER", Action.get("OpenGazaBorder"));
        register("CLOSE GAZA BORDER", Action.get("CloseGazaBorder"));
        register("GAZA BORDER INVITE INTERNATIONAL TROOPS", Action.get("GazaBorderInviteInternationalTroops"));
        register("GAZA BORDER DISMISS INTERNATIONAL TROOPS", Action.get("GazaBorderDismissInternationalTroops"));

        // Speeches go to two audiences with three choices each; the world gets ASK FOR SUPPORT
        // where the Palestinians get CALL FOR CALM.
        register("SPEECH PALESTINIANS CALL FOR CALM", Action.get("SpeechPalestiniansCallForCalm"));
        register("SPEECH PALESTINIANS CONDEMN MILITANTS", Action.get("SpeechPalestiniansCondemnMilitants"));
        register("SPEECH PALESTINIANS CONDEMN ISRAEL", Action.get("SpeechPalestiniansCondemnIsrael"));

        register("SPEECH WORLD ASK FOR SUPPORT", Action.get("SpeechWorldAskForSupport"));
        register("SPEECH WORLD CONDEMN MILITANTS", Action.get("SpeechWorldCondemnMilitants"));
        register("SPEECH WORLD CONDEMN ISRAEL", Action.get("SpeechWorldCondemnIsrael"));

        // Negotiation ids do not follow the split-name pattern: FATAH ASK FOR SUPPORT maps to
        // NegotiateFatahSupport, so a new entry must copy the internal name exactly rather than
        // derive it from the id.
        register("FATAH ASK FOR SUPPORT", Action.get("NegotiateFatahSupport"));
        register("FATAH DEMAND REFORM", Action.get("NegotiateFatahReform"));
        register("FATAH OFFER POSITIONS", Action.get("NegotiateFatahPositions"));
        register("FATAH BRIBE", Action.get("NegotiateFatahBribe"));

        register("HAMAS ASK FOR CEASEFIRE", Action.get("NegotiateHamasCeasefire"));
        register("HAMAS DEMAND DISARMAMENT", Action.get("NegotiateHamasDisarmament"));
        register("HAMAS INVITE TO GOVERNMENT", Action.get("NegotiateHamasGovernment"));

        register("NEGOTIATE ISRAELI WITHDRAWAL", Action.get("NegotiateIsraeliWithdrawal"));
        register("NEGOTIATE SETTLEMENT FREEZE", Action.get("NegotiateSettlementFreeze"));
        register("NEGOTIATE PRISONER RELEASE", Action.get("NegotiatePrisonerRelease"));

        register("USA ASK FOR AID", Action.get("UsaAskForAid"));
        register("USA ASK FOR PRESSURE ON ISRAEL", Action.get("UsaAskForPressureOnIsrael"));
        register("UN ASK FOR AID", Action.get("UnAskForAid"));
        register("UN ASK FOR PRESSURE ON ISRAEL", Action.get("UnAskForPressureOnIsrael"));
        register("EGYPT ASK FOR MEDIATION", Action.get("EgyptAskForMediation"));
        register("EGYPT ASK FOR BORDER HELP", Action.get("EgyptAskForBorderHelp"));
        register("JORDAN ASK FOR MEDIATION", Action.get("JordanAskForMediation"));
        register("JORDAN ASK FOR REFUGEE HELP", Action.get("JordanAskForRefugeeHelp"));

        // Both outcomes of the independent-state prompt are separate ids with differently named
        // actions: CONFIRM leads to DeclareIndependentState, DELAY to DelayIndependentState.
        register("CALL FOR INDEPENDENT STATE CONFIRM", Action.get("DeclareIndependentState"));
        register("CALL FOR INDEPENDENT STATE DELAY", Action.get("DelayIndependentState"));

        // Holy sites: one control action plus six open and close actions, one per group of
        // visitors.
        register("TAKE CONTROL OF HOLY SITES", Action.get("TakeControlOfHolySites"));
        register("HOLY SITES CLOSE TO PALESTINIANS", Action.get("HolySitesCloseToPalestinians"));
        register("HOLY SITES CLOSE TO ISRAELIS", Action.get("HolySitesCloseToIsraelis"));
        register("HOLY SITES CLOSE TO FOREIGNERS", Action.get("HolySitesCloseToForeigners"));
        register("HOLY SITES OPEN TO PALESTINIANS", Action.get("HolySitesOpenToPalestinians"));
        register("HOLY SITES OPEN TO ISRAELIS", Action.get("HolySitesOpenToIsraelis"));
        register("HOLY SITES OPEN TO FOREIGNERS", Action.get("HolySitesOpenToForeigners"));

        register("TAKE CONTROL OF AIRSPACE", Action.get("TakeControlOfAirspace"));
        register("TAKE CONTROL OF SEASPACE", Action.get("TakeControlOfSeaspace"));
        register("TAKE CONTROL OF WATER", Action.get("TakeControlOfWater"));

        register("TAKE CONTROL OF EDUCATION", Action.get("TakeControlOfEducation"));
        register("RESTRUCTURE CURRICULUM", Action.get("RestructureCurriculum"));
        register("RESTORE CURRICULUM", Action.get("RestoreCurriculum"));

        register("OPEN TOURISM", Action.get("OpenTourism"));
        register("CLOSE TOURISM", Action.get("CloseTourism"));

        // Financing sources also differ from their ids: FINANCING OWN RESOURCES is SelfFinance,
        // and each INVESTMENT id maps to a Finance action, e.g. INVESTMENT ARAB STATES to
        // FinanceArab.
        register("FINANCING OWN RESOURCES", Action.get("SelfFinance"));
        register("FINANCING OTHER PALESTINIANS", Action.get("FinanceOtherPalestinians"));
        register("FINANCING ISRAEL", Action.get("FinanceIsrael"));
        register("INVESTMENT USA", Action.get("FinanceUsa"));
        register("INVESTMENT UN", Action.get("FinanceUn"));
        register("INVESTMENT EU", Action.get("FinanceEu"));
        register("INVESTMENT ARAB STATES", Action.get("FinanceArab"));

        // each project opens the financing menu, which keeps the project's name
        for (String project : ConstructionFactory.PROJECTS.keySet())
            register(project, Action.get("FINANCING"));

        // The ending states are fresh instances rather than lookups, stored under their simple
        // class names; ExternalLoseState, for one, schedules its ending event under its fully
        // qualified class name.
        register("WinState", new WinState());
        register("InternalLoseState", new InternalLoseState());
        register("ExternalLoseState", new ExternalLoseState());
        // The three PlotAction objects differ only in the label passed to the constructor, so plot
        // 1 to plot 3 are each reached by a separate id.
        register("PlotAction1", new PlotAction("plot 1"));
        register("PlotAction2", new PlotAction("plot 2"));
        register("PlotAction3", new PlotAction("plot 3"));
    }

}
