package app.resources2;

/**
 * Resource ids of the corner radii.
 */
public abstract class CornerResources {
    public static int small = R.dimen.corner_small;
    public static int medium = R.dimen.corner_medium;
    public static int large = R.dimen.corner_large;
}
