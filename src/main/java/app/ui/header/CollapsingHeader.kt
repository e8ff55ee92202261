package app.ui.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Density

/**
 * A header of a fixed height over a scrolling list that slides away as the list scrolls up and
 * comes back as it scrolls down. [offset] is the part of the header still shown, which the list
 * takes as its top padding; [shiftPx] (0 to minus the height) moves the header itself.
 */
class CollapsingHeaderState(private val heightPx: Float, private val density: Density) {

    var shiftPx by mutableFloatStateOf(0f)
        private set

    val offset: Dp
        get() = with(density) { (heightPx + shiftPx).toDp() }

    fun nestedScrollConnection(): NestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            shiftPx = (shiftPx + available.y).coerceIn(-heightPx, 0f)
            return Offset.Zero
        }
    }
}

@Composable
fun rememberCollapsingHeaderState(height: Dp): CollapsingHeaderState {
    val density = LocalDensity.current
    return remember(height, density) { CollapsingHeaderState(with(density) { height.toPx() }, density) }
}
