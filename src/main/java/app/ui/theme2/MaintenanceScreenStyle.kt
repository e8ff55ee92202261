/*
 * Holds an optional Int start icon for the refresh button, which defaults to null when not
 * supplied.
 */
package app.ui.theme2

data class MaintenanceScreenStyle(
    val refreshButtonStartIcon: Int? = null
)
