/*
 * Exposes one size value of 8 dp, computed once when the class loads.
 */
package app.ui.button;

import m2.DpUtils;

public abstract class SizeTokens {

    private static final float defaultSize = DpUtils.dp(8);

    public static final float getDefaultSize() {
        return defaultSize;
    }
}
