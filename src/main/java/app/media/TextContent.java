/*
 * Binds sixteen arguments for TextComposablesKt.charSequenceTextPassthrough, starting with a
 * CharSequence, so the call can run later as a two-argument function. invoke appends the Composer
 * and Integer it receives and returns the call's result unchanged.
 */
package app.media;

import Z1.L_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import k2.k_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextContent
implements Function2 {
    /**
     * The text is stored by reference, so a mutable CharSequence changed after construction is
     * read in its changed state when invoke runs.
     */
    public final CharSequence text;
    public final L_2 style;
    public final Modifier modifier;
    public final long color;
    public final boolean softWrap;
    public final long fontSize;
    public final int maxLines;
    public final int minLines;
    public final int overflow;
    public final k_2 paragraphStyle;
    public final Function1 onTextLayout;
    public final String fontFamily;
    public final String fontWeight;
    public final int start;
    public final int end;
    public final int flags;

    /**
     * Each parameter goes to the field at the same position, and invoke reads them in that order,
     * so this order must match the target's.
     */
    public TextContent(CharSequence charSequence, L_2 textStyle2, Modifier modifier2, long l, boolean bl, long l2, int n, int n2, int n3, k_2 paragraphStyle, Function1 function1, String string, String string2, int n4, int n5, int n6) {
        this.text = charSequence;
        this.style = textStyle2;
        this.modifier = modifier2;
        this.color = l;
        this.softWrap = bl;
        this.fontSize = l2;
        this.maxLines = n;
        this.minLines = n2;
        this.overflow = n3;
        this.paragraphStyle = paragraphStyle;
        this.onTextLayout = function1;
        this.fontFamily = string;
        this.fontWeight = string2;
        this.start = n4;
        this.end = n5;
        this.flags = n6;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The casts throw ClassCastException for a first argument that is not a Composer or a
        // second that is not an Integer.
        return TextComposablesKt.charSequenceTextPassthrough(this.text, this.style, this.modifier, this.color, this.softWrap, this.fontSize, this.maxLines, this.minLines, this.overflow, this.paragraphStyle, this.onTextLayout, this.fontFamily, this.fontWeight, this.start, this.end, this.flags, (Composer)object, (Integer)object2);
    }
}
