/*
 * Declares a contract for animated highlights: a float animation spec built from a float and a
 * long, an infinite repeatable spec, a float scaler, and one shared Companion instance.
 */
package Lf;

import E1.d0_2;

import V0.InfiniteRepeatableSpec;

public interface AnimatedHighlight {

    public static final Companion instance = Companion.instance;

    d0_2 createFloatAnimationSpec(float start, long end);

    InfiniteRepeatableSpec getAnimation();

    float scaleFraction(float value);

    public static final class Companion {

        static final Companion instance;

        private Companion() {
        }

        static {
            Companion companion = new Companion();
            instance = companion;
        }
    }
}
