/*
 * Captures the full argument set of BadgeButton.buttonWithDefaults so that the call can be passed
 * around as a two-argument function and run later. The constructor stores every value in a public
 * final field. invoke supplies the last two arguments, a Composer and an Integer, from its own
 * parameters. Because the fields never change, each invoke repeats the same call with the same
 * captured values.
 */
package app.button;

import app.text.TextStyle2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.runtime.Composer;

/** Lambda reference to the buttonWithDefaults composable function. */
public final class BasicTextFieldInvoker implements Function2 {

    public final Modifier modifier;
    public final Function0 onClick;
    public final CharSequence text;
    public final TextStyle2 textStyle;
    public final boolean enabled;
    public final boolean loading;
    public final Integer minWidth;
    public final long backgroundColor;
    public final long contentColor;
    public final long disabledColor;
    public final Function2 loader;
    public final float loaderSize;
    public final String contentDescription;
    public final String testTag;
    public final float cornerRadius;
    public final float elevation;
    public final boolean showBorder;
    /**
     * changed, changed1 and changed2 are passed through untouched as plain ints; this class never
     * reads or combines them.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public BasicTextFieldInvoker(Modifier modifier, Function0 onClick, CharSequence text, TextStyle2 textStyle, boolean enabled, boolean loading, Integer minWidth, long backgroundColor, long contentColor, long disabledColor, Function2 loader, float loaderSize, String contentDescription, String testTag, float cornerRadius, float elevation, boolean showBorder, int changed, int changed1, int changed2) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.loading = loading;
        this.minWidth = minWidth;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.loader = loader;
        this.loaderSize = loaderSize;
        this.contentDescription = contentDescription;
        this.testTag = testTag;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.showBorder = showBorder;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * Casts obj to Composer and obj2 to Integer before the call, so an argument of any other type
     * fails with ClassCastException. The callee's return value is returned as is.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return BadgeButton.buttonWithDefaults(modifier, onClick, text, textStyle, enabled, loading, minWidth, backgroundColor, contentColor, disabledColor, loader, loaderSize, contentDescription, testTag, cornerRadius, elevation, showBorder, changed, changed1, changed2, (Composer) obj, (Integer) obj2);
    }
}
