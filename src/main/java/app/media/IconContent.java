/*
 * Binds fifteen arguments for TextComposablesKt.styledResourceTextPassthrough so the call can run
 * later as a two-argument function. The constructor sets the fields once, and invoke appends the
 * Composer and Integer it receives and returns the call's result unchanged.
 */
package app.media;

import Z1.L_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import k2.k_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconContent
implements Function2 {
    public final int resId;
    public final L_2 style;
    public final Modifier modifier;
    public final long tint;
    public final int gravity;
    public final boolean autoMirror;
    public final int width;
    public final int height;
    public final k_2 paragraphStyle;
    public final Function1 onLayout;
    public final String contentDescription;
    public final String label;
    public final int start;
    public final int end;
    public final int flags;

    /**
     * Each parameter goes to the field in the same position, and invoke passes the fields in that
     * same order, so the order here must match the target's signature.
     */
    public IconContent(int n, L_2 textStyle2, Modifier modifier2, long l, int n2, boolean bl, int n3, int n4, k_2 paragraphStyle, Function1 function1, String string, String string2, int n5, int n6, int n7) {
        this.resId = n;
        this.style = textStyle2;
        this.modifier = modifier2;
        this.tint = l;
        this.gravity = n2;
        this.autoMirror = bl;
        this.width = n3;
        this.height = n4;
        this.paragraphStyle = paragraphStyle;
        this.onLayout = function1;
        this.contentDescription = string;
        this.label = string2;
        this.start = n5;
        this.end = n6;
        this.flags = n7;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second argument must be an Integer and not just any Number, since any other type
        // throws ClassCastException.
        return TextComposablesKt.styledResourceTextPassthrough(this.resId, this.style, this.modifier, this.tint, this.gravity, this.autoMirror, this.width, this.height, this.paragraphStyle, this.onLayout, this.contentDescription, this.label, this.start, this.end, this.flags, (Composer)object, (Integer)object2);
    }
}
