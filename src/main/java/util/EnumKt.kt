/*
 * Matches enum constants by name through reflection, with a default fallback and a helper that
 * runs a block on null.
 */
package util

fun ifNullRun(o : Any?, block: () -> Unit) = o.also { o?: block() }

fun getEnumValueOr(enumClass: Class<*>, value: String?, default: Any?, ignoreCase: Boolean = true): Any? =
    findEnumConstant(enumClass, value, ignoreCase) ?: default

/**
 * A null value or a class with no enum constants yields null.
 */
fun findEnumConstant(enumClass: Class<*>, value: String?, ignoreCase: Boolean): Any? =
    enumClass.enumConstants?.find { value.equals(if (it is Enum<*>) it.name else null, ignoreCase) }
