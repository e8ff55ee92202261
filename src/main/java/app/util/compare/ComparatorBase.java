/*
 * Empty subclass of NumberComparisons that sits between it and ComparisonUtils.
 */
package app.util.compare;

class ComparatorBase extends NumberComparisons {
    public ComparatorBase() {}
}
