package impact.peacemaker.engine;

import impact.peacemaker.common.Variable;

import java.util.Random;

/**
 * Utility class that has several functions for testing a tag to see if the
 * current value is above or below the threshold, or if the current value is
 * between some boundaries. These functions also incorporate random functionality
 * for "fuzzy logic."
 *
 */
public class VarTest {

    /**
     * Thresh takes a center value and a value representing the roll off in each
     * direction around the center. If the current level is at or above the max value
     * then the function shall always return "true." If it is lower then the min value,
     * it shall always return "false." If the value lies between the min and max,
     * a combination of responses will be provided.
     * <p>
     * For example, the center is 50 and the roll off is 20. If the current value
     * is below 30, then never. If the value is 70 or above, then always.
     *
     * @param var   Name of the engine variable to test
     * @param center	Center value
     * @param delta		Value for boundary areas
     * @return  Result of test (boolean)
     */
    public static boolean thresh(String var, int center, int delta) {
        // Hard cutoffs at center-delta and center+delta; delta must be zero or more, or nextInt()
        // throws.
        int current = Variable.toInt(var);
        return between(current, center-delta, center+delta);
    }

    /**
     * Returns true if value is at least a random value picked between min and max.
     *
     * @param value     Value to test
     * @param min		Minimum boundary for test to be true
     * @param max		Maximum boundary for test to be true
     * @return	Result of test.
     */
    public static boolean between(int value, int min, int max) {
        Random rand = new Random();
        // typical is uniform over min..max inclusive, so the chance of true is
        // (value-min+1)/(max-min+1), held between 0 and 1: value 50 in 30..70 gives 21/41. A max
        // below min throws.
        int typical = min + rand.nextInt(max-min+1);
        return (value < typical) ? false : true;
    }
}
