/*
 * A Kotlin type that exposes a separate upper-bound type.
 */
package app.kotlin.descriptors;

public interface FlexibleTypeDescriptor extends KotlinType {
    KotlinType getUpperBoundType();
}
