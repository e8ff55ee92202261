package app.resources2;

/**
 * Drawable resource ids.
 */
public abstract class ResourceDrawables {
    public static int backIcon = R.drawable.back_icon;
}
