/*
 * Function0 that defers OwnerResolver.resolveSupertypes on the captured owner and calls it again
 * on every invoke.
 */
package app.descriptors;

import kotlin.jvm.functions.Function0;

class SupertypeInvoker implements Function0 {
    private final OwnerResolver owner;

    public SupertypeInvoker(OwnerResolver ownerResolver) {
        this.owner = ownerResolver;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return OwnerResolver.resolveSupertypes(this.owner);
    }
}
