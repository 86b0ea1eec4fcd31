package impact.peacemaker.engine;

import impact.peacemaker.common.Method;
import impact.peacemaker.common.Variable;
import impact.peacemaker.engine.Actors.ActorManager;

import java.util.ArrayList;
import java.util.Random;

/**
 * 
 * Validates and executes a sequence of macro methods that test and assign game variables.
 *
 */
public class Macro {

	/**
	 * Method names a macro may use. #And, #Begin, #Not and #Or each open a nested block that runs
	 * to its matching #End; the others are single conditions or operations.
	 */
	public static final String 		AND = "#And";
	public static final String 		BEGIN = "#Begin";
	public static final String 		BETWEEN = "#Between";
	public static final String 		END = "#End";
	public static final String 		EQUALS = "#Equals";
	public static final String 		GREATER = "#Greater";
	public static final String 		GREATER_EQUALS = "#GreaterEquals";
	public static final String 		LESS = "#Less";
	public static final String 		LESS_EQUALS = "#LessEquals";
	public static final String 		NOT = "#Not";
	public static final String 		NOT_EQUALS = "#NotEquals";
	public static final String 		OR = "#Or";
	public static final String 		THRESHOLD = "#Threshold";
	public static final String 		ADD = "#Add";
	public static final String 		ASSIGN = "#Assign";
	public static final String 		DECREMENT = "#Decrement";
	public static final String 		DIVIDE = "#Divide";
	public static final String 		INCREMENT = "#Increment";
	public static final String 		MULTIPLY = "#Multiply";
	public static final String 		NEGATE = "#Negate";
	public static final String 		RANDOM = "#Random";
	public static final String 		SUBTRACT = "#Subtract";
	public static final String      SLEEP = "#Sleep";
	public static final String      SLEEP_DIFFICULTY = "#SleepDifficulty";
	
	/**
	 * Type codes returned by type(). Only equality between them is ever tested.
	 */
	private static final int		BOOLEAN = 0x01;
	private static final int		FLOAT = 0x02;
	private static final int		INTEGER = 0x03;
	private static final int		STRING = 0x04;
	/**
	 * Results of compareTo. NOT_EQUAL_TO and GREATER_THAN share the value 1, so an ordering test
	 * on booleans or on mixed types would read "not equal" as "greater". Validation keeps those
	 * out of #Greater, #GreaterEquals, #Less and #LessEquals.
	 */
	private static final int        LESS_THAN = -1;
	private static final int        EQUAL_TO = 0;
	private static final int        NOT_EQUAL_TO = 1;
    private static final int        GREATER_THAN = 1;
	
	/**
	 * Validates the &quot;macro&quot;.
	 * 
	 * @param methods ArrayList of Method objects, the &quot;macro&quot;
	 * @return boolean, true if validated successfully
	 */
    public static boolean validate(ArrayList<Method> methods) {
    	// Each call uses a fresh instance because the cursor and depth are fields.
    	return new Macro(methods).startValidation();
    }

    /**
	 * Evaluates the &quot;macro&quot;, applying its operations to the Variable object HashMap
	 * 
	 * @param methods ArrayList of Method objects, the &quot;macro&quot;
	 * @return boolean, true if all conditions hold and every operation succeeded
	 */
    public static boolean evaluate(ArrayList<Method> methods) {
    	return new Macro(methods).startEvaluation();
    }
    
    // member variables
    private ArrayList<Method> fMethods;
    /**
     * Cursor into fMethods, shared by every recursive call. A nested call resumes where the outer
     * one stopped and returns after consuming its #End.
     */
    private int fIndex;
    /**
     * Nesting level. Openers raise it and #End lowers it; validation requires it back at zero.
     */
    private int fDepth;
    
    
    /**
     * Macro constructor
     * 
     * @param methods ArrayList of Method objects, the &quot;macro&quot;
     */
    public Macro(ArrayList<Method> methods) {
    	fMethods = methods;
    }
    
    /**
     * Kicks off the validation process
     * 
     * @return boolean, true if the macro validates
     */
    public boolean startValidation() {
    	fIndex = 0;
    	fDepth = 0;
    	// A missing #End leaves the depth above zero and a stray #End drops it below zero, so
    	// either fails even when every method is well formed. Example: "#Begin, #Equals x 1" ends
    	// at depth 1.
    	return validate() && fDepth == 0;
    }
    
