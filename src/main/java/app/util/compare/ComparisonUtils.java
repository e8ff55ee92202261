/*
 * Static facade for comparison helpers: the comparator and value-comparison calls forward
 * unchanged to ComparisonSupport, and float max and min forward to NumberComparisons. Being
 * abstract and stateless, it adds no logic of its own, so its results and null handling are those
 * of the delegates.
 */
package app.util.compare;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public abstract class ComparisonUtils extends ComparatorBase {
    public static Comparator compareBySelectors(Function1... selectors) {
        return ComparisonSupport.compareBySelectors(selectors);
    }

    public static int compareValues(Comparable a, Comparable b) {
        return ComparisonSupport.compareValues(a, b);
    }

    public static Comparator naturalOrder() {
        return ComparisonSupport.naturalOrder();
    }

    /**
     * The first value is a separate parameter, so at least one float is always supplied even when
     * the varargs array is empty.
     */
    public static float maxOf(float a, float... b) {
        return NumberComparisons.maxOf(a, b);
    }

    public static float minOf(float a, float... b) {
        return NumberComparisons.minOf(a, b);
    }
}
