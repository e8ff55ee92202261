package app.ui.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A full-width horizontal line of the given colour and thickness.
 */
@Composable
fun AppDivider(color: Color, thickness: Dp, modifier: Modifier = Modifier) {
    Divider(modifier = modifier, color = color, thickness = thickness)
}
