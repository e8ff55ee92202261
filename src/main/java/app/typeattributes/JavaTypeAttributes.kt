/*
 * Holds how a Java type is used, its flexibility, whether it is raw, whether it serves an
 * annotation parameter, the type parameters already visited and a default type, on top of the base
 * type attributes. Every modifier returns a data-class copy and leaves the receiver unchanged.
 * equals and hashCode both use the same five fields, so equal values hash alike.
 */
package app.typeattributes

import app.types.DefaultType
import app.types.TypeAttributes
import app.types.TypeUsage
import descriptors.TypeParameterSymbol

data class JavaTypeAttributes(
    override val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<TypeParameterSymbol>? = null,
    override val defaultType: DefaultType? = null
) : TypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {

    fun markIsRaw(isRaw: Boolean) = copy(isRaw = isRaw)

    override fun withDefaultType(type: DefaultType?) = copy(defaultType = type)

    fun withFlexibility(flexibility: Flexibility) = copy(flexibility = flexibility)

    /**
     * With no set yet, a new one-element set is started; otherwise the parameter is added to a
     * copy of the existing set.
     */
    override fun addTypeParameter(typeParameter: TypeParameterSymbol) = copy(
        visitedTypeParameters = visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter)
    )

    // visitedTypeParameters takes no part in equality or hashing
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    override fun hashCode(): Int {
        val defaultTypeHash = defaultType?.hashCode() ?: 0
        // Each step works out to 32 times the running result plus the next field's hash. For
        // example, with no default type and a usage hash of 5, the result is 5, and then 160 plus
        // the flexibility hash.
        var result = defaultTypeHash + (defaultTypeHash * 31 + howThisTypeIsUsed.hashCode())
        result += result * 31 + flexibility.hashCode()
        result += result * 31 + if (isRaw) 1 else 0
        result += result * 31 + if (isForAnnotationParameter) 1 else 0
        return result
    }

}
