/*
 * Holds the twelve values that ButtonKt.badgedTextLayout needs before its Composer and Integer,
 * and runs that call when invoked as a Function2. Fields are fixed at construction, and invoke
 * adds its two arguments at the end.
 */
package app.button;

import app.text.TextStyle2;

import kotlin.jvm.functions.Function2;

import app.runtime.Composer;

/** Lambda delegate that invokes the [badgedTextLayout] composable function. */
public final class TextStyleInvoker implements Function2 {

    public final CharSequence text;
    public final TextStyle2 textStyle;
    public final float fontSize;
    /**
     * maxLines is a primitive int, so it always carries a value, unlike the nullable Integer sizes
     * in the other invokers. No range check is made here.
     */
    public final int maxLines;
    public final long color;
    public final long backgroundColor;
    public final float letterSpacing;
    public final BadgeContent badge;
    public final float cornerRadius;
    public final boolean enabled;
    /**
     * Only two change ints, changed and changed1, are captured and forwarded in badgedTextLayout's
     * argument list.
     */
    public final int changed;
    public final int changed1;

    public TextStyleInvoker(CharSequence text, TextStyle2 textStyle, float fontSize, int maxLines, long color, long backgroundColor, float letterSpacing, BadgeContent badge, float cornerRadius, boolean enabled, int changed, int changed1) {
        this.text = text;
        this.textStyle = textStyle;
        this.fontSize = fontSize;
        this.maxLines = maxLines;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.letterSpacing = letterSpacing;
        this.badge = badge;
        this.cornerRadius = cornerRadius;
        this.enabled = enabled;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Casts obj to Composer and obj2 to Integer; other types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ButtonKt.badgedTextLayout(
            text,
            textStyle,
            fontSize,
            maxLines,
            color,
            backgroundColor,
            letterSpacing,
            badge,
            cornerRadius,
            enabled,
            changed,
            changed1,
            (Composer) obj,
            (Integer) obj2
        );
    }
}
