/*
 * Holds non-null field rules, as built by toFieldRequirements from optional configuration.
 */
package app.form

import kotlin.text.Regex

data class FieldRequirements(
    val required: Boolean,
    val notBlank: Boolean,
    val pattern: Regex,
    val minLength: Int,
    val maxLength: Int
)
