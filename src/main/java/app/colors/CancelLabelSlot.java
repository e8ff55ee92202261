package app.colors;

import o1.l_2;

import kotlin.jvm.functions.Function2;

final class CancelLabelSlot implements Function2 {
    public static final CancelLabelSlot INSTANCE = new CancelLabelSlot();

    CancelLabelSlot() {
    }

    /**
     * Returns the same literal label on every call, with no resource or locale lookup.
     */
    public final String compose(l_2 composer, int i) {
        composer.A(-1052728659);
        String str = "Cancel payment";
        composer.S();
        return str;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Throws ClassCastException unless it is given an l_2 and a Number.
        return compose((l_2) composer, ((Number) changed).intValue());
    }
}
