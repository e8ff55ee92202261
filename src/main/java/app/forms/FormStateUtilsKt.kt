/*
 * Extension shortcuts that forward to FormStateHolder, plus a filter that keeps only visible field
 * states.
 */
package app.forms

import app.form.FieldState

fun FormStateHolder.errorFor(fieldType: String) =
    getErrorMessage(fieldType)

fun Map<String, FieldState>.enabledFields() = filter { (_, formState) ->
    formState.visible
}

fun FormStateHolder.updateField(fieldType: String, value: String) {
    setFieldValue(fieldType, value)
}
