package app.resources2;

/**
 * Icon resource ids.
 */
public abstract class AppIcons {
    public static int back = R.drawable.back;
}
