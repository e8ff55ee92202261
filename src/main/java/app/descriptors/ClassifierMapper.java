/*
 * Stateless Function1 singleton that casts its argument to ClassDescriptor and returns
 * DescriptorMappers.mapMember of it; other types throw ClassCastException.
 */
package app.descriptors;

import Xl.ClassDescriptor;

import kotlin.jvm.functions.Function1;

class ClassifierMapper implements Function1 {
    public static final ClassifierMapper INSTANCE = new ClassifierMapper();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        return DescriptorMappers.mapMember((ClassDescriptor) o);
    }

    public ClassifierMapper() {
    }
}
