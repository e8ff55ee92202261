/*
 * Turns a FieldConfiguration into FieldRequirements, filling each null with a permissive default
 * (false, ".*", 0, Int.MAX_VALUE); type, choices and notNull are dropped.
 */
package app.form

import kotlin.text.Regex

fun FieldConfiguration.toFieldRequirements(): FieldRequirements {
    return FieldRequirements(
        required = required ?: false,
        notBlank = notBlank ?: false,
        pattern = Regex(pattern ?: ".*"),
        minLength = minLength ?: 0,
        maxLength = maxLength ?: Int.MAX_VALUE
    )
}
