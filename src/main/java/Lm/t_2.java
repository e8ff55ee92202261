package Lm;

import kotlin.reflect.jvm.internal.impl.descriptors.DeserializedDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

/**
 * Implementers must supply the four getters here plus everything from DeserializedDescriptor and
 * MemberDescriptor.
 */
public interface t_2 extends DeserializedDescriptor, MemberDescriptor {
    NameResolver H();

    TypeTable K();

    s_2 L();

    MessageLite i0();
}
