/*
 * Holds a field's text, an optional error message and a visibility flag that defaults to false.
 */
package app.form

data class FieldState(
    val text: String,
    val error: String? = null,
    val visible: Boolean = false,
)
