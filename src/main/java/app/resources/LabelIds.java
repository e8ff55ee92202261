/*
 * Holds one string resource id in a mutable static field.
 */
package app.resources;

public abstract class LabelIds {
    public static int labelRes = R.string.productcategorylistfilter_empty_list;
}
