/*
 * Packages every argument of ButtonKt.buttonWithLoader except the trailing Composer and Integer,
 * so the call can be run later through Function2. The constructor copies its parameters into
 * public final fields. invoke forwards them in declaration order, followed by its own two
 * arguments. Each invocation therefore repeats an identical call.
 */
package app.button;

import app.text.TextStyle2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.runtime.Composer;

/** Lambda delegate that invokes the buttonWithLoader function. */
public final class OutlinedTextFieldInvoker implements Function2 {

    public final Modifier modifier;
    public final Function0 onClick;
    public final CharSequence text;
    public final TextStyle2 textStyle;
    public final float fontSize;
    public final boolean enabled;
    public final boolean loading;
    /**
     * minWidth and minHeight are nullable boxed Integers, passed through without checks.
     */
    public final Integer minWidth;
    public final Integer minHeight;
    public final long backgroundColor;
    public final long contentColor;
    public final long disabledColor;
    /**
     * loader is a two-argument function captured as is and handed to buttonWithLoader; it is not
     * invoked here.
     */
    public final Function2 loader;
    public final float loaderSize;
    public final BadgeContent badge;
    public final String contentDescription;
    public final String testTag;
    public final float cornerRadius;
    public final boolean visible;
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Callers must pass the enabled flag sixth and the loading flag seventh. The parameters named
     * isFocused and hasInteracted land in the enabled and loading fields and reach
     * buttonWithLoader in those slots.
     */
    public OutlinedTextFieldInvoker(Modifier modifier, Function0 onClick, CharSequence text, TextStyle2 textStyle, float fontSize, boolean isFocused, boolean hasInteracted, Integer minWidth, Integer minHeight, long backgroundColor, long contentColor, long disabledColor, Function2 loader, float loaderSize, BadgeContent badge, String contentDescription, String testTag, float cornerRadius, boolean visible, int changed, int changed1, int changed2) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.textStyle = textStyle;
        this.fontSize = fontSize;
        this.enabled = isFocused;
        this.loading = hasInteracted;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.loader = loader;
        this.loaderSize = loaderSize;
        this.badge = badge;
        this.contentDescription = contentDescription;
        this.testTag = testTag;
        this.cornerRadius = cornerRadius;
        this.visible = visible;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * o1 must be a Composer and o2 an Integer; otherwise the casts throw ClassCastException before
     * buttonWithLoader runs.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        return ButtonKt.buttonWithLoader(this.modifier, this.onClick, this.text, this.textStyle, this.fontSize, this.enabled, this.loading, this.minWidth, this.minHeight, this.backgroundColor, this.contentColor, this.disabledColor, this.loader, this.loaderSize, this.badge, this.contentDescription, this.testTag, this.cornerRadius, this.visible, this.changed, this.changed1, this.changed2, (Composer) o1, (Integer) o2);
    }
}
