/*
 * Wraps Material's Divider so callers get the theme's divider colour and a 1 dp thickness by
 * default.
 */
package app.ui.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/**
 * A full-width horizontal line of the given colour and thickness.
 */
@Composable
fun AppDivider(color: Color = ThemeProvider.currentColors.divider, thickness: Dp = 1.dp, modifier: Modifier = Modifier) {
    // The modifier passes through unchanged, so any padding or width limit comes from the caller.
    Divider(modifier = modifier, color = color, thickness = thickness)
}
