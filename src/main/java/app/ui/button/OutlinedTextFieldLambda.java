/*
 * Holds the sixteen arguments of one PayableTeaser.textButtonDefault call. When invoked with a
 * Composer and an Integer, it forwards all sixteen in constructor order, then those two. Because
 * the fields are final, repeated invocations always pass the values the instance was built with.
 */
package app.ui.button;

import E1.Color2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o1.Composer;

// Re-invokes the composable with the captured arguments on recomposition.
public final class OutlinedTextFieldLambda implements Function2 {
    public final ButtonCompactStyle textStyle;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * minLines and maxLines are boxed Integers and may be null, which is passed through unchanged.
     */
    public final Integer maxLines;
    public final Function0 onClick;
    public final boolean singleLine;
    public final long borderColor;
    public final Color2 keyboard;
    public final ButtonLoadingStyle shape;
    public final int width;
    public final int height;
    public final int padding;
    public final String text;
    public final String label;
    public final Integer minLines;
    public final long textColor;
    /**
     * Several neighbours here share a type: enabled and singleLine, minLines and maxLines,
     * textColor and borderColor, and width, height and padding. A transposed argument would still
     * compile, so keep this order aligned with textButtonDefault's.
     */
    public OutlinedTextFieldLambda(final Modifier modifier, final Function0 onClick, final String text, final boolean enabled, final boolean singleLine, final Integer minLines, final Integer maxLines, final long textColor, final long borderColor, final Color2 keyboard, final String label, final ButtonCompactStyle textStyle, final ButtonLoadingStyle shape, final int width, final int height, final int padding) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.textColor = textColor;
        this.borderColor = borderColor;
        this.keyboard = keyboard;
        this.label = label;
        this.textStyle = textStyle;
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /**
     * The two casts fail with ClassCastException if invoke gets anything other than a Composer and
     * an Integer.
     */
    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return PayableTeaser.textButtonDefault(this.modifier, this.onClick, this.text, this.enabled, this.singleLine, this.minLines, this.maxLines, this.textColor, this.borderColor, this.keyboard, this.label, this.textStyle, this.shape, this.width, this.height, this.padding, (Composer) composer, (Integer) changed);
    }
}