    /**
     * Called from the startValidation method, but also called recursively to validate nested macros
     * 
     * @return boolean, true if the macro validates
     */
    public boolean validate() {
        // A null or empty list validates as true.
        boolean bool = true;

        try {
            while (fMethods != null && fIndex < fMethods.size()) {
                Method method = fMethods.get(fIndex);
                String name = method.getName();
                String argument1 = method.getArgument1();
                String argument2 = method.getArgument2();
                String argument3 = method.getArgument3();

                // Advance before dispatching so a nested call starts after the opener instead of
                // reading it again.
                fIndex++;
                
                if (name.equals(AND)) {
                    fDepth++;
                    // The recursive call stays on the left of && so the block is always consumed,
                    // keeping fIndex aligned after an earlier failure.
                    bool = validate() && bool;
                }
                else if (name.equals(BEGIN)) {
                    fDepth++;
                	bool = validate() && bool;
                }
                else if (name.equals(END)) {
                    fDepth--;
                    // Return to the caller that opened this block. At top level this ends the loop
                    // early, but the depth check then fails.
                    break;
                }
                else if (name.equals(NOT)) {
                    fDepth++;
                    bool = validate() && bool;
                }
                else if (name.equals(OR)) {
                    fDepth++;
                    bool = validate() && bool;
                }
                else
                    bool = validate(name, argument1, argument2, argument3) && bool;
            }
        }
        catch (Exception ex) {
            // A null method name or any other exception counts as invalid instead of escaping.
            bool = false;
            ex.printStackTrace();
        }

        return bool;
    }

