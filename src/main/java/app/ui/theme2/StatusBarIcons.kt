package app.ui.theme2

import androidx.compose.runtime.Composable

/**
 * Kotlin form of StatusBarIconsKt.rememberDarkIcons. Icons depend only on the destination's
 * darkness: dark icons on a light destination.
 */
@Composable
fun rememberDarkIcons(useDarkIcons: Boolean, isDestinationDark: Boolean): StatusBarIconsStyle =
    StatusBarIconsStyle(!isDestinationDark)
