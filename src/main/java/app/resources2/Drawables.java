/*
 * Static int fields with three drawable ids; back equals AppIcons.back.
 */
package app.resources2;

/**
 * Drawable resource ids.
 */
public abstract class Drawables {
    public static int Empty = R.drawable.empty;
    public static int back = R.drawable.back;
    public static int logo = R.drawable.logo;
}
