package app.resources;

public abstract class DrawableIds {
    /**
     * Not final, so the icon resource can be reassigned at runtime.
     */
    public static int iconRes = R.drawable.ic_add_cart;
}
