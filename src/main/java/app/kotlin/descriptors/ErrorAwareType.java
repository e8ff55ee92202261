/*
 * A Kotlin type exposing its nullable mark and upper bound, both read by NullabilityKt.
 */
package app.kotlin.descriptors;

public interface ErrorAwareType extends KotlinType {
    boolean isMarkedNullable();

    KotlinType getUpperBound();
}
