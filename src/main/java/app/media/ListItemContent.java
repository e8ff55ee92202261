/*
 * Binds seventeen arguments for LottieUrlKt.LottieFromUrl so the call can run later as a
 * two-argument function. The constructor fills each final field once, and invoke adds the Composer
 * and Integer it is given as the last two arguments and returns the result unchanged.
 */
package app.media;

import R1.f_2;

import a5.i_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import z1.b_2;

public final class ListItemContent
implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final boolean selected;
    public final f_2 shape;
    public final String contentDescription;
    public final String caption;
    public final i_2.b_2 listener;
    public final long duration;
    public final E1.p0_2 textStyle;
    public final boolean expanded;
    /**
     * This field is kept boxed and passed on as it is, so a null here reaches LottieFromUrl.
     */
    public final Integer count;
    public final boolean checked;
    public final boolean loading;
    public final b_2 scrollState;
    public final int width;
    public final int height;
    public final int padding;

    /**
     * Parameters map one-to-one, in order, onto the fields, and invoke reads the fields in that
     * order too, so reordering here changes which argument LottieFromUrl receives.
     */
    public ListItemContent(String string, Modifier modifier2, boolean bl, f_2 shape, String string2, String string3, i_2.b_2 imageRequestListener, long l, E1.p0_2 colorFilter, boolean bl2, Integer n, boolean bl3, boolean bl4, b_2 alignment, int n2, int n3, int n4) {
        this.label = string;
        this.modifier = modifier2;
        this.selected = bl;
        this.shape = shape;
        this.contentDescription = string2;
        this.caption = string3;
        this.listener = imageRequestListener;
        this.duration = l;
        this.textStyle = colorFilter;
        this.expanded = bl2;
        this.count = n;
        this.checked = bl3;
        this.loading = bl4;
        this.scrollState = alignment;
        this.width = n2;
        this.height = n3;
        this.padding = n4;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The casts throw ClassCastException if the first argument is not a Composer or the second
        // is not an Integer.
        return LottieUrlKt.LottieFromUrl(this.label, this.modifier, this.selected, this.shape, this.contentDescription, this.caption, this.listener, this.duration, this.textStyle, this.expanded, this.count, this.checked, this.loading, this.scrollState, this.width, this.height, this.padding, (Composer)object, (Integer)object2);
    }
}
