package designsystem

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * A header of a fixed height over a scrolling list that slides away as the list scrolls up and
 * comes back as it scrolls down. [offset] is the part of the header still shown, which the list
 * takes as its top padding; [headerOffset] (0 to minus the height, in px) moves the header itself.
 */
class ProductsNestedScrollState(val headerHeight: Dp, private val density: Density) {

    private val heightPx = with(density) { headerHeight.toPx() }

    val headerOffset = mutableFloatStateOf(0f)

    val offset: Dp
        get() = with(density) { (heightPx + headerOffset.floatValue).toDp() }

    fun nestedScrollConnection(): NestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            val previous = headerOffset.floatValue
            headerOffset.floatValue = (previous + available.y).coerceIn(-heightPx, 0f)
            return Offset(0f, headerOffset.floatValue - previous)
        }
    }
}
