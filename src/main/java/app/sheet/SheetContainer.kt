package app.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider
import ui.surface.Surface

/**
 * This composable specifies the look of the base sheet. It hands the theme's background color,
 * the indicator color of [style] and a 56 x 3 dp indicator size on to [Surface].
 *
 * @param modifier Modifier to be applied to the sheet container.
 * @param style The styling parameters for this container.
 * @param content Content composable for the body of the new sheet.
 */
@Composable
public fun SheetContainer(
    modifier: Modifier = Modifier,
    shape: Dp? = null,
    tonalElevation: Dp = 16.dp,
    progressFraction: Dp = 34.dp,
    style: SheetContainerStyle = containerStyle(),
    content: @Composable () -> Unit
) {
    val indicatorColor = style.indicatorColor
    // The indicator size is fixed at 56 x 3 dp and callers cannot override it.
    val indicatorSize = DpSize(56.dp, 3.dp)

    // Arguments are positional, so this order must match Surface's parameters. The background
    // always comes from the current theme colors, not from style.
    Surface(
        modifier,
        shape,
        tonalElevation,
        ThemeProvider.currentColors.background,
        indicatorColor,
        indicatorSize,
        progressFraction
    ) {
        content()
    }
}
