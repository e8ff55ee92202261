/*
 * Builds circular loader strokes from current theme colors: loaderPainter makes a 1.75dp stroke
 * colored by style, defaultStroke a 2.75dp primary stroke.
 */
package app.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

@Composable
fun loaderPainter(
    loaderStyle: LoaderStyle,
): LoaderPainter {
    // Only Dark uses primary; Light and Custom both get secondary.
    val color = if (loaderStyle == LoaderStyle.Dark) {
        ThemeProvider.currentColors.primary
    } else ThemeProvider.currentColors.secondary

    val stroke = LoaderStyle2.Circular(
        color = color,
        strokeWidth = 1.75.dp
    )

    return LoaderPainter(stroke = stroke)
}

@Composable
fun defaultStroke(): LoaderStyle2.Circular {
    return LoaderStyle2.Circular(
        color = ThemeProvider.currentColors.primary,
        strokeWidth = 2.75.dp
    )
}
