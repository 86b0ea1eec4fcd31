package impact.peacemaker.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
*
* A class that represents a variable.  It matches up the event effects, conditions, actions, and political
* activties with the player status, or state, of the game.
*
*/
public class Variable implements Serializable
{
   	
	private static final long serialVersionUID = 8235402400183880722L;
	/**
	 * The single shared store for all game state. Every static method here reads or writes this
	 * one map, keyed by variable name.
	 */
	private static final HashMap<String, Variable> fVariables = new HashMap<String, Variable>();
	private String fName = null;
	private String	fValue = null;
	private boolean fAutoDecrement = false;

	
	/**
	*
	* Gets the entire hash of variables.
	*
	* @return HashMap
	*/
	public static HashMap<String, Variable> getInstance()
	{
		return fVariables;
	}
	
	
    /**
    *
    * Sets all of the player state variables at one time from values stored in a hash.
    *
    * @param hash
    * @return none
    */
	public static void setInstance(HashMap<String, Variable> hash)
	{
		// Clears and refills the same map object, so a map obtained earlier from getInstance()
		// stays current. The Variable objects from the argument are shared, not copied.
		fVariables.clear();
		fVariables.putAll(hash);
	}
		
	
    /**
    *
    * RESETS all of the player state variables
    *
    * @return none
    */
	public static void reset()
	{
		fVariables.clear();
	}
	
    /**
    *
    * Returns a boolean value for the passed in variable key / name.
    *
    * @param key
    * @return boolean
    */
	public static boolean toBoolean(String key)
	{
		boolean result = false;
		// A missing key or any text other than "true" (any case) gives false.
		try	{	result = Boolean.parseBoolean( toString(key) ); } catch(Exception ignore) {}
		return result;
	}
	
	
    /**
    *
    * Returns a float value for the passed in variable key / name.
    *
    * @param key
    * @return float
    */
	public static float toFloat(String key)
	{
		float result = 0f;
		try { result = Float.parseFloat( toString(key) ); } catch (Exception ignore) {}
		return result;
	}
	

    /**
    *
    * Returns an integer value for the passed in variable key / name.
    *
    * @param key
    * @return int
    */
	public static int toInt(String key)
	{
		int result = 0;
		// A missing key or text that is not a whole number gives 0, so "3.5" reads as 0 here.
		try { result = Integer.parseInt( toString(key) ); } catch (Exception ignore) {}
		return result;
	}
	
	
    /**
    *
    * Returns a String value for the passed in variable key / name.
    *
    * @param key
    * @return String
    */
	public static String toString(String key)
	{
		// A missing key or a null value reads as "", never null.
		String result = "";
		Variable var = fVariables.get(key);
		if ( var != null && var.getValue() != null )
			result = var.getValue();
		return result;
	}

    /**
    *
    * Set a boolean value in the given key / name.
    *
    * @param key
    * @param value
    */
	public static void set(String key, boolean value)
	{
		set(key, String.valueOf(value));
	}
	
	
    /**
    *
    * Set a float value in the given key / name.
    *
    * @param key
    * @param value
    */
	public static void set(String key, float value)
	{
		set(key, String.valueOf(value));
	}
	
	
    /**
    *
    * Set an integer value in the given key / name.
    *
    * @param key
    * @param value
    */
	public static void set(String key, int value)
	{
		set(key, String.valueOf(value));
	}
	
	
    /**
    *
    * Set a String value in the given key / name.  If the passed in name doesn't exist, it is
    * added to the hash.
    *
    * @param key
    * @param value
    */
	public static void set(String key, String value) 
	{ 
		set( key, value, false);
	}
	
