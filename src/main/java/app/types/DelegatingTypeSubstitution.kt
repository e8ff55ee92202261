/*
 * Base for substitutions that forward emptiness, annotation filtering, per-type lookup,
 * approximability and top-level type preparation to a wrapped substitution, so a subclass
 * overrides only what it changes.
 */
package app.types

import annotations.Annotations

internal abstract class DelegatingTypeSubstitution(private val substitution: TypeSubstitution): TypeSubstitution() {
    override val isEmpty get() = substitution.isEmpty
    override fun filterAnnotations(annotations: Annotations): Annotations = substitution.filterAnnotations(annotations)
    override fun get(key: KotlinType): TypeProjection? = substitution[key]
    override val isApproximable: Boolean get() = substitution.isApproximable

    override fun prepareTopLevelType(topLevelType: KotlinType, position: Variance): KotlinType {
        return substitution.prepareTopLevelType(topLevelType, position)
    }
}
