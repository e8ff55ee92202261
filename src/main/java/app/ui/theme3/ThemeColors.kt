package app.ui.theme3

import androidx.compose.runtime.Composable
import app.ui.order.OrderShortenedBoxStyle
import app.ui.theme2.ThemeProvider

/** Kotlin form of ThemeColorsKt.java (compiler form): the shortened-products box on the theme's background. */
@Composable
fun currentThemeColors(): OrderShortenedBoxStyle = OrderShortenedBoxStyle(ThemeProvider.currentColors.background)
