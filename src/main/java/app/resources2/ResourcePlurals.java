package app.resources2;

/**
 * Plurals resource ids.
 */
public abstract class ResourcePlurals {
    public static int products = R.plurals.products;
}
