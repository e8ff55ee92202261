package app.forms2

import app.error.LppError

/**
 * The data of one form: its field states, and a copy of itself with a back-end error shown on
 * the fields it names.
 */
abstract class BaseFormData {
    abstract val fields: List<FormFieldState>

    abstract fun applyError(error: LppError): BaseFormData
}
