/*
 * Holds the twelve arguments of a PayableTeaser.iconButtonDefault call. Invoked with a Composer
 * and an Integer, it passes them on in constructor order, followed by those two. The fields are
 * final, so every invocation uses the values supplied at construction.
 */
package app.ui.button;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o1.Composer;

// Re-invokes the composable with the captured arguments on recomposition.
public final class SliderLambda implements Function2 {
    public final ButtonCompactStyle textStyle;
    public final boolean enabled;
    public final long textColor;
    public final Modifier modifier;
    /**
     * Boxed, so it may be null; null is forwarded without change.
     */
    public final Integer maxLines;
    public final Function0 onClick;
    public final String placeholder;
    public final ButtonLoadingStyle shape;
    public final int width;
    public final int height;
    public final String text;
    public final long backgroundColor;
    /**
     * textColor and backgroundColor are both long, and width and height both int, so swapping
     * either pair would still compile.
     */
    public SliderLambda(final Modifier modifier, final Function0 onClick, final String text, final boolean enabled, final Integer maxLines, final String placeholder, final long textColor, final long backgroundColor, final ButtonCompactStyle textStyle, final ButtonLoadingStyle shape, final int width, final int height) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.placeholder = placeholder;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.textStyle = textStyle;
        this.shape = shape;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // Fails with ClassCastException if the first argument is not a Composer or the second is
        // not an Integer.
        return PayableTeaser.iconButtonDefault(this.modifier, this.onClick, this.text, this.enabled, this.maxLines, this.placeholder, this.textColor, this.backgroundColor, this.textStyle, this.shape, this.width, this.height, (Composer) composer, (Integer) changed);
    }
}
