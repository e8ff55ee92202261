/*
 * Stores the seventeen arguments of one PayableTeaser.filledButtonDefault call and forwards them
 * when called with a Composer and an Integer. The values go out in constructor order, which
 * differs from field declaration order, with the two invoke arguments last. Only the constructor
 * writes the fields, so repeated calls pass identical values.
 */
package app.ui.button;

import E1.Color2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o1.Composer;

// Re-invokes the composable with the captured arguments on recomposition.
public final class TextFieldLambda implements Function2 {
    public final ButtonCompactStyle textStyle;
    public final boolean enabled;
    public final long backgroundColor;
    public final Color2 keyboard;
    public final Modifier modifier;
    /**
     * minLines and maxLines are boxed Integers; either may be null and is passed through
     * unchanged.
     */
    public final Integer maxLines;
    public final Function0 onClick;
    public final String placeholder;
    public final boolean singleLine;
    public final int width;
    public final int height;
    public final int padding;
    public final String text;
    public final String label;
    public final ButtonLoadingStyle shape;
    public final Integer minLines;
    public final long textColor;
    /**
     * Several neighbours share a type: minLines and maxLines, enabled and singleLine, label and
     * placeholder, textColor and backgroundColor, and width, height and padding. A swap among them
     * compiles silently, so keep this order aligned with filledButtonDefault's.
     */
    public TextFieldLambda(final Modifier modifier, final Function0 onClick, final String text, final Integer minLines, final Integer maxLines, final boolean enabled, final boolean singleLine, final String label, final String placeholder, final long textColor, final long backgroundColor, final Color2 keyboard, final ButtonCompactStyle textStyle, final ButtonLoadingStyle shape, final int width, final int height, final int padding) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.label = label;
        this.placeholder = placeholder;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.keyboard = keyboard;
        this.textStyle = textStyle;
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // Throws ClassCastException if composer is not a Composer or changed is not an Integer.
        return PayableTeaser.filledButtonDefault(this.modifier, this.onClick, this.text, this.minLines, this.maxLines, this.enabled, this.singleLine, this.label, this.placeholder, this.textColor, this.backgroundColor, this.keyboard, this.textStyle, this.shape, this.width, this.height, this.padding, (Composer) composer, (Integer) changed);
    }
}
