package app.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/**
 * Sizes and colours of the bottom bar (the Kotlin form of NavBarDefaults.java, whose compiled
 * Compose calls Kotlin cannot make).
 */
object NavBarDefaults {
    val barHeight = 56.dp
    val iconSize = 24.dp
    val dividerThickness = 1.dp

    @Composable
    fun dividerColor(): Color = ThemeProvider.colors.divider

    @Composable
    fun selectedContentColor(): Color = ThemeProvider.colors.iconColor

    @Composable
    fun unselectedContentColor(): Color = ThemeProvider.colors.labelColor
}
