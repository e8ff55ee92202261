/*
 * Holds drawable ids as mutable public static ints: nine literal values and one copied from
 * R.drawable when the class is first initialized, so playButtonBackground is the only one tied to
 * R.
 */
package app.res;

/**
 * Resource ids of drawables.
 */
public abstract class DrawableRes
{
    public static int drawable7f080251 = 2131231313;

    public static int drawable7f08024a = 2131231306;

    public static int drawable7f080249 = 2131231305;

    public static int drawable7f080248 = 2131231304;

    public static int drawable7f080244 = 2131231300;

    public static int drawable7f080243 = 2131231299;

    public static int drawable7f080242 = 2131231298;

    public static int drawable7f080241 = 2131231297;

    public static int drawable7f080240 = 2131231296;

    public static int playButtonBackground = R.drawable.play_button_background;
}
