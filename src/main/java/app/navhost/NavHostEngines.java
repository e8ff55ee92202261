/*
 * Builds a DefaultNavHostEngine from an alignment, default animations and a map, filling in a
 * default for each argument whose bit is set in i2. The engine is created only when the value read
 * through composer.B equals Composer.Companion.a(); otherwise the object read is cast and
 * returned. Calls on the composer must stay paired: each composer.A is matched by a later
 * composer.S.
 */
package app.navhost;

import gk.RootNavGraphDefaultAnimations;

import java.util.Map;

import kotlin.collections.MapsKt__MapsKt;

import o1.Composer;

import o1.ComposerKt;

import tk.NavHostEngine;

import z1.Alignment;

public abstract class NavHostEngines {
    public static final NavHostEngine rememberNavHostEngine(Alignment alignment, RootNavGraphDefaultAnimations defaultAnimations, Map map, Composer composer, int i, int i2) {
        Alignment alignment2;
        RootNavGraphDefaultAnimations defaultAnimations2;
        Map map2;
        composer.A(784706149);
        // Bit 1 of i2 selects the default alignment, bit 2 the default animations and bit 4 the
        // empty-map default. For example, i2 = 5 defaults the alignment and the map but keeps the
        // passed animations.
        if ((i2 & 1) != 0) {
            alignment2 = Alignment.Companion.e();
        } else {
            alignment2 = alignment;
        }
        if ((i2 & 2) != 0) {
            defaultAnimations2 = new RootNavGraphDefaultAnimations(null, null, null, null, 15, null);
        } else {
            defaultAnimations2 = defaultAnimations;
        }
        if ((i2 & 4) != 0) {
            map2 = MapsKt__MapsKt.i();
        } else {
            map2 = map;
        }
        // The ComposerKt.T call and its matching ComposerKt.S below run only while ComposerKt.I()
        // returns true. The parameter i is used only here.
        if (ComposerKt.I()) {
            ComposerKt.T(784706149, i, -1, "com.ramcosta.composedestinations.rememberNavHostEngine (DefaultNavHostEngine.kt:47)");
        }
        composer.A(-571048071);
        Object remembered = composer.B();
        // A new engine is built and passed to composer.t only on this match. If the match fails,
        // arguments that changed since the stored object was made have no effect.
        if (remembered == Composer.Companion.a()) {
            remembered = new DefaultNavHostEngine(alignment2, defaultAnimations2, map2);
            composer.t(remembered);
        }
        DefaultNavHostEngine navHostEngine = (DefaultNavHostEngine) remembered;
        composer.S();
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.S();
        return navHostEngine;
    }
}
