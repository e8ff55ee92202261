/*
 * Function0 that defers TypeHolder.resolve on the captured type descriptor and calls it again on
 * every invoke.
 */
package app.descriptors;

import app.types.TypeDescriptor;

import kotlin.jvm.functions.Function0;

class TypeInvoker implements Function0 {
    private final TypeDescriptor target;

    public TypeInvoker(TypeDescriptor typeDescriptor) {
        this.target = typeDescriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return TypeHolder.resolve(this.target);
    }
}
