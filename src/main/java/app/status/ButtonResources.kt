package app.status

import androidx.compose.ui.graphics.Color

/**
 * Configuration class for action buttons in error and status screens.
 *
 * @property text Resource ID for the button text
 * @property onClick Callback function to handle button clicks
 * @property isLoading Whether the button should display a loading state
 * @property iconStart Optional resource ID for an icon to display at the start of the button
 * @property iconTint Optional color to tint the icon
 */
data class ButtonResources(
    val text: Int,
    val onClick: () -> Unit,
    val isLoading: Boolean = false,
    val iconStart: Int? = null,
    val iconTint: Color? = null
)
