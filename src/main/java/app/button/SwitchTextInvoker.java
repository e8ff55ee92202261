/*
 * Stores the twenty-three argument values that LoadingButtons.LoadingIconButton takes ahead of its
 * Composer and Integer, and exposes that call as a Function2. Construction fixes every field.
 * invoke passes the fields in the callee's parameter order and appends the two values it is given,
 * so repeated invokes make the same call.
 */
package app.button;

import app.text.TextStyle2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.runtime.Composer;

/** Lambda Reference to the [LoadingIconButton] composable function. */
public final class SwitchTextInvoker implements Function2 {

    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;
    public final TextStyle2 textStyle;
    public final boolean enabled;
    public final boolean loading;
    public final Integer minWidth;
    public final Integer minHeight;
    /**
     * The three colors are longs, forwarded bit for bit; this class does no conversion or
     * validation on them.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final long disabledColor;
    /**
     * loader and badge are captured references handed to LoadingIconButton unchanged; this class
     * calls nothing on them.
     */
    public final Function2 loader;
    public final float loaderSize;
    public final BadgeContent badge;
    public final float cornerRadius;
    public final String contentDescription;
    public final String testTag;
    /**
     * elevation, borderWidth and showBorder are independent values here; nothing ties borderWidth
     * to showBorder before the call.
     */
    public final float elevation;
    public final float borderWidth;
    public final boolean showBorder;
    /**
     * changed, changed1 and changed2 are plain ints passed straight through.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public SwitchTextInvoker(Modifier modifier, Function0 onClick, String text, TextStyle2 textStyle, boolean enabled, boolean loading, Integer minWidth, Integer minHeight, long backgroundColor, long contentColor, long disabledColor, Function2 loader, float loaderSize, BadgeContent badge, float cornerRadius, String contentDescription, String testTag, float elevation, float borderWidth, boolean showBorder, int changed, int changed1, int changed2) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.loading = loading;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.loader = loader;
        this.loaderSize = loaderSize;
        this.badge = badge;
        this.cornerRadius = cornerRadius;
        this.contentDescription = contentDescription;
        this.testTag = testTag;
        this.elevation = elevation;
        this.borderWidth = borderWidth;
        this.showBorder = showBorder;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * Both casts happen before the call, so a non-Composer o1 or a non-Integer o2 throws
     * ClassCastException. The callee's result is returned unchanged.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        return LoadingButtons.LoadingIconButton(this.modifier, this.onClick, this.text, this.textStyle, this.enabled, this.loading, this.minWidth, this.minHeight, this.backgroundColor, this.contentColor, this.disabledColor, this.loader, this.loaderSize, this.badge, this.cornerRadius, this.contentDescription, this.testTag, this.elevation, this.borderWidth, this.showBorder, this.changed, this.changed1, this.changed2, (Composer) o1, (Integer) o2);
    }

}
