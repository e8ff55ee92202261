/*
 * Captures the fourteen leading arguments of ButtonKt.labelledTextButton, none of them a Modifier
 * or a click callback, and replays the call through Function2. invoke appends the Composer and
 * Integer it receives, so the same captured values are reused on every invocation.
 */
package app.button;

import app.text.TextStyle2;

import kotlin.jvm.functions.Function2;

import app.runtime.Composer;

public final class TextFieldInvoker implements Function2 {

    public final CharSequence text;
    public final TextStyle2 textStyle;
    public final float fontSize;
    /**
     * minWidth and minHeight are boxed Integers and may be null; they are forwarded without
     * checks.
     */
    public final Integer minWidth;
    public final Integer minHeight;
    public final BadgeContent badge;
    public final long backgroundColor;
    public final long contentColor;
    public final float cornerRadius;
    public final float elevation;
    public final boolean enabled;
    public final int changed;
    public final int changed1;
    public final int changed2;

    public TextFieldInvoker(CharSequence text, TextStyle2 textStyle, float fontSize, Integer minWidth, Integer minHeight, BadgeContent badge, long backgroundColor, long contentColor, float cornerRadius, float elevation, boolean enabled, int changed, int changed1, int changed2) {
        this.text = text;
        this.textStyle = textStyle;
        this.fontSize = fontSize;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.badge = badge;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.enabled = enabled;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * o1 is cast to Composer and o2 to Integer. A mismatched type throws ClassCastException, and
     * the callee's result is returned as is.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        return ButtonKt.labelledTextButton(this.text, this.textStyle, this.fontSize, this.minWidth, this.minHeight, this.badge, this.backgroundColor, this.contentColor, this.cornerRadius, this.elevation, this.enabled, this.changed, this.changed1, this.changed2, (Composer) o1, (Integer) o2);
    }
}
