/*
 * Supplies the error title as a composable slot. invoke unboxes its arguments and calls compose,
 * which returns a fixed string.
 */
package app.colors;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class ErrorTitleSlot implements Function2 {
    public static final ErrorTitleSlot INSTANCE = new ErrorTitleSlot();

    ErrorTitleSlot() {
    }

    public final String compose(Composer composer, int i) {
        // Opens a replaceable group with this slot's own key and closes it before returning, so
        // the composer's groups stay balanced.
        composer.startReplaceableGroup(-1955649237);
        String str = "Something went wrong";
        composer.endReplaceableGroup();
        return str;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Throws ClassCastException unless it is given a Composer and a Number.
        return compose((Composer) composer, ((Number) changed).intValue());
    }
}
