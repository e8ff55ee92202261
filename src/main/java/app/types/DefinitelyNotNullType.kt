/*
 * Wraps a simple type so that it is never nullable and prints as "T & Any". The wrapper is only
 * built for type-parameter or captured types that pass the companion's nullability checks, unless
 * creation is forced. Changing nullability, swapping attributes or replacing the delegate each
 * builds a new wrapper or falls back to the plain delegate made nullable. The correction flag is
 * carried along each time.
 */
package app.types

import checker.CapturedType
import checker.NullabilityChecker
import impl.TypeParameterDescriptor
import variance.KotlinTypeRefiner

class DefinitelyNotNullType private constructor(private val original: DefaultType, private val useCorrectedNullabilityForFlexibleTypeParameters: Boolean): DelegatingSimpleType(), DefinitelyNotNullTypeMarker, KotlinTypeRefiner {
    override val delegate: DefaultType get() = original
    override val nullable: Boolean get() = false

    override val isTypeParameter: Boolean
        get() = delegate.constructor.declarationDescriptor is TypeParameterDescriptor

    fun getUnwrappedDelegate(): DefaultType = original

    override fun withNullability(nullable: Boolean): UnwrappedType = makeNullableAsSpecified(nullable)

    override fun withAttributes(attributes: TypeAttributes): UnwrappedType = replaceAttributes(attributes)

    /**
     * A request for nullable drops the wrapper and returns the delegate made nullable. A request
     * for not-null returns this, since it is already non-nullable.
     */
    override fun makeNullableAsSpecified(newNullability: Boolean): DefaultType = if (newNullability) delegate.makeNullableAsSpecified(true) else this

    override fun replaceDelegate(delegate: DefaultType): DefinitelyNotNullType = DefinitelyNotNullType(delegate, useCorrectedNullabilityForFlexibleTypeParameters)

    override fun replaceAttributes(newAttributes: TypeAttributes): DefaultType = DefinitelyNotNullType(delegate.replaceAttributes(newAttributes), useCorrectedNullabilityForFlexibleTypeParameters)
    override fun replaceType(replacement: KotlinType): KotlinType {
        // Hands the unwrapped replacement to makeDefinitelyNotNullOrNotNull with this wrapper's
        // correction flag.
        return replacement.unwrap().makeDefinitelyNotNullOrNotNull(useCorrectedNullabilityForFlexibleTypeParameters)
    }

    override fun toString(): String = "$delegate & Any"

    companion object Factory {
        private fun isDefinitelyNotNullCandidate(type: UnwrappedType): Boolean =
            type.constructor.declarationDescriptor is TypeParameterDescriptor || type is CapturedType

        /**
         * Returns `null` if the type cannot be made definitely not-null, unless creation is forced.
         */
        fun makeDefinitelyNotNull(
            type: UnwrappedType,
            useCorrectedNullabilityForFlexibleTypeParameters: Boolean = false,
            forceContainsErrorTypeToBeDefinitelyNotNull: Boolean = false
        ): DefinitelyNotNullType? {
            // Input that is already wrapped is returned unchanged, so wrappers never nest.
            if (type is DefinitelyNotNullType) return type
            if (!forceContainsErrorTypeToBeDefinitelyNotNull && !canBeDefinitelyNotNull(
                    type,
                    useCorrectedNullabilityForFlexibleTypeParameters
                )
            ) {
                return null
            }
            if (type is FlexibleType) {
                // This check only runs when JVM assertions are enabled.
                assert(type.lowerBound.constructor == type.upperBound.constructor)
            }

            // The stored delegate is made non-nullable by makeNotNullable and then by
            // makeNullableAsSpecified(false).
            return DefinitelyNotNullType(makeNotNullable(type).makeNullableAsSpecified(false), useCorrectedNullabilityForFlexibleTypeParameters)
        }

        private fun canBeDefinitelyNotNull(
            type: UnwrappedType,
            useCorrectedNullabilityForFlexibleTypeParameters: Boolean
        ): Boolean {
            if (!isDefinitelyNotNullCandidate(type)) return false
            // Any non-reified type parameter passes here at once, so only reified parameters and
            // captured types reach the checks below. For example, a reified T with the flag set
            // passes only if hasNullableSuperType is true.
            if ((type.constructor.declarationDescriptor as? TypeParameterDescriptor)?.isReified == false) return true
            if (useCorrectedNullabilityForFlexibleTypeParameters && type.constructor.declarationDescriptor is TypeParameterDescriptor) {
                return hasNullableSuperType(type)
            }
            // A captured type, or a reified parameter when the flag is off, qualifies only when it
            // is not a subtype of Any.
            return !NullabilityChecker.isSubtypeOfAny(type)
        }
    }
}
