/*
 * Returns a DashboardSpacing built from h_2.r(48) and h_2.r(0), bracketed by the composer calls A
 * and S.
 */
package Li;

import m2.h_2;

import o1.Composer;

public abstract class DashboardDefaultsKt {

    public static final DashboardSpacing rememberDefaultSpacing(Composer $composer, int $changed) {
        $composer.A(291438947);
        DashboardSpacing spacing = new DashboardSpacing(h_2.r(48), h_2.r(0), null);
        $composer.S();
        return spacing;
    }
}
