/*
 * Captures fourteen arguments for LoadingButtonKt.loadingButtonWithLoaderStyle and replays them,
 * in constructor order, whenever it is called with a Composer and an Integer. Its shape is a
 * ButtonLargeStyle and its style a LoaderStyle, where RadioLambda uses ButtonLoadingStyle and
 * ButtonLargeSecondaryStyle.
 */
package app.ui.button;

import app.checkbox.LoaderStyle;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o1.Composer;

// Re-invokes the composable with the captured arguments on recomposition.
public final class SwitchLambda implements Function2 {
    public final boolean checked;
    public final LoaderStyle style;
    public final Modifier modifier;
    public final Function0 onClick;
    public final ButtonLargeStyle shape;
    public final int width;
    public final boolean enabled;
    public final int padding;
    public final int height;
    public final String text;
    public final long thumbColor;
    /**
     * Boxed Integer, so null is allowed and handed on as is.
     */
    public final Integer size;
    public final long trackColor;
    public final String label;
    /**
     * trackColor and thumbColor are both long, and width, height and padding all int, so their
     * order must keep matching the target's parameter list.
     */
    public SwitchLambda(final Modifier modifier, final Function0 onClick, final String text, final Integer size, final boolean checked, final boolean enabled, final String label, final long trackColor, final long thumbColor, final LoaderStyle style, final ButtonLargeStyle shape, final int width, final int height, final int padding) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.size = size;
        this.checked = checked;
        this.enabled = enabled;
        this.label = label;
        this.trackColor = trackColor;
        this.thumbColor = thumbColor;
        this.style = style;
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // The casts throw ClassCastException for any argument that is not a Composer and an
        // Integer respectively.
        return LoadingButtonKt.loadingButtonWithLoaderStyle(this.modifier, this.onClick, this.text, this.size, this.checked, this.enabled, this.label, this.trackColor, this.thumbColor, this.style, this.shape, this.width, this.height, this.padding, (Composer) composer, (Integer) changed);
    }
}
