/*
 * Stateless Function1 singleton that casts its argument to ConstructorDescriptor and returns
 * DescriptorMappers.mapFunctions of it; other types throw ClassCastException.
 */
package app.descriptors;

import Xl.ConstructorDescriptor;

import kotlin.jvm.functions.Function1;

class ConstructorMapper implements Function1 {
    public static final ConstructorMapper INSTANCE = new ConstructorMapper();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        return DescriptorMappers.mapFunctions((ConstructorDescriptor) o);
    }

    public ConstructorMapper() {
    }
}