	/**
	 * The autoDecrement flag is applied only when the key is first created. Setting an existing
	 * key keeps its earlier flag.
	 */
	public static void set(String key, String value, boolean autoDecrement) 
	{
		Variable var = fVariables.get(key);
		if ( var == null )
		{
			var = new Variable();
			var.setName(key);
			var.setAutoDecrement(autoDecrement);
			fVariables.put(key, var);
		}
		var.setValue(value);
		if (key.equals("endreport") )
			System.err.println( "ENDREPORT VALUE = " +  value + ", TURNS = " + toInt("turns") + ", DIFF: " + Variable.toString("difficulty"));
	}

	
    /**
    *
    * Increase / decrease the value in the passed in variable by the passed in number.
    *
    * @param key
    * @param value
    */
	public static void addition(String key, int value)
	{
		try {
			// Unlike change(), the sum is not clamped.
			int result = toInt(key) + value;
			set(key, result);
			if (key.equals("endreport") )
				System.err.println( "ENDREPORT VALUE = " + result);
			if (key.equals("internal win count") )
			{
				int ext = Variable.toInt("external authority score");
				int in = Variable.toInt("internal authority score");
				System.err.println("internal win count = " + result + " ext=" + ext + " int=" + in );
			}
			if (key.equals("external win count") )
			{
				int ext = Variable.toInt("external authority score");
				int in = Variable.toInt("internal authority score");
				System.err.println("external win count = " + result + " ext=" + ext + " int=" + in );
			}
		} catch(Exception ignore) {}		
	}

	
    /**
    *
    * Increase / decrease the value in the passed in variable by the passed in number.
    *
    * @param key
    * @param value
    * @return none
    */
	public static void change(String key, String value) 
	{ 
		boolean done = false;
		
		// Attempt to create an integer and increment it (a value with decimals is left to the float attempt).
		if (!done && toFloat(key) == toInt(key))
		{
			try { 
				int result = toInt(key) + Integer.parseInt(value); 
				// Clamps to 0..100, except that "endreport" has no upper limit here. For example,
				// 70 + 45 stores 100. A change value with decimals makes parseInt throw, which
				// falls through to the float path.
				if ( result < 0)
					result = 0;
				else if (result > 100 && !key.equals("endreport"))
					result = 100;	// don't enforce this on a high number!!!
				
				set(key, result); 
				done = true;
			} 
			catch (Exception ignore) {}
		}
		
		if (!done)
		{
			try { 
				// The float path clamps to 0..100 for every key, "endreport" included. For
				// example, 3.5 + -5 stores "0.0".
				float result = toFloat(key) + Float.parseFloat(value); 
				if ( result < 0)
					result = 0;
				else if (result > 100)
					result = 100;
				
				set(key, result);
				done = true;
			} 
			catch (Exception ignore) {}
		}
		
		// Reached only for non-numeric change text. Boolean.parseBoolean does not throw, so such
		// text is stored as "true" or "false".
		if (!done)
		{
			try { 
				set( key, Boolean.parseBoolean(value) );
				done = true; 
			} 
			catch (Exception ignore) {}
		}

		if (!done)
		{
			try { 
				set(key, value); 
				done = true;
			} 
			catch (Exception ignore) {}
		}
	}
	
	
	/**
	* Decrements by one every variable flagged for auto decrement.
	*/
	public static void autoDecrement()
	{
		// The map is changed while its values are iterated. That is safe only because change() on
		// an existing key replaces the value without adding a key.
		for (Iterator<Variable> i = fVariables.values().iterator(); i.hasNext();)
		{
			Variable var = i.next();
			
			if (var.getAutoDecrement())
			{
				if (var.getName().equals("aggression") )
					System.err.println("AutoDecrementing: " + var.getName() + ".  Currently: " + var.getValue() );
				// Goes through change(), so the value stops at 0, and a value with decimals drops
				// by 1.0.
				change(var.getName(), "-1"); 
			}
		}
	}	
	
	
	/**
	* Package-private constructor so that hash is managed internally in this class.
	*/
    Variable() { }
	
	
    /**
    * Returns the variable's key / name
    *
    * @return String
    */
    String getName() { return fName; }
	
	
    /**
    * Sets the variable's key / name
    *
    * @param name
    * @return none
    */
    void setName(String name) { fName = name; }
	
	
    /**
    * Returns the variable's value
    *
    * @return String
    */
    String getValue() { return fValue; }
	
	
    /**
    *
    * Sets the variable's String value.
    *
    * @param value
    * @return none
    */
    void setValue(String value) { fValue = value; }

    
    /**
     * Whether this variable is auto decremented.
     * @return boolean
     */
    boolean getAutoDecrement() { return fAutoDecrement; }
    
    
    /** 
     * Set this value to be auto decremented.
     * @param autodecrement
     */
    void setAutoDecrement(boolean autodecrement) { fAutoDecrement = autodecrement; }
}
