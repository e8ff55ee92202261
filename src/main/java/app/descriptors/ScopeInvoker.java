/*
 * Function0 that defers Scope.resolveThrow on the captured scope and calls it again on each
 * invoke.
 */
package app.descriptors;

import kotlin.jvm.functions.Function0;

class ScopeInvoker implements Function0 {
    private final Scope receiver;

    public ScopeInvoker(Scope scope) {
        this.receiver = scope;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return Scope.resolveThrow(this.receiver);
    }
}
