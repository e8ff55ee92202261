/*
 * Function0 that defers TypeHolder.resolveHolder on the captured holder and calls it again on
 * every invoke.
 */
package app.descriptors;

import kotlin.jvm.functions.Function0;

class HolderInvoker implements Function0 {
    private final TypeHolder holder;

    public HolderInvoker(TypeHolder typeHolder) {
        this.holder = typeHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return TypeHolder.resolveHolder(this.holder);
    }
}
