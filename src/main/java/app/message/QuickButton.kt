package app.message

/**
 * Simple button displayed under message contents.
 *
 * @param caption represents the string to be displayed on the button.
 * @param id identifier of the current button.
 */
data class QuickButton(val id: String, val caption: String)
