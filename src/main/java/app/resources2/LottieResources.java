/*
 * Static int fields holding the raw resource ids of five Lottie animations, taken from this
 * package's R class.
 */
package app.resources2;

/**
 * Lottie animation resource ids (res/raw).
 */
public abstract class LottieResources {
    public static int account_icon = R.raw.account_icon;
    public static int cart_icon = R.raw.cart_icon;
    public static int categories_icon = R.raw.categories_icon;
    public static int home_icon = R.raw.home_icon;
    public static int wishlist_icon = R.raw.wishlist_icon;
}
