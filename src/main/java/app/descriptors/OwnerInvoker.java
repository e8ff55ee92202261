/*
 * Function0 that defers OwnerResolver.resolve on the captured owner and calls it again on every
 * invoke.
 */
package app.descriptors;

import kotlin.jvm.functions.Function0;

class OwnerInvoker implements Function0 {
    private final OwnerResolver owner;

    public OwnerInvoker(OwnerResolver ownerResolver) {
        this.owner = ownerResolver;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return OwnerResolver.resolve(this.owner);
    }
}