    /**
     * Validates the form of method in a macro
     * 
     * @param name String
     * @param argument1 String
     * @param argument2 String
     * @param argument3 String
     * @return boolean, true if the method is well formed
     */
    private boolean validate(String name, String argument1, String argument2, String argument3) {
        // Checks argument count and types only. type() resolves a variable name to its current
        // value, so the outcome depends on variable values at validation time. Unknown method
        // names fail.
        boolean bool = true;
        
        try {
            // #Between and #Threshold take three arguments, and only the second and third are
            // type-checked as integers.
            if (name.equals(BETWEEN)) {
                if (
            			argument1 == null || argument2 == null || argument3 == null ||
            			type(argument2) != INTEGER || type(argument3) != INTEGER
            		)
            		bool = false;
            }
            else if (name.equals(EQUALS)) {
                // Equality accepts any type as long as both sides match; a number compared with a
                // boolean fails here.
                if (
            			argument1 == null || argument2 == null || argument3 != null ||
            			type(argument1) != type(argument2)
            		)
            		bool = false;
            }
            else if (name.equals(GREATER)) {
                // Ordering tests exclude booleans because compareTo reports unequal booleans as
                // GREATER_THAN.
                if (
                		argument1 == null || argument2 == null || argument3 != null ||
                		type(argument1) == BOOLEAN || type(argument2) == BOOLEAN ||
                		type(argument1) != type(argument2)
                	)
                    bool = false;
            }
            else if (name.equals(GREATER_EQUALS)) {
                if (
            			argument1 == null || argument2 == null || argument3 != null ||
                		type(argument1) == BOOLEAN || type(argument2) == BOOLEAN ||
	            		type(argument1) != type(argument2)
            		)
                    bool = false;

            }
            else if (name.equals(LESS)) {
                if (
            			argument1 == null || argument2 == null || argument3 != null ||
                		type(argument1) == BOOLEAN || type(argument2) == BOOLEAN ||
                		type(argument1) != type(argument2)
            		)
                    bool = false;
            }
            else if (name.equals(LESS_EQUALS)) {
                if (
            			argument1 == null || argument2 == null || argument3 != null ||
                		type(argument1) == BOOLEAN || type(argument2) == BOOLEAN ||
                		type(argument1) != type(argument2)
            		)
                    bool = false;
            }
            else if (name.equals(NOT_EQUALS)) {
                if (
            			argument1 == null || argument2 == null || argument3 != null ||
                		type(argument1) != type(argument2)
            		)
                    bool = false;
            }
            else if (name.equals(THRESHOLD)) {
                if (
            			argument1 == null || argument2 == null || argument3 == null ||
            			type(argument2) != INTEGER || type(argument3) != INTEGER
            		)
                    bool = false;
            }
            else if (name.equals(ADD)) {
                // Arithmetic needs both sides numeric and of the same type, so an integer and a
                // float such as 2 and 2.5 are rejected.
                if (
            			argument1 == null || argument2 == null || argument3 != null ||
                		type(argument1) == BOOLEAN || type(argument1) == STRING ||
                		type(argument2) == BOOLEAN || type(argument2) == STRING ||
                		type(argument1) != type(argument2)
            		)
                    bool = false;
            }
            else if (name.equals(ASSIGN)) {
                // #Assign checks no types; any value may be stored.
                if (argument1 == null || argument2 == null || argument3 != null)
                    bool = false;
            }
            else if (name.equals(DECREMENT)) {
                if (
            			argument1 == null || argument2 != null || argument3 != null ||
                		type(argument1) == BOOLEAN || type(argument1) == STRING
            		)
                    bool = false;
            }
            else if (name.equals(DIVIDE)) {
                if (
            			argument1 == null || argument2 == null || argument3 != null ||
                		type(argument1) == BOOLEAN || type(argument1) == STRING ||
                		type(argument2) == BOOLEAN || type(argument2) == STRING ||
                		type(argument1) != type(argument2)
            		)
                    bool = false;
            }
            else if (name.equals(INCREMENT)) {
                if (
            			argument1 == null || argument2 != null || argument3 != null ||
                		type(argument1) == BOOLEAN || type(argument1) == STRING
            		)
                	bool = false;
            }
            else if (name.equals(MULTIPLY)) {
                if (
            			argument1 == null || argument2 == null || argument3 != null ||
            			type(argument1) == BOOLEAN || type(argument1) == STRING ||
            			type(argument2) == BOOLEAN || type(argument2) == STRING ||
            			type(argument1) != type(argument2)
            		)
                    bool = false;
            }
            else if (name.equals(NEGATE)) {
                // #Negate also accepts booleans, which it flips.
                if (
        			argument1 == null || argument2 != null || argument3 != null ||
        			type(argument1) == STRING
        		)
                    bool = false;
            }
            else if (name.equals(RANDOM)) {
                // Only the bound is checked. A bound of zero or below passes here but throws when
                // evaluated.
                if (
            			argument1 == null || argument2 == null || argument3 != null ||
                		type(argument2) != INTEGER
            		)
                    bool = false;
            }
            else if (name.equals(SUBTRACT)) {
                if (
            			argument1 == null || argument2 == null || argument3 != null ||
            			type(argument1) == BOOLEAN || type(argument1) == STRING ||
            			type(argument2) == BOOLEAN || type(argument2) == STRING ||
                		type(argument1) != type(argument2)
            		)
                    bool = false;
            }
            else if (name.equals(SLEEP)) {
                // The actor must already be known to ActorManager, and the week count must be an
                // integer.
                if (
            			argument1 == null || argument2 == null || argument3 != null ||
                		!ActorManager.isActor(argument1) ||
                		type(argument2) != INTEGER
            		)
                    bool = false;
            }
            else if (name.equals(SLEEP_DIFFICULTY)) {
                if (
            			argument1 == null || argument2 == null || argument3 != null ||
                		!ActorManager.isActor(argument1) ||
                		type(argument2) != INTEGER
                	)
                    bool = false;
            }
            else
                bool = false;
        }
        catch (Exception ex) {
            bool = false;
            ex.printStackTrace();
        }

        return bool;
    }

    /**
     * Evaluation relies on the macro having passed validate(). An unknown method name here is
     * ignored and leaves the result unchanged.
     */
    public boolean startEvaluation() {
    	fIndex = 0;
    	fDepth = 0;
    	return evaluate();
    }
    
