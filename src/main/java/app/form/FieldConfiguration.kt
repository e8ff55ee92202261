package app.form

/**
 * Field configuration data object
 */
data class FieldConfiguration(
    val type: String,
    val required: Boolean?,
    val notBlank: Boolean?,
    val pattern: String?,
    val minLength: Int?,
    val maxLength: Int?,
    val choices: List<*>?,
    val notNull: Boolean?
)
