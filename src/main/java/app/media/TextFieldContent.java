/*
 * Binds sixteen arguments for TextComposablesKt.stringTextPassthrough, starting with a String, so
 * the call can run later as a two-argument function. invoke appends the Composer and Integer it
 * receives and returns the call's result unchanged.
 */
package app.media;

import Z1.L_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import k2.k_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent
implements Function2 {
    public final String value;
    public final L_2 style;
    public final Modifier modifier;
    public final long color;
    public final boolean singleLine;
    public final long cursorColor;
    public final int capacity;
    public final int keyboardType;
    public final int imeAction;
    public final k_2 textStyle;
    public final Function1 onChange;
    public final String label;
    public final String hint;
    public final int maxLines;
    public final int rows;
    public final int columns;

    /**
     * Parameters fill the fields one-to-one in order, and invoke passes them on in that order, so
     * reordering here changes what stringTextPassthrough receives.
     */
    public TextFieldContent(String string, L_2 textStyle2, Modifier modifier2, long l, boolean bl, long l2, int n, int n2, int n3, k_2 paragraphStyle, Function1 function1, String string2, String string3, int n4, int n5, int n6) {
        this.value = string;
        this.style = textStyle2;
        this.modifier = modifier2;
        this.color = l;
        this.singleLine = bl;
        this.cursorColor = l2;
        this.capacity = n;
        this.keyboardType = n2;
        this.imeAction = n3;
        this.textStyle = paragraphStyle;
        this.onChange = function1;
        this.label = string2;
        this.hint = string3;
        this.maxLines = n4;
        this.rows = n5;
        this.columns = n6;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a Composer and the second an Integer, otherwise the casts
        // throw ClassCastException.
        return TextComposablesKt.stringTextPassthrough(this.value, this.style, this.modifier, this.color, this.singleLine, this.cursorColor, this.capacity, this.keyboardType, this.imeAction, this.textStyle, this.onChange, this.label, this.hint, this.maxLines, this.rows, this.columns, (Composer)object, (Integer)object2);
    }
}
