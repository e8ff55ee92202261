/*
 * Stateless Function1 singleton that casts its argument to DeclarationDescriptor and returns
 * DescriptorMappers.mapClassifier of it; other types throw ClassCastException.
 */
package app.descriptors;

import Xl.DeclarationDescriptor;

import kotlin.jvm.functions.Function1;

class DeclarationMapper implements Function1 {
    public static final DeclarationMapper INSTANCE = new DeclarationMapper();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        return DescriptorMappers.mapClassifier((DeclarationDescriptor) o);
    }

    public DeclarationMapper() {
    }
}
