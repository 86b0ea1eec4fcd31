/*
 * Builds the Israeli side's entries in the shared Action registry. setupActions takes actions
 * already stored under internal keys (such as "IsraelRemoveIDF") and registers them again under
 * uppercase, space-separated ids that begin with "ISRAEL". It then adds new win, lose and plot
 * objects under their own ids. Every entry passes through register, which forwards to the static
 * Action.set, so the registry is the only state touched and this object keeps nothing. Each alias
 * stores whatever Action.get returns at the moment it runs, so setupActions must be called after
 * the source keys have been registered.
 */
package impact.peacemaker.engine.IsraelAction;

import impact.peacemaker.common.Action;
import impact.peacemaker.engine.Actors.IPMIsraeliLoseState;
import impact.peacemaker.engine.Actors.IPMPalestinianLoseState;
import impact.peacemaker.engine.Actors.IPMWinState;
import impact.peacemaker.engine.Actors.PlotAction;

/**
 * Class to initialize all the game actions available during Israel's turn.
 */
public class InitializeIsraeliGameActions
{
    /**
     * Every registration goes through this method, so Action.set alone decides how entries are
     * stored: id is the key and action is the value filed under it.
     */
    private void register(String id, Action action)
    {
        Action.set(id, action);
    }

    /**
     * Setup all the Action types available to Israel during the game turn.
     */
    public void setupActions()
    {
        // Each call reads an action by its internal key and files it again under the spaced id.
        // For example, whatever is found at "IsraelRemoveIDF" also becomes reachable as "ISRAEL
        // REMOVE IDF". If the source key is not registered yet, the alias gets whatever Action.get
        // yields for a missing key.
        register("ISRAEL REMOVE IDF", Action.get("IsraelRemoveIDF"));  
        register("ISRAEL IDF SECURE AREA", Action.get("IsraelIDFSecureArea"));
        register("ISRAEL IDF ARREST MILITANTS", Action.get("IsraelIDFArrestMilitants"));
        register("ISRAEL IDF DESTROY MILITANT INFRASTRUCTURE", Action.get("IsraelIDFDestroyMilitantInfrastructure"));

        register("ISRAEL REMOVE POLICE", Action.get("IsraelRemovePolice"));  
        register("ISRAEL POLICE PATROL", Action.get("IsraelPolicePatrol"));
        register("ISRAEL POLICE SECURE", Action.get("IsraelPoliceSecure"));

        // Opposing moves are registered as pairs of separate ids (increase and decrease here,
        // raise and impose curfew below), so a caller picks the direction by choosing the id, not
        // by passing a parameter.
        register("ISRAEL INCREASE CHECKPOINTS", Action.get("IsraelIncreaseCheckpoints"));
        register("ISRAEL DECREASE CHECKPOINTS", Action.get("IsraelDecreaseCheckpoints"));

        register("ISRAEL RAISE CURFEW", Action.get("IsraelRaiseCurfew"));
        register("ISRAEL IMPOSE CURFEW", Action.get("IsraelImposeCurfew"));

        register("ISRAEL RELEASE NON-VIOLENT PRISONERS", Action.get("IsraelReleaseNonViolentPrisoners"));
        register("ISRAEL RELEASE VIOLENT PRISONERS", Action.get("IsraelReleaseViolentPrisoners"));

        register("ISRAEL MISSILE MILITANT HQ",  Action.get("IsraelMissileMilitantHQ"));
        register("ISRAEL MISSILE PA INFRASTRUCTURE", Action.get("IsraelMissilePAInfrastructure"));
        register("ISRAEL MISSILE PA POLICE", Action.get("IsraelMissilePAPolice"));

        register("ISRAEL ASSASSINATE APACHE STRIKE", Action.get("IsraelAssassinateApacheStrike"));
        register("ISRAEL ASSASSINATE COVERT OPERATION", Action.get("IsraelAssassinateCovertOperation"));

        register("ISRAEL BULLDOZE CLEAR ROADBLOCKS", Action.get("IsraelBulldozeClearRoadblocks"));        
        register("ISRAEL BULLDOZE PUNISH MILITANTS", Action.get("IsraelBulldozePunishMilitants"));

        register("ISRAEL PEOPLE PRO-SECURITY",  Action.get("IsraelPeopleProSecurity"));        
        register("ISRAEL PEOPLE PRO-PEACE PROCESS",     Action.get("IsraelPeopleProPeaceProcess"));
        register("ISRAEL PEOPLE PRO-PALESTINIAN COOPERATION", Action.get("IsraelPeopleProPalestinianCooperation"));
        register("ISRAEL PEOPLE ANTI-MILITANCY",    Action.get("IsraelPeopleAntiMilitancy"));
        register("ISRAEL PEOPLE LISTEN TO CONCERNS", Action.get("IsraelPeopleListenToConcerns"));       

        // The extra spaces inside these calls only line up the arguments. The ids themselves keep
        // single spaces and hyphens exactly as written, such as "PRO-PEACE".
        register("ISRAEL GOVERNMENT ASK TO UNITE FOR PEACE",    Action.get("IsraelGovernmentAskToUniteForPeace"));
        register("ISRAEL GOVERNMENT ASK FOR LESS CRITICISM",    Action.get("IsraelGovernmentAskForLessCriticism"));
        register("ISRAEL GOVERNMENT LISTEN TO CONCERNS",        Action.get("IsraelGovernmentListenToConcerns"));
        register("ISRAEL GOVERNMENT PROMISE MORE SECURITY",     Action.get("IsraelGovernmentPromiseMoreSecurity"));
        register("ISRAEL GOVERNMENT ASK FOR WITHDRAWAL SUPPORT",Action.get("IsraelGovernmentAskForWithdrawalSupport"));

        register("ISRAEL WORLD PRO-SECURITY",           Action.get("IsraelWorldProSecurity"));        
        register("ISRAEL WORLD PRO-PEACE PROCESS",      Action.get("IsraelWorldProPeaceProcess"));
        register("ISRAEL WORLD PRO-PALESTINIAN COOPERATION",  Action.get("IsraelWorldProPalestinianCooperation"));
        register("ISRAEL WORLD ANTI-MILITANCY",         Action.get("IsraelWorldAntiMilitancy"));

        register("ISRAEL PALESTINIAN PRESIDENT ASK FOR ANTI-MILITANT SUPPORT",  Action.get("IsraelPalestinianPresidentAskForAntiMilitantSupport"));
        register("ISRAEL PALESTINIAN PRESIDENT INSIST ON ANTI-MILITANT ACTIONS",Action.get("IsraelPalestinianPresidentInsistOnAntiMilitantActions"));
        register("ISRAEL PALESTINIAN PRESIDENT LISTEN TO CONCERNS",             Action.get("IsraelPalestinianPresidentListenToConcerns"));        
        register("ISRAEL PALESTINIAN PRESIDENT PROMISE SECURITY CONCESSIONS",   Action.get("IsraelPalestinianPresidentPromiseSecurityConcessions"));
        register("ISRAEL PALESTINIAN PRESIDENT PROMISE RECONSTRUCTION ASSISTANCE",   Action.get("IsraelPalestinianPresidentPromiseReconstructionAssistance"));
        
        register("ISRAEL USA ASK FOR MEDIATION SUPPORT", Action.get("IsraelUSAAskForMediationSupport"));
        register("ISRAEL USA ASK FOR POLITICAL PRESSURE ON PALESTINE", Action.get("IsraelUSAAskForPoliticalPressureOnPalestine"));

        register("ISRAEL UN ASK FOR MEDIATION SUPPORT", Action.get("IsraelUNAskForMediationSupport"));
        register("ISRAEL UN ASK FOR POLITICAL PRESSURE ON PALESTINE", Action.get("IsraelUNAskForPoliticalPressureOnPalestine"));

        register("ISRAEL EU ASK FOR MEDIATION SUPPORT", Action.get("IsraelEUAskForMediationSupport"));
        register("ISRAEL EU ASK FOR POLITICAL PRESSURE ON PALESTINE", Action.get("IsraelEUAskForPoliticalPressureOnPalestine"));

        register("ISRAEL INCREASE TRADE RESTRICTIONS", Action.get("IsraelIncreaseTradeRestrictions"));
        register("ISRAEL DECREASE TRADE RESTRICTIONS", Action.get("IsraelDecreaseTradeRestrictions"));

        register("ISRAEL INCREASE WORKER PERMITS", Action.get("IsraelIncreaseWorkerPermits"));
        register("ISRAEL DECREASE WORKER PERMITS", Action.get("IsraelDecreaseWorkerPermits"));

        register("ISRAEL EXPAND SETTLEMENTS", Action.get("IsraelExpandSettlements"));
        register("ISRAEL BUILD NEW SETTLEMENT", Action.get("IsraelBuildNewSettlement"));
        register("ISRAEL HALT SETTLEMENT EXPANSION", Action.get("IsraelHaltSettlementExpansion"));
        register("ISRAEL DISMANTLE SETTLEMENT", Action.get("IsraelDismantleSettlement"));

        // Medical and education aid each come as a direct variant and a second variant (through
        // the UN, or with restriction), and each variant is its own id with its own source key.
        register("ISRAEL MEDICAL AID DIRECT", Action.get("IsraelMedicalAidDirect"));
        register("ISRAEL MEDICAL AID THROUGH UN", Action.get("IsraelMedicalAidThroughUN"));

        register("ISRAEL EDUCATION AID DIRECT", Action.get("IsraelEducationAidDirect"));
        register("ISRAEL EDUCATION AID WITH RESTRICTION", Action.get("IsraelEducationAidWithRestriction"));

        register("ISRAEL CIVILIAN AID", Action.get("IsraelCivilianAid"));
        register("ISRAEL INFRASTRUCTURE AID", Action.get("IsraelInfrastructureAid"));        
        register("ISRAEL SECURITY AID", Action.get("IsraelSecurityAid"));

        register("ISRAEL REMOVE SECURITY WALL", Action.get("IsraelRemoveSecurityWall"));        
        register("ISRAEL BUILD WALL ON GREEN LINE", Action.get("IsraelBuildWallOnGreenLine"));
        register("ISRAEL BUILD WALL ON PALESTINIAN LAND", Action.get("IsraelBuildWallOnPalestinianLand"));

        register("ISRAEL ALLOW SOME PALESTINIAN IMMIGRANTS", Action.get("IsraelAllowSomePalestinianImmigrants"));
        register("ISRAEL AUTHORIZE PAYMENTS TO REFUGEES", Action.get("IsraelAuthorizePaymentsToRefugees"));

        // From here on the source keys stop following the "Israel" plus id pattern. The Yesha ids
        // read keys beginning with "Yesha", and their wording can differ from the id: SUPPRESS
        // VIOLENCE reads "YeshaSendForces" and ASK FOR RESTRAINT reads "YeshaAskForConstraint". An
        // id therefore cannot be turned into its source key mechanically.
        register("ISRAEL YESHA SUPPRESS VIOLENCE", Action.get("YeshaSendForces"));
        register("ISRAEL YESHA PROMISE CONCESSIONS", Action.get("YeshaPromiseConcessions"));
        register("ISRAEL YESHA ASK FOR RESTRAINT", Action.get("YeshaAskForConstraint"));
        register("ISRAEL YESHA ARREST LEADERS", Action.get("YeshaArrestLeader"));
        
        // These four ids read keys that begin with "Cultural" and carry no side prefix.
        register("ISRAEL CROSS-CULTURAL PROJECT", Action.get("CulturalCrossCulture"));
        register("ISRAEL EDUCATIONAL INITIATIVE", Action.get("CulturalEducationInitiative"));
        register("ISRAEL TRADE INITIATIVE", Action.get("CulturalTradeInitiative"));
        register("ISRAEL STRUCTURED DIALOG", Action.get("CulturalStructuredDialog"));
        
        // The source keys here carry no prefix at all.
        register("ISRAEL ECONOMIC STIMULUS PACKAGE", Action.get("EconomicStimulusPackage"));
        register("ISRAEL SOCIAL PROGRAM INITIATIVE", Action.get("SocialProgramInitiative"));
        register("ISRAEL EDUCATIONAL GRANTS", Action.get("EducationalGrants"));

        // Unlike every entry above, these ids receive objects constructed here rather than read
        // from the registry, so they depend on no earlier registration.
        register("IPMWinState", new IPMWinState());
        register("IPMIsraeliLoseState", new IPMIsraeliLoseState());
        register("IPMPalestinianLoseState", new IPMPalestinianLoseState());
        // Each plot id gets its own PlotAction instance, told apart only by the label given to its
        // constructor, "israeli plot 1" through "israeli plot 3".
        register("IPMPlotAction1", new PlotAction("israeli plot 1"));
        register("IPMPlotAction2", new PlotAction("israeli plot 2"));
        register("IPMPlotAction3", new PlotAction("israeli plot 3"));
    
    }
    
}
