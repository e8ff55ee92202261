package app.media

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

/**
 * The state of a collapsing bar that swipes away over [swipeHeightDp]: its offset is kept in
 * [toolbarState], which the caller may save; [density] converts the swipe height to pixels.
 */
class CollapsingToolbarState(
    private val density: Density,
    private val toolbarState: MutableState<Float>,
    private val swipeHeightDp: Float,
) {
    /** The bar's offset (the state the caller passed). */
    val offsetState: MutableState<Float> get() = toolbarState
}
