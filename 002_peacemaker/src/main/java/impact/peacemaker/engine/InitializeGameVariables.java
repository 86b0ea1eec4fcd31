/*
 * Rebuilds the shared Variable table from init.xml for the current role, copying each variable of
 * every matching game element with its value and auto-decrement flag. Returns false after logging
 * if loading or parsing throws, and any variables already set stay in place.
 */
package impact.peacemaker.engine;

import impact.peacemaker.common.Variable;
import impact.peacemaker.resources.data.InitDocument;
import impact.peacemaker.resources.data.XmlInitGame;
import impact.peacemaker.resources.data.XmlInitVariable;
import impact.peacemaker.resources.data.XmlInitVariables;

/**
*
* Initialize the variables from the data in the init file for the current role.
*/
public class InitializeGameVariables 
{
	private static final String INIT_FILE = "impact/peacemaker/resources/data/init.xml";

	static public boolean initialize() 
	{
		boolean retval = true;
		String roleStr;
		
		// The role is read before Variable.reset() clears it. Any other role, including a missing
		// one (an empty string), selects the israeli entries.
		if(Variable.toString("role").equals("Palestinian President"))
			roleStr = "palestinian";
		else
			roleStr = "israeli";
		
		// Make sure that all variables are freshly set.
		Variable.reset();
		// initialize variables
		try {
			InitDocument doc = InitDocument.Factory.parse(
					InitializeGameVariables.class.getClassLoader().getResource(INIT_FILE)
			     );

			XmlInitGame[] gameElems = doc.getInit().getGameArray();
			
			for(XmlInitGame gameElem : gameElems)
			{
				if(gameElem.getRole().equals(roleStr))
				{
					XmlInitVariables[] variableGroups = gameElem.getVariablesArray();
					
					for (XmlInitVariables group : variableGroups){
		        		
		        		XmlInitVariable[] variables = group.getVariableArray();
		        		
		        		for (XmlInitVariable var : variables){
		        			if(var.getID().equals("aggression"))
		        				System.err.println(var.getID() + " " + var.getValue() + " " + var.getAutoDecrement());
		        			// Variable.set creates an entry only for a new ID, so a repeated ID
		        			// updates the value but keeps the first auto-decrement flag.
		        			Variable.set(var.getID(), var.getValue(), var.getAutoDecrement());
		        		}
	        		}
				}
			}

			// Release references to the parsed document.
			doc = null;
			gameElems = null;


		} catch (Exception e) {
			retval = false;
			System.out.println("InitializeGameVariables:  initialize:  Message:  "
					   + e.getMessage());
			System.out.println
			  ("InitializeGameVariables:  initialize:  StackTrace:  " + 
					    e.getStackTrace());
			
			e.printStackTrace();
		}		
			
		return retval;
	}

}
