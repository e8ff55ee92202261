/*
 * Wraps the result of r_2.b, called with h_2.r of 16 and 8, in a new SubcategoryRowState inside
 * one replaceable group.
 */
package app.checkbox;

import androidx.compose.foundation.layout.r_2;
import androidx.compose.runtime.Composer;

import m2.h_2;

public abstract class ContainerStyles {
    public static final SubcategoryRowState createContainerStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(-190398586);
        SubcategoryRowState subcategoryRowState = new SubcategoryRowState(r_2.b(h_2.r(16), h_2.r(8)));
        composer.endReplaceableGroup();
        return subcategoryRowState;
    }
}
