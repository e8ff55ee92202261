/*
 * Stores the twelve arguments of one LoadingButtonKt.loadingButton call. It replays them when
 * called as a two-argument function with a Composer and an Integer. Only the constructor assigns
 * the fields, so every call forwards identical values.
 */
package app.ui.button;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o1.Composer;

// Re-invokes the composable with the captured arguments on recomposition.
public final class CheckboxLambda implements Function2 {
    public final boolean checked;
    public final Integer maxLines;
    public final Function0 onClick;
    public final Modifier modifier;
    public final ButtonLoadingStyle shape;
    public final int width;
    public final boolean enabled;
    public final long uncheckedColor;
    public final int height;
    public final String label;
    public final String text;
    public final long checkedColor;
    /**
     * Field declarations are in a different order from these parameters. invoke passes values in
     * this constructor order, which has to match loadingButton's parameter list position by
     * position.
     */
    public CheckboxLambda(final Modifier modifier, final Function0 onClick, final String text, final Integer maxLines, final boolean checked, final boolean enabled, final String label, final long checkedColor, final long uncheckedColor, final ButtonLoadingStyle shape, final int width, final int height) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.maxLines = maxLines;
        this.checked = checked;
        this.enabled = enabled;
        this.label = label;
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.shape = shape;
        this.width = width;
        this.height = height;
    }

    /**
     * The casts throw ClassCastException unless the first argument is a Composer and the second an
     * Integer.
     */
    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // checkedColor and uncheckedColor are both long, and width and height both int, so
        // swapping either pair compiles yet passes the wrong values.
        return LoadingButtonKt.loadingButton(this.modifier, this.onClick, this.text, this.maxLines, this.checked, this.enabled, this.label, this.checkedColor, this.uncheckedColor, this.shape, this.width, this.height, (Composer) composer, (Integer) changed);
    }
}
