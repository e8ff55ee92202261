package app.descriptors;

import Xl.ClassifierDescriptor;

import fm.LookupLocation;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import wm.Name;

public interface DescriptorContributor {
    Collection<ClassifierDescriptor> getContributedDescriptors(ModifierFlags modifierFlags, Function1<? super Name, Boolean> nameFilter);

    ClassifierDescriptor resolveMember(Name name, LookupLocation lookupLocation);

    abstract class DefaultImpls {
        /**
         * Bit 1 of mask defaults modifierFlags to ALL, and bit 2 defaults nameFilter to accept
         * every name. A non-null handler marks a super call and is rejected with
         * UnsupportedOperationException.
         */
        public static Collection getContributedDescriptors$default(DescriptorContributor descriptorContributor, ModifierFlags modifierFlags, Function1 nameFilter, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
            }
            if ((mask & 1) != 0) {
                modifierFlags = ModifierFlags.ALL;
            }
            if ((mask & 2) != 0) {
                nameFilter = NameFilters.ALL.alwaysTrue();
            }
            return descriptorContributor.getContributedDescriptors(modifierFlags, nameFilter);
        }
    }
}
