/*
 * Settings for StringValidator; a null field skips that check.
 */
package app.validation.string

data class StringValidationOptions(
    val length: Int?,
    val onlyNumbers: Boolean?,
    val nullable: Boolean?)
