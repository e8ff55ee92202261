package app.ui.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The colors of the order status cards (app/order/OrderStatusContent.kt): the cards' backgrounds,
 * their text and their buttons, each taken from the theme's colors.
 */
class StatusCardColors(private val colors: ThemeColors) {
    fun labelSmall(): Color = colors.loaderBackground
    fun labelLarge(): Color = colors.messageBackground
    fun bodyMedium(): Color = colors.highlight
    fun bodySmall(): Color = colors.textSecondary
    fun titleLarge(): Color = colors.textPrimary
    fun labelMedium(): Color = colors.textPrimary
    fun primaryContainer(): Color = colors.primary
    fun onPrimaryContainer(): Color = colors.surface
    fun outline(): Color = colors.primary
    fun onOutline(): Color = colors.primary
}

@Composable
fun typographyStyle(): StatusCardColors = StatusCardColors(ThemeProvider.currentColors)
