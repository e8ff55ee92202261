/*
 * Defers a call to QuantityDialogs.confirmQuantity. The seven values are fixed at construction,
 * and each invoke passes the same references again and returns that call's result.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import o1.n0_2;

public final class DeferredContent
implements Function0 {
    public final boolean enabled;
    public final int index;
    public final Function0 header;
    public final Function0 footer;
    public final Function1 builder;
    public final Function0 trailing;
    public final n0_2 state;

    /**
     * Arguments are stored in the order confirmQuantity takes them, so adding a parameter means
     * updating the constructor, a field and the call together.
     */
    public DeferredContent(boolean bl, int n, Function0 function0, Function0 function02, Function1 function1, Function0 function03, n0_2 mutableState) {
        this.enabled = bl;
        this.index = n;
        this.header = function0;
        this.footer = function02;
        this.builder = function1;
        this.trailing = function03;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        return QuantityDialogs.confirmQuantity(this.enabled, this.index, this.header, this.footer, this.builder, this.trailing, this.state);
    }
}
