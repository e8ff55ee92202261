/*
 * Supplies two infinite repeatable animation specs and a default size of 8. The reversing spec
 * plays forward then backward each cycle. The restarting spec jumps back to its start each cycle.
 * Both specs are created lazily, on the first read of their value, and then reused.
 */
package Lf;

import V0.InfiniteRepeatableSpec;
import V0.RepeatMode;
import V0.k_2;

import wl.Lazy;
import wl.LazyKt;

public final class SpinnerAnimations {

    public static final SpinnerAnimations instance;
    public static final int defaultSize;
    private static final Lazy reverseAnimation;
    private static final Lazy restartAnimation;

    private SpinnerAnimations() {
    }

    /**
     * Passes 600 and 200 to k_2.k and wraps the result in an endlessly repeating spec whose
     * direction flips every cycle.
     */
    private static final InfiniteRepeatableSpec createReverseAnimation() {
        return k_2.d(
            k_2.k(600, 200, null, 4, null),
            RepeatMode.Reverse,
            0L,
            4,
            null
        );
    }

    /**
     * Same shape as the reversing spec, but passes 1700 instead of 600 and uses Restart, so each
     * cycle begins again from its start.
     */
    private static final InfiniteRepeatableSpec createRestartAnimation() {
        return k_2.d(
            k_2.k(1700, 200, null, 4, null),
            RepeatMode.Restart,
            0L,
            4,
            null
        );
    }

    public final InfiniteRepeatableSpec getRestartAnimation() {
        return (InfiniteRepeatableSpec) restartAnimation.getValue();
    }

    static {
        SpinnerAnimations spinnerAnimations = new SpinnerAnimations();
        instance = spinnerAnimations;
        // Lazy wrappers defer building each spec until it is first read.
        reverseAnimation = LazyKt.lazy(SpinnerAnimations::createReverseAnimation);
        restartAnimation = LazyKt.lazy(SpinnerAnimations::createRestartAnimation);
        defaultSize = 8;
    }
}
