package app.colors;

import o1.l_2;

import kotlin.jvm.functions.Function2;

final class ContinueLabelSlot implements Function2 {
    public static final ContinueLabelSlot INSTANCE = new ContinueLabelSlot();

    ContinueLabelSlot() {
    }

    /**
     * Returns the same literal label on every call, with no resource or locale lookup.
     */
    public final String compose(l_2 composer, int i) {
        composer.A(643294700);
        String str = "Continue";
        composer.S();
        return str;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Throws ClassCastException unless it is given an l_2 and a Number.
        return compose((l_2) composer, ((Number) changed).intValue());
    }
}
