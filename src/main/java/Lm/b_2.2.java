package Lm;

/**
 * Only joins CallableMemberDescriptor and t_2. It declares no members of its own.
 */
interface b_2 extends kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor, t_2 {}
