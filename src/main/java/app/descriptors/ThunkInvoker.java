/*
 * Function0 that wraps another Function0 and returns Thunks.getValue of it each time invoke runs.
 */
package app.descriptors;

import kotlin.jvm.functions.Function0;

class ThunkInvoker implements Function0 {
    private final Function0 source;

    public ThunkInvoker(Function0 function) {
        this.source = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return Thunks.getValue(this.source);
    }
}
