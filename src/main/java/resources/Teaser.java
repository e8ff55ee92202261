/*
 * Holds raw-resource ids of Lottie animations as static int fields on an abstract class that is
 * never instantiated, read by field name. The number in each name gives its place in the order.
 * The resource names run alphabetically from status_address to status_wrench.
 */
package resources;

import com.prirovan.app.R;

/**
 * Lottie animations of the status screens (res/raw), in the order of ScreenStateResourceAssets.
 */
public abstract class Teaser {
    public static int lottie1 = R.raw.status_address;
    public static int lottie2 = R.raw.status_camera;
    public static int lottie3 = R.raw.status_card;
    public static int lottie4 = R.raw.status_cart;
    public static int lottie5 = R.raw.status_close;
    public static int lottie6 = R.raw.status_error;
    public static int lottie7 = R.raw.status_hanger;
    public static int lottie8 = R.raw.status_heart;
    public static int lottie9 = R.raw.status_invoice;
    public static int lottie10 = R.raw.status_new;
    public static int lottie11 = R.raw.status_password;
    public static int lottie12 = R.raw.status_privacy;
    public static int lottie13 = R.raw.status_returns;
    public static int lottie14 = R.raw.status_search;
    public static int lottie15 = R.raw.status_settings;
    public static int lottie16 = R.raw.status_success;
    /**
     * Seventeen fields in all, one per raw animation file.
     */
    public static int lottie17 = R.raw.status_wrench;
}
