/*
 * Captures fourteen arguments for LoadingButtonKt.loadingButtonWithShape and forwards them, in
 * constructor order, whenever it is called with a Composer and an Integer. Its argument list is
 * CheckboxLambda's plus a ButtonLargeSecondaryStyle and a padding int.
 */
package app.ui.button;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o1.Composer;

// Re-invokes the composable with the captured arguments on recomposition.
public final class RadioLambda implements Function2 {
    public final boolean checked;
    public final ButtonLargeSecondaryStyle style;
    public final Modifier modifier;
    public final Function0 onClick;
    public final ButtonLoadingStyle shape;
    public final int width;
    public final boolean enabled;
    public final long selectedColor;
    public final int padding;
    public final int height;
    public final String label;
    public final String text;
    /**
     * A boxed Integer, so null is a legal value here and is forwarded as is.
     */
    public final Integer size;
    public final long unselectedColor;
    /**
     * selectedColor and unselectedColor are both long, and width, height and padding are all int,
     * so reordering them compiles but hands the wrong values on.
     */
    public RadioLambda(final Modifier modifier, final Function0 onClick, final String text, final Integer size, final boolean checked, final boolean enabled, final String label, final long selectedColor, final long unselectedColor, final ButtonLargeSecondaryStyle style, final ButtonLoadingStyle shape, final int width, final int height, final int padding) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.size = size;
        this.checked = checked;
        this.enabled = enabled;
        this.label = label;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.style = style;
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // ClassCastException results if composer is not a Composer or changed is not an Integer.
        return LoadingButtonKt.loadingButtonWithShape(this.modifier, this.onClick, this.text, this.size, this.checked, this.enabled, this.label, this.selectedColor, this.unselectedColor, this.style, this.shape, this.width, this.height, this.padding, (Composer) composer, (Integer) changed);
    }
}
