/*
 * Singleton whose static initializer also sets three floats from h_2.r applied to 0.5, 1 and 1.5;
 * getHalfDp returns the first.
 */
package app.ui.theme2;

import m2.h_2;

public final class Dimensions {
    private static final float halfDp;
    public static final Dimensions instance;
    private static final float oneAndHalfDp;
    private static final float oneDp;

    private Dimensions() {
    }

    public final float getHalfDp() {
        return halfDp;
    }

    static {
        Dimensions dimensions = new Dimensions();
        instance = dimensions;
        halfDp = h_2.r(0.5f);
        oneDp = h_2.r(1);
        oneAndHalfDp = h_2.r(1.5f);
    }
}
