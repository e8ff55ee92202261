/*
 * Stateless Function1 singleton that casts its argument to Name and returns
 * NameFilters.Default.fromName of it; any other argument type throws ClassCastException.
 */
package app.descriptors;

import kotlin.jvm.functions.Function1;

import wm.Name;

class ClassDescriptorMapper implements Function1 {
    public static final ClassDescriptorMapper INSTANCE = new ClassDescriptorMapper();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        return NameFilters.Default.fromName((Name) o);
    }

    public ClassDescriptorMapper() {
    }
}
