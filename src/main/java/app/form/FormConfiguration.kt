package app.form

/**
 * Form configuration data object
 */
data class FormConfiguration(val isVisible: Boolean, val fields: Map<String, FieldConfiguration>)