    /**
     * Evaluates the macro from the current position, called recursively for nested macros
     * 
     * @return boolean, true if all conditions hold and every operation succeeded
     */
    public boolean evaluate() {
        // The result builds up left to right: conditions are combined with AND, and once it is
        // false, later operations are not applied.
        boolean bool = true;
        
        try {
            while (fMethods != null && fIndex < fMethods.size()) {
                Method method = fMethods.get(fIndex);
                String name = method.getName();
                String argument1 = method.getArgument1();
                String argument2 = method.getArgument2();
                String argument3 = method.getArgument3();

                fIndex++;

                if (name.equals(AND)) {
                    // An #And block runs only while the result is still true. Otherwise it is
                    // skipped, so its operations are not applied.
                    if (bool) bool = evaluate(); else skip();
                }
                else if (name.equals(BEGIN)) {
                	fDepth++;
                    if (bool) bool = evaluate(); else skip();
                }
                else if (name.equals(END)) {
                    // Return after consuming #End so the caller continues after the block.
                    fDepth--;
                    break;
                }
                else if (name.equals(NOT)) {
                    // #Not ANDs in the negated block: the result is true only if everything before
                    // held and the block is false.
                    if (bool) bool = !evaluate(); else skip();
                }
                else if (name.equals(OR)) {
                    // #Or: if the result already holds, the block is skipped; otherwise the
                    // block's own result replaces it. Example: a false #Equals followed by an #Or
                    // whose block is true gives true.
                    if (bool) skip(); else bool = evaluate();
                }
                else
                    bool = bool && evaluate(name, argument1, argument2, argument3);
            }
        }
        catch (Exception ex) {
            // An exception from a helper, such as parsing a non-numeric literal, makes the whole
            // macro false.
            bool = false;
            ex.printStackTrace();
        }

        return bool;
    }

    /**
     * Passes over a nested macro that the result no longer depends on, up to its #End, applying none of its operations
     */
    private void skip() {
        // validate() is called only to move fIndex past the matching #End, descending into nested
        // blocks. Its result is ignored, and nothing is assigned.
        validate();
    }

    /**
     * performs the operation dictated by a macro method
     * 
     * @param name String
     * @param argument1 String
     * @param argument2 String
     * @param argument3 String
     * @return boolean, true if successfully executed
     */
    private boolean evaluate(String name, String argument1, String argument2, String argument3) {
        // Operations return true even when they change nothing. Only conditions and exceptions
        // produce false.
        boolean bool = true;

        try {
            if (name.equals(BETWEEN))
                bool = between(argument1, argument2, argument3);
            else if (name.equals(EQUALS))
                bool = equals(argument1, argument2);
            else if (name.equals(GREATER))
                bool = greater(argument1, argument2);
            else if (name.equals(GREATER_EQUALS))
                bool = greaterEquals(argument1, argument2);
            else if (name.equals(LESS))
                bool = less(argument1, argument2);
            else if (name.equals(LESS_EQUALS))
                bool = lessEquals(argument1, argument2);
            else if (name.equals(NOT_EQUALS))
                bool = notEquals(argument1, argument2);
            else if (name.equals(THRESHOLD))
                bool = threshold(argument1, argument2, argument3);
            else if (name.equals(ADD))
                add(argument1, argument2);
            else if (name.equals(ASSIGN))
                assign(argument1, argument2);
            else if (name.equals(DECREMENT))
                decrement(argument1);
            else if (name.equals(DIVIDE))
                divide(argument1, argument2);
            else if (name.equals(INCREMENT))
                increment(argument1);
            else if (name.equals(MULTIPLY))
                multiply(argument1, argument2);
            else if (name.equals(NEGATE))
                negate(argument1);
            else if (name.equals(RANDOM))
                random(argument1, argument2);
            else if (name.equals(SUBTRACT))
                subtract(argument1, argument2);
            else if (name.equals(SLEEP))
            	sleep(argument1, argument2);
            else if (name.equals(SLEEP_DIFFICULTY))
            	sleepDifficulty(argument1, argument2);
        }
        catch (Exception ex) {
            bool = false;
            ex.printStackTrace();
        }
        
        return bool;
    }

