/*
 * Stores the sixteen arguments of a PayableTeaser.outlinedTextButtonDefault call. Invoking it with
 * a Composer and an Integer forwards them, in constructor order, ahead of those two. Only the
 * constructor assigns the fields, so each invocation repeats the same arguments.
 */
package app.ui.button;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o1.Composer;

// Re-invokes the composable with the captured arguments on recomposition.
public final class RangeSliderLambda implements Function2 {
    public final ButtonCompactStyle textStyle;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * May be null, since it is a boxed Integer; null is passed on unchanged.
     */
    public final Integer maxLines;
    public final Function0 onClick;
    public final String hint;
    public final String label;
    public final boolean readOnly;
    public final ButtonLoadingStyle shape;
    public final int width;
    public final int height;
    public final long maxValue;
    public final int padding;
    public final String text;
    public final long trackColor;
    public final long minValue;
    /**
     * minValue, maxValue and trackColor are all long, with textStyle between the second and third.
     * enabled and readOnly are both boolean. A slip in this order would compile but pass values to
     * the wrong parameters.
     */
    public RangeSliderLambda(final Modifier modifier, final Function0 onClick, final String text, final boolean enabled, final Integer maxLines, final boolean readOnly, final String label, final String hint, final long minValue, final long maxValue, final ButtonCompactStyle textStyle, final long trackColor, final ButtonLoadingStyle shape, final int width, final int height, final int padding) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.readOnly = readOnly;
        this.label = label;
        this.hint = hint;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.textStyle = textStyle;
        this.trackColor = trackColor;
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // Both casts throw ClassCastException unless the arguments are a Composer and an Integer.
        return PayableTeaser.outlinedTextButtonDefault(this.modifier, this.onClick, this.text, this.enabled, this.maxLines, this.readOnly, this.label, this.hint, this.minValue, this.maxValue, this.textStyle, this.trackColor, this.shape, this.width, this.height, this.padding, (Composer) composer, (Integer) changed);
    }
}
