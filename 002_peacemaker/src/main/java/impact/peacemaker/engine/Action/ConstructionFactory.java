package impact.peacemaker.engine.Action;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;

import java.util.LinkedHashMap;

/**
 * Gives the construction action of each project the Palestinian President can finance.
 */
public class ConstructionFactory {

	/** Project name (its GUI id and the name of its cost variable) to the id of its construction action. */
	static final LinkedHashMap<String, String> PROJECTS = new LinkedHashMap<String, String>();

	static {
		PROJECTS.put("HOUSING", "BuildHousing");
		PROJECTS.put("AGRICULTURE", "BuildAgriculture");
		PROJECTS.put("INDUSTRY", "BuildIndustry");
		PROJECTS.put("RECLAIM SETTLEMENTS", "BuildReclaimSettlements");
		PROJECTS.put("ROADS", "BuildRoads");
		PROJECTS.put("AIRPORT", "BuildAirport");
		PROJECTS.put("SEAPORT", "BuildSeaport");
		PROJECTS.put("POWER PLANT", "BuildPowerPlant");
		PROJECTS.put("INFRASTRUCTURE", "BuildInfrastructure");
		PROJECTS.put("WATER TREATMENT PLANT", "BuildWaterTreatmentPlant");
		PROJECTS.put("HEALTH CARE", "BuildHealthCare");
		PROJECTS.put("CARE FOR THE POOR", "BuildCareForThePoor");
		PROJECTS.put("SCHOOLS", "BuildSchools");
		PROJECTS.put("UNIVERSITIES", "BuildUniversities");
		PROJECTS.put("POLICE STATION", "BuildPoliceStation");
		PROJECTS.put("PRISON", "BuildPrison");
		PROJECTS.put("COMMUNICATIONS", "BuildCommunications");
		PROJECTS.put("POLICE TRAIN", "TrainPolice");
		PROJECTS.put("POLICE INCREASE FUNDING", "FundPolice");
		PROJECTS.put("IMPORT ARMS", "ImportArms");
	}

	/**
	 * @param project the project name held in the "project" variable
	 * @return the construction action of the project, null if the project is unknown
	 */
	public static EngineAction getActionFor(String project) {
		return PROJECTS.containsKey(project) ? (EngineAction) Action.get(PROJECTS.get(project)) : null;
	}
}