    /**
     * helper Macro method for #Between
     * 
     * @param value String, a literal integer value
     * @param min String, a literal integer value
     * @param max String, a literal integer value
     * @return boolean, the result of the random range test
     */
    private boolean between(String value, String min, String max) {
        // Arguments are parsed as literals with no variable lookup, unlike #Threshold. A
        // non-numeric argument throws, and the method evaluates false.
        return between(Integer.parseInt(value), Integer.parseInt(min), Integer.parseInt(max));
    }

    /**
     * helper macro method for #Equals
     * 
     * @param argument1 String, could be an actual value, or possibly a variable name
     * @param argument2 String, could be an actual value, or possibly a variable name
     * @return boolean, true if both arguments are equal
     */
    private boolean equals(String argument1, String argument2) {
        return compareTo(argument1, argument2) == EQUAL_TO;
    }

    /**
     * helper Macro method for #Greater
     * 
     * @param argument1 String, could be an actual value, or possibly a variable name
     * @param argument2 String, could be an actual value, or possibly a variable name
     * @return boolean, true if the first argument is greater
     */
    private boolean greater(String argument1, String argument2) {
        return compareTo(argument1, argument2) == GREATER_THAN;
    }

    /**
     * helper macro method for #GreaterEquals
     * 
     * @param argument1 String, could be an actual value, or possibly a variable name
     * @param argument2 String, could be an actual value, or possibly a variable name
     * @return boolean, true if the first argument is greater or equal
     */
    private boolean greaterEquals(String argument1, String argument2) {
    	int compare = compareTo(argument1, argument2);
    	return compare == EQUAL_TO || compare == GREATER_THAN;
    }

    /**
     * helper Macro method for #Less
     * 
     * @param argument1 String, could be an actual value, or possibly a variable name
     * @param argument2 String, could be an actual value, or possibly a variable name
     * @return boolean, true if the first argument is less
     */
    private boolean less(String argument1, String argument2) {
        return compareTo(argument1, argument2) == LESS_THAN;
    }
    
    /**
     * helper Macro method for #LessEquals
     * 
     * @param argument1 String, could be an actual value, or possibly a variable name
     * @param argument2 String, could be an actual value, or possibly a variable name
     * @return boolean, true if the first argument is less or equal
     */
    private boolean lessEquals(String argument1, String argument2) {
        int compare = compareTo(argument1, argument2);
        return compare == EQUAL_TO || compare == LESS_THAN;
    }
    
    /**
     * helper Macro method for #NotEquals
     * 
     * @param argument1 String, could be an actual value, or possibly a variable name
     * @param argument2 String, could be an actual value, or possibly a variable name
     * @return boolean, true if the arguments differ
     */
    private boolean notEquals(String argument1, String argument2) {
        return compareTo(argument1, argument2) != EQUAL_TO;
    }

    /**
     * helper Macro method for #Threshold
     * 
     * @param value String, could be an actual value, or possibly a variable name
     * @param center String, could be an actual value, or possibly a variable name
     * @param delta String, could be an actual value, or possibly a variable name
     * @return boolean, the result of the random range test
     */
    private boolean threshold(String value, String center, String delta) {
        // Each argument may be a variable name or a literal.
        int v = toInt(value);
        int c = toInt(center);
        int d = toInt(delta);

        // Example: value 5, center 5, delta 2 picks a threshold from 3 to 7, so the test passes
        // for 3, 4 or 5, a 3 in 5 chance. A negative delta makes the range empty, and nextInt
        // throws.
        return between(v, c-d, c+d);
    }

    /**
     * helper Macro method for #Add
     */
    private void add(String argument1, String argument2) {
        // argument1 is both an operand and the name of the variable that receives the result.
        int type1 = type(argument1);
        int type2 = type(argument2);
        
        // Mismatched or non-numeric types change nothing; validation rejects them beforehand.
        if (type1 == type2) {
            switch (type1) {
            case FLOAT:
                Variable.set(argument1, toFloat(argument1) + toFloat(argument2));
                break;
            case INTEGER:
                Variable.set(argument1, toInt(argument1) + toInt(argument2));
                break;
            }
        }
    }
    
    /**
     * helper macro method for #Assign
     */
    private void assign(String argument1, String argument2) {
        // Stores argument2's resolved value: a variable name copies that variable's value, and
        // anything else is stored as given.
        Variable.set(argument1, toString(argument2));
    }
    
