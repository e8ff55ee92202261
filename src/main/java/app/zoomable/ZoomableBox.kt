package app.zoomable

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.launch

/** The zoom of a [ZoomableBox]: its scale (1 when not zoomed, up to 3) and the pan of the zoomed content. */
@Stable
class ZoomableState {
    internal val scale = Animatable(1f)
    internal var offset by mutableStateOf(Offset.Zero)

    val isZoomed: Boolean get() = scale.value > 1f

    /** Back to scale 1 with no pan; the scale animates from [initialVelocity]. */
    suspend fun reset(initialVelocity: Float) {
        offset = Offset.Zero
        scale.animateTo(1f, initialVelocity = initialVelocity)
    }
}

@Composable
fun rememberZoomableState(): ZoomableState = remember { ZoomableState() }

/** Pinch-zooms [content] through [state]; it pans only while zoomed, so a pager around it swipes otherwise. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ZoomableBox(modifier: Modifier, state: ZoomableState, content: @Composable () -> Unit) {
    val scope = rememberCoroutineScope()
    val transformable = rememberTransformableState { zoomChange, panChange, _ ->
        val newScale = (state.scale.value * zoomChange).coerceIn(1f, 3f)
        scope.launch { state.scale.snapTo(newScale) }
        state.offset = if (newScale > 1f) state.offset + panChange else Offset.Zero
    }
    Box(
        modifier
            .transformable(transformable, canPan = { state.isZoomed })
            .graphicsLayer {
                scaleX = state.scale.value
                scaleY = state.scale.value
                translationX = state.offset.x
                translationY = state.offset.y
            }
    ) { content() }
}
