/*
 * Builds a ButtonStyle from a width and an R1_2 made from the given colour.
 */
package app.ui.selection;

import E1.R1_2;

public abstract class MagnifierDefaults {
    public static final ButtonStyle createMagnifierState(float width, long color) {
        return new ButtonStyle(width, new R1_2(color, null), null);
    }
}
