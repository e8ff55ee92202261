/*
 * Lays out a main content and a background that is given the main content's size. SubcomposeLayout
 * measures the main slot first, converts its pixel size to dp, then composes and measures the
 * background slot with that size. Both are placed at the origin, with the background underneath.
 */
package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize

@Composable
fun backgroundLayout(
    modifier: Modifier = Modifier,
    mainContent: @Composable () -> Unit,
    backgroundContent: @Composable (DpSize) -> Unit
) {
    val density = LocalDensity.current

    SubcomposeLayout(modifier) { c ->
        measureBackground(mainContent, backgroundContent, density, c)
    }
}

// The main content is measured first; the background is then composed with the main content's size.
private fun SubcomposeMeasureScope.measureBackground(
    mainContent: @Composable () -> Unit,
    backgroundContent: @Composable (DpSize) -> Unit,
    density: Density,
    c: Constraints
): MeasureResult {
    // Minimum constraints are zeroed so the main content can wrap itself. first() throws if
    // mainContent emits nothing. Only the first emitted child is used.
    val mainPlaceable = subcompose(RunMode.Main, mainContent)
        .map { it.measure(c.copy(minWidth = 0, minHeight = 0)) }
        .first()

    // This slot is composed after mainPlaceable exists, so its size is known here. lastOrNull()
    // yields null when backgroundContent emits nothing.
    val backgroundPlaceable = subcompose(RunMode.Dependent) {
        val size = with(density) { DpSize(mainPlaceable.width.toDp(), mainPlaceable.height.toDp()) }
        backgroundContent(size)
    }
        .map { it.measure(c) }
        .lastOrNull()

    // The layout's size is always the main content's size, even if the background measures larger.
    return layout(mainPlaceable.width, mainPlaceable.height) {
        placeChildren(backgroundPlaceable, mainPlaceable, this)
    }
}

private fun placeChildren(
    background: Placeable?,
    main: Placeable,
    scope: Placeable.PlacementScope
) {
    with(scope) {
        // The background is placed first, so the main content draws over it.
        if (background != null) {
            background.place(0, 0)
        }
        main.place(0, 0)
    }
}
