/*
 * A Kotlin type that exposes an underlying TypeRef through getType.
 */
package app.kotlin.descriptors;

import types.TypeRef;

public interface ValueDescriptor extends KotlinType {
    TypeRef getType();
}
