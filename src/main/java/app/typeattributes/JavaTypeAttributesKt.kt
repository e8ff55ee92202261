/*
 * Builds Java type attributes from a usage. The visited set holds only the given type parameter,
 * or is null when none is given.
 */
package app.typeattributes

import app.types.TypeUsage
import descriptors.TypeParameterSymbol

fun TypeUsage.createJavaTypeAttributes(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    typeParameter: TypeParameterSymbol? = null,
) = JavaTypeAttributes(
    this,
    isRaw = isRaw,
    isForAnnotationParameter = isForAnnotationParameter,
    visitedTypeParameters = typeParameter?.let { setOf(it) }
)
