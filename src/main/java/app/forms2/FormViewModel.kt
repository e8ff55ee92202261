/*
 * Keeps form data in a state flow that is exposed read-only, and gives subclasses validity checks,
 * error application and an empty-field check.
 */
package app.forms2

import app.error.LppError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class FormViewModel<T : BaseFormData>(initForm: T) {
    protected val mutableState = MutableStateFlow(initForm)
    val state: StateFlow<T> = mutableState.asStateFlow()

    /**
     * Returns true when no field reports an error, including when the form has no fields.
     */
    fun isValid(): Boolean = mutableState.value.fields.none { it.hasError() }

    fun applyError(error: LppError) {
        mutableState.value = mutableState.value.applyError(error) as T
    }

    protected fun <F : FormFieldState> validateFieldNotEmpty(fieldState: F): F =
        if (fieldState.isEmpty()) {
            // An empty field is replaced by its copy at the index the subclass supplies, while a
            // filled field is returned unchanged.
            fieldState.withSelection(getFieldIndex()) as F
        } else {
            fieldState
        }

    abstract fun getFieldIndex(): Int

}
