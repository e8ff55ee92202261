package app.colors;

import o1.l_2;

import kotlin.jvm.functions.Function2;

final class ErrorTitleSlot implements Function2 {
    public static final ErrorTitleSlot INSTANCE = new ErrorTitleSlot();

    ErrorTitleSlot() {
    }

    /**
     * Returns the same literal title on every call, with no resource or locale lookup.
     */
    public final String compose(l_2 composer, int i) {
        composer.A(-1955649237);
        String str = "Something went wrong";
        composer.S();
        return str;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Throws ClassCastException unless it is given an l_2 and a Number.
        return compose((l_2) composer, ((Number) changed).intValue());
    }
}
