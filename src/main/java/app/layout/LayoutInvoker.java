/*
 * Captures the sixteen leading arguments of PaymentInfoContent.paymentInfoWithDefaults and lets
 * the call run later through Function2. The constructor fills public final fields. invoke passes
 * the fields in order, followed by the Composer and Integer it receives, so every invoke repeats
 * the same call.
 */
package app.layout;

import app.colors.PaymentUi;

import app.text.TextStyle2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.runtime.Composer;

public final class LayoutInvoker implements Function2 {

    public final Modifier modifier;
    public final PaymentUi colors;
    public final boolean enabled;
    public final String label;
    public final TextStyle2 textStyle;
    /**
     * fontSize and padding are longs and are forwarded unconverted; how they are read is up to
     * paymentInfoWithDefaults.
     */
    public final long fontSize;
    public final String hint;
    public final TextStyle2 placeholderStyle;
    public final long timeoutMillis;
    public final String suffix;
    public final long padding;
    public final Function1 onAction;
    /**
     * maxLines is a nullable Integer while minLines is a primitive int; nothing here checks that
     * one is at least the other.
     */
    public final Integer maxLines;
    public final int minLines;
    public final int flags;
    public final int extras;


    public LayoutInvoker(Modifier modifier, PaymentUi colors, boolean enabled, String label, TextStyle2 textStyle, long fontSize, String hint, TextStyle2 placeholderStyle, long timeoutMillis, String suffix, long padding, Function1 onAction, Integer maxLines, int minLines, int flags, int extras) {
        this.modifier = modifier;
        this.colors = colors;
        this.enabled = enabled;
        this.label = label;
        this.textStyle = textStyle;
        this.fontSize = fontSize;
        this.hint = hint;
        this.placeholderStyle = placeholderStyle;
        this.timeoutMillis = timeoutMillis;
        this.suffix = suffix;
        this.padding = padding;
        this.onAction = onAction;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.flags = flags;
        this.extras = extras;
    }

    /**
     * o1 must be a Composer and o2 an Integer, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        return PaymentInfoContent.paymentInfoWithDefaults(this.modifier, this.colors, this.enabled, this.label, this.textStyle, this.fontSize, this.hint, this.placeholderStyle, this.timeoutMillis, this.suffix, this.padding, this.onAction, this.maxLines, this.minLines, this.flags, extras, (Composer) o1, (Integer) o2);
    }
}
