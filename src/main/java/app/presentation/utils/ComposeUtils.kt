package app.presentation.utils

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalDensity

object ComposeUtils {
    /**
     * The lambda gets a fresh Modifier rather than this, so its result is appended with then
     * instead of replacing the existing chain.
     */
    fun Modifier.modifyIf(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
        if (condition) then(modifier(Modifier)) else this

    /** Calls [action] when the element's vertical position is non-zero and within its parent's height. */
    fun LayoutCoordinates.invokeIfVisible(
        action: () -> Unit
    ) {
        val positionY = localToWindow(Offset.Zero).y
        val parentHeight = parentLayoutCoordinates?.boundsInWindow()?.height ?: 0f

        // A top edge at exactly zero or a missing parent (height 0) counts as hidden; only the top
        // edge is compared, e.g. y=300 in an 800-high parent passes.
        if (positionY != 0f && parentHeight != 0f && positionY <= parentHeight) {
            action()
        }
    }

    /** State that is true while the bottom inset is larger than zero. */
    @Composable
    fun rememberIsLargeScreen(): State<Boolean> =
        rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
}

/** This modifier, followed by what [modifier] builds when [condition] holds. */
fun Modifier.applyIf(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    with(ComposeUtils) { modifyIf(condition, modifier) }