    /**
     * helper macro method for #Decrement
     */
    private void decrement(String argument1) {
        int type1 = type(argument1);

        switch (type1) {
            case FLOAT:
                Variable.set(argument1, toFloat(argument1) - 1f);
                break;
            case INTEGER:
                Variable.set(argument1, toInt(argument1) - 1);
                break;
        }
    }
    
    /**
     * helper Macro method for #Divide
     */
    private void divide(String argument1, String argument2) {
        int type1 = type(argument1);
        int type2 = type(argument2);
        
        if (type1 == type2) {
            switch (type1) {
            case FLOAT:
                Variable.set(argument1, toFloat(argument1) / toFloat(argument2));
                break;
            case INTEGER:
                // Integer division truncates toward zero, e.g. 7 / 2 gives 3 and -7 / 2 gives -3.
                // A zero divisor throws ArithmeticException, and the macro evaluates false; float
                // division by zero gives an infinity instead.
                Variable.set(argument1, toInt(argument1) / toInt(argument2));
                break;
            }
        }
    }

    /**
     * helper macro method for #Increment
     */
    private void increment(String argument1) {
        int type1 = type(argument1);

        switch (type1) {
            case FLOAT:
                Variable.set(argument1, toFloat(argument1) + 1f);
                break;
            case INTEGER:
                Variable.set(argument1, toInt(argument1) + 1);
                break;
        }
    }
    
    /**
     * helper Macro method for #Multiply
     */
    private void multiply(String argument1, String argument2) {
        int type1 = type(argument1);
        int type2 = type(argument2);
        
        if (type1 == type2) {
            switch (type1) {
            case FLOAT:
                Variable.set(argument1, toFloat(argument1) * toFloat(argument2));
                break;
            case INTEGER:
                Variable.set(argument1, toInt(argument1) * toInt(argument2));
                break;
            }
        }
    }
    
    /**
     * helper Macro method for #Negate
     */
    private void negate(String argument1) {
        int type1 = type(argument1);

        switch (type1) {
            case BOOLEAN:
                Variable.set(argument1, !toBoolean(argument1));
                break;
            case FLOAT:
                Variable.set(argument1, -toFloat(argument1));
                break;
            case INTEGER:
                Variable.set(argument1, -toInt(argument1));
                break;
        }
    }
    
    /**
     * helper Macro method #Subtract
     */
    private void subtract(String argument1, String argument2) {
        int type1 = type(argument1);
        int type2 = type(argument2);
        
        if (type1 == type2) {
            switch (type1) {
            case FLOAT:
                Variable.set(argument1, toFloat(argument1) - toFloat(argument2));
                break;
            case INTEGER:
                Variable.set(argument1, toInt(argument1) - toInt(argument2));
                break;
            }
        }
    }
    
    /**
     * helper Macro method for #Random
     */
    private void random(String argument1, String argument2) {
        // nextInt returns 0 up to the bound minus one, e.g. a bound of 6 gives 0 to 5. A bound of
        // zero or below throws.
        Variable.set(argument1, new Random().nextInt(toInt(argument2)));
    }
    
	/**
	 * This macro method puts an actor to sleep for a specified number of weeks
	 * 
	 * @param actorName String, the name of the actor
	 * @param weeks String, the literal numeric value for how many weeks to put the actor asleep
	 */
	private void sleep(String actorName, String weeks) {
		
		// Weeks is parsed as a literal, not looked up as a variable; validation requires an
		// integer.
		int duration = Integer.parseInt(weeks);
		ActorManager.setActorInactiveUntil(actorName, duration);
		System.err.println("Putting " + actorName + " to sleep for " + duration + " weeks");
	}
    
	/**
	 * This macro method puts an actor to sleep for a specified number of weeks
	 * 
	 * @param actorName String, the name of the actor
	 * @param weeks String, the literal numeric value for how many weeks to put the actor asleep
	 */
	private void sleepDifficulty(String actorName, String weeks) {

		System.err.println("Putting " + actorName + " to sleep for " + weeks + " weeks");
		ActorManager.setDiffActorInactiveUntil(actorName, Integer.parseInt(weeks));
	}

