/*
 * Each static method passes its argument to the NumericConversions method of the same name and
 * returns that result untouched. Any handling of fractional, NaN or out-of-range input is
 * therefore decided in NumericConversions.
 */
package Ll;

public abstract class ConversionsKt extends NumericConversions {

    public static int doubleToInt(double value) {
        return NumericConversions.doubleToInt(value);
    }

    public static int floatToInt(float value) {
        return NumericConversions.floatToInt(value);
    }

    public static long doubleToLong(double value) {
        return NumericConversions.doubleToLong(value);
    }

    public static long floatToLong(float value) {
        return NumericConversions.floatToLong(value);
    }

    public static int intToInt(int value) {
        return NumericConversions.intToInt(value);
    }

    public static int longToInt(long value) {
        return NumericConversions.longToInt(value);
    }
}
