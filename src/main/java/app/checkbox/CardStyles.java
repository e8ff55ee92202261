/*
 * Composes a FixedTabsStyle from DividerStyles colors, an r_2.d value and a zero spacing, all
 * inside one replaceable group.
 */
package app.checkbox;

import layout.F_2;

import androidx.compose.foundation.layout.r_2;
import androidx.compose.runtime.Composer;

import m2.h_2;

public abstract class CardStyles {
    public static final FixedTabsStyle createCardStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(-700996698);
        // The divider group nests inside this one, so this call must stay between the start and
        // end calls.
        TabColors tabColors = DividerStyles.createDivider(composer, 0);
        float top = h_2.r(15);
        F_2 sizeBounds = r_2.d(h_2.r(10), top, h_2.r(10), h_2.r(11));
        float spacing = h_2.r((float) 0);
        FixedTabsStyle fixedTabsStyle = new FixedTabsStyle(tabColors, sizeBounds, false, spacing, null);
        composer.endReplaceableGroup();
        return fixedTabsStyle;
    }
}
