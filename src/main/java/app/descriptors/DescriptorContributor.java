/*
 * Contract for a source of classifier descriptors: getContributedDescriptors lists them filtered
 * by kind and by name, and resolveMember finds one by name for a lookup location. DefaultImpls
 * holds Kotlin's default-argument bridge, which fills in any omitted arguments before calling the
 * interface method.
 */
package app.descriptors;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public interface DescriptorContributor {
    Collection<ClassifierDescriptor> getContributedDescriptors(DescriptorKindFilter modifierFlags, Function1<? super Name, Boolean> nameFilter);

    ClassifierDescriptor resolveMember(Name name, LookupLocation lookupLocation);

    abstract class DefaultImpls {
        public static Collection getContributedDescriptors$default(DescriptorContributor descriptorContributor, DescriptorKindFilter modifierFlags, Function1 nameFilter, int mask, Object handler) {
            // A non-null handler marks a super call with default arguments, which this bridge
            // refuses.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
            }
            // Each mask bit marks one omitted argument. For example, mask 3 replaces both
            // arguments, mask 2 replaces only the name filter, and mask 0 replaces neither.
            if ((mask & 1) != 0) {
                modifierFlags = DescriptorKindFilter.ALL;
            }
            if ((mask & 2) != 0) {
                nameFilter = MemberScope.Companion.getALL_NAME_FILTER();
            }
            return descriptorContributor.getContributedDescriptors(modifierFlags, nameFilter);
        }
    }
}
