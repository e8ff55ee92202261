/*
 * Captures six values when it is built. Each call with a Context passes them, with that Context,
 * to QuantityDialogs.createQuantityPicker and returns that call's result.
 */
package app.media;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import o1.n0_2;

public final class ContextFactory
implements Function1 {
    public final int widthDp;
    public final int heightDp;
    public final boolean clipped;
    public final String title;
    public final String subtitle;
    public final n0_2 style;

    public ContextFactory(int n, int n2, boolean bl, String string, String string2, n0_2 mutableState) {
        this.widthDp = n;
        this.heightDp = n2;
        this.clipped = bl;
        this.title = string;
        this.subtitle = string2;
        this.style = mutableState;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument is cast to Context, so any other type throws ClassCastException, while null
        // passes the cast.
        return QuantityDialogs.createQuantityPicker(this.widthDp, this.heightDp, this.clipped, this.title, this.subtitle, this.style, (Context)object);
    }
}