    /**
     * utility method for macro commands, to evaluate an argument that could be a variable or a literal value
     * 
     * @param value
     * @return int, the type of the value
     */
    private int type(String value) {
        // A variable name is first resolved to its value; any other string is typed as a literal.
        // Integer is tried before float, so "3" is INTEGER and "3.0" is FLOAT. Anything that is
        // neither a number nor "true"/"false" in any case is STRING.
        if (Variable.getInstance().containsKey(value)) 
            value = Variable.toString(value);
        try {
            Integer.parseInt(value);
            return INTEGER;
        } catch (Exception ex) {
            try {
                Float.parseFloat(value);
                return FLOAT;
            } catch (Exception ex2) {
                return ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) ? BOOLEAN : STRING;
            }
        }        
    }
    
    /**
     * utility method for macro commands, to evaluate an argument that could be a variable or a literal value
     * 
     * @param value
     * @return boolean value
     */
    private boolean toBoolean(String value) {
        if (Variable.getInstance().containsKey(value)) 
            value = Variable.toString(value);
        // Boolean.parseBoolean gives true only for "true" in any case; everything else is false.
        return Boolean.parseBoolean(value);
    }

    /**
     * utility method for macro commands, to evaluate an argument that could be a variable or a literal value
     * 
     * @param value
     * @return float value
     */
    private float toFloat(String value) {
        if (Variable.getInstance().containsKey(value)) 
            value = Variable.toString(value);
        return Float.parseFloat(value);
    }

    /**
     * utility method for macro commands, to evaluate an argument that could be a variable or a literal value
     * 
     * @param value
     * @return int value
     */
    private int toInt(String value) {
        if (Variable.getInstance().containsKey(value)) 
            value = Variable.toString(value);
        return Integer.parseInt(value);
    }

    /**
     * utility method for macro commands, to evaluate an argument that could be a variable or a literal value
     * 
     * @param value
     * @return String value
     */
    private String toString(String value) {
        if (Variable.getInstance().containsKey(value)) 
            value = Variable.toString(value);
        return value;
    }

    /**
     * utility method for macro commands, a random range test: true if value reaches a threshold
     * picked at random between min and max (inclusive)
     * 
     * @param value
     * @param min
     * @param max
     * @return boolean, the result of the test
     */
    private boolean between(int value, int min, int max) {
        // Picks a threshold uniformly from min to max inclusive and passes when value reaches it.
        // Example: value 7, min 5, max 10 passes for thresholds 5, 6 or 7, a 3 in 6 chance. If max
        // is below min, the bound is zero or negative and nextInt throws.
        return value >= min+new Random().nextInt(max-min+1);
    }

    /**
     * Compares the first argument with the second argument.  Numbers give <code>LESS_THAN</code>,
     * <code>EQUAL_TO</code> or <code>GREATER_THAN</code>, booleans <code>EQUAL_TO</code> or
     * <code>NOT_EQUAL_TO</code>, strings the sign of String.compareTo
     * 
     * @param argument1
     * @param argument2
     * @return int, the comparison result
     */
    private int compareTo(String argument1, String argument2) {
        int type = type(argument1);

        // Arguments of different types compare as NOT_EQUAL_TO.
        if (type == type(argument2)) {
            switch (type) {
                case BOOLEAN:
                    // Booleans have no order, so unequal values give NOT_EQUAL_TO.
                    return (toBoolean(argument1) == toBoolean(argument2)) ? EQUAL_TO : NOT_EQUAL_TO;
                case FLOAT: {
                	float n = toFloat(argument1) - toFloat(argument2);
                    return (n < 0) ? LESS_THAN : (n > 0) ? GREATER_THAN : EQUAL_TO; 
                }
                case INTEGER: {
                	int n = toInt(argument1) - toInt(argument2);
                    return (n < 0) ? LESS_THAN : (n > 0) ? GREATER_THAN : EQUAL_TO; 
                }
                case STRING:
                	// signum folds String.compareTo's arbitrary magnitude into -1, 0 or 1 to match
                	// the constants.
                	return Integer.signum(toString(argument1).compareTo(toString(argument2)));
            }
        }
        return NOT_EQUAL_TO;
    }
    
   }
