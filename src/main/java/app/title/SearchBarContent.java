/*
 * Captures every argument for PaymentInputSectionKtKt.PaymentInputSection when constructed and
 * replays them each time it is invoked with a Composer. The constructor copies its parameters into
 * final fields, and invoke passes them back in the same order, placing the Composer just before
 * the three int values. The fields cannot change after construction, so every call uses the same
 * captured values and only the Composer can differ.
 */
package app.title;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.colors.PaymentUi;
import app.payment.model.PaymentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Kotlin Function2 interface, so invoke takes and returns Object and the
 * compiler cannot check argument types for callers.
 */
public final class SearchBarContent implements Function2 {

    public final Modifier modifier;
    public final PaymentUi textFieldColors;
    public final PaymentInputSectionStyle shape;
    public final PaymentInputTranslations contentPadding;
    public final PaymentItem contentStyle;
    public final boolean enabled;
    public final Integer maxLines;
    public final Function0 onFocus;
    public final Function0 onClear;
    public final Function1 onQueryChange;
    public final Function1 onSubmit;
    /**
     * These three ints are never read here; invoke forwards them unchanged, after the Composer
     * argument.
     */
    public final int $changed;
    public final int $changed1;
    public final int $default;

    /**
     * Each parameter is stored in the field at the same position; the parameter named defaults
     * ends up in $default.
     */
    public SearchBarContent(
        Modifier modifier,
        PaymentUi textFieldColors,
        PaymentInputSectionStyle shape,
        PaymentInputTranslations contentPadding,
        PaymentItem contentStyle,
        boolean enabled,
        Integer maxLines,
        Function0 onFocus,
        Function0 onClear,
        Function1 onQueryChange,
        Function1 onSubmit,
        int changed,
        int changed1,
        int defaults) {
        this.modifier = modifier;
        this.textFieldColors = textFieldColors;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.contentStyle = contentStyle;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.onFocus = onFocus;
        this.onClear = onClear;
        this.onQueryChange = onQueryChange;
        this.onSubmit = onSubmit;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaults;
    }

    /**
     * obj must be a Composer; any other type fails the cast with ClassCastException before the
     * call runs. obj2 is not read.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument order must match PaymentInputSection's parameter list, with the Composer
        // placed between onSubmit and the three int values.
        PaymentInputSectionKtKt.PaymentInputSection(
            this.modifier,
            this.textFieldColors,
            this.shape,
            this.contentPadding,
            this.contentStyle,
            this.enabled,
            this.maxLines,
            this.onFocus,
            this.onClear,
            this.onQueryChange,
            this.onSubmit,
            (Composer) obj,
            this.$changed,
            this.$changed1,
            this.$default);
        // Returns the Unit singleton, so the call yields no value of its own.
        return Unit.INSTANCE;
    }
}
