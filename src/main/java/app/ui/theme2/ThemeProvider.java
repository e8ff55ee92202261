/*
 * Singleton whose methods read values through the composer: currentColors passes
 * ThemeLocals.getLocalColors() to composer.M and casts to ImageBarSliderResponse, currentExtras
 * does the same with getLocalExtras() and PayableTeaser. Each read sits between composer.A, with
 * its own key, and composer.S.
 */
package app.ui.theme2;

import o1.l_2;

public final class ThemeProvider {
    public static final ThemeProvider instance = new ThemeProvider();

    private ThemeProvider() {
    }

    public final ImageBarSliderResponse currentColors(l_2 composer, int changed) {
        composer.A(-394188220);
        ImageBarSliderResponse imageBarSliderResponse = (ImageBarSliderResponse) composer.M(ThemeLocals.getLocalColors());
        composer.S();
        return imageBarSliderResponse;
    }

    public final PayableTeaser currentExtras(l_2 composer, int changed) {
        composer.A(813376867);
        PayableTeaser payableTeaser = (PayableTeaser) composer.M(ThemeLocals.getLocalExtras());
        composer.S();
        return payableTeaser;
    }
}
