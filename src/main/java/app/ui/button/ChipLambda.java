/*
 * Holds the fifteen arguments of one ButtonKt.textButtonWithDefaults call. Calling it as a
 * two-argument function with a Composer and an Integer forwards all fifteen, in constructor order,
 * followed by those two. The fields are final and public, so a caller can read what will be passed
 * but cannot change it.
 */
package app.ui.button;

import Z1.TextStyle2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o1.Composer;

// Re-invokes the composable with the captured arguments on recomposition.
public final class ChipLambda implements Function2 {
    public final float elevation;
    public final ButtonLinkStyle style;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 onClick;
    public final TextStyle2 shape;
    /**
     * minWidth and maxWidth are boxed Integers, so either may be null, and null is handed on as
     * is.
     */
    public final Integer minWidth;
    public final Integer maxWidth;
    public final long duration;
    public final int width;
    public final String text;
    public final String label;
    public final String icon;
    public final int padding;
    public final int height;
    /**
     * Three Strings (text, label, icon) and three ints (width, height, padding) sit side by side
     * here, so mixing up any of them still compiles.
     */
    public ChipLambda(final Modifier modifier, final Function0 onClick, final String text, final Integer minWidth, final Integer maxWidth, final String label, final String icon, final ButtonLinkStyle style, final long duration, final float elevation, final boolean enabled, final TextStyle2 shape, final int width, final int height, final int padding) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.label = label;
        this.icon = icon;
        this.style = style;
        this.duration = duration;
        this.elevation = elevation;
        this.enabled = enabled;
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // Throws ClassCastException if composer is not a Composer or changed is not an Integer.
        return ButtonKt.textButtonWithDefaults(this.modifier, this.onClick, this.text, this.minWidth, this.maxWidth, this.label, this.icon, this.style, this.duration, this.elevation, this.enabled, this.shape, this.width, this.height, this.padding, (Composer) composer, (Integer) changed);
    }
}
