/*
 * Returns a new indicator style each call, built from Dp.r(2) and RoundedCornerShapeKt.c(Dp.r(4)).
 */
package app.ui.components;

import h1.RoundedCornerShapeKt;

import m2.Dp;

public abstract class DimensionStyles {
    public static final ProductGalleryIndicatorsStyle defaultDimensions() {
        return new ProductGalleryIndicatorsStyle(Dp.r(2), RoundedCornerShapeKt.c(Dp.r(4)), null);
    }
}
