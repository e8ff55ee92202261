/*
 * Draws an animated pill-shaped switch on a Canvas: a rounded rectangle filled by checked state,
 * and a circle whose x position animates between two ends. One remembered MutableState holds the
 * checked value and is shared by the tap handler, the semantics block and the drawing code. Taps
 * write to it, and the new target position drives the slide animation.
 */
package app.button

import B1.k_2
import X1.q_2
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.util.withContentDescription
import app.ui.util.withOptionalTestTag

/**
 * Animated toggle switch. [success] is the initial checked state; a tap flips the state and
 * calls [onCheckedChange] only while [isDisabled] is true.
 */
@Composable
fun toggle(
    success: Boolean = true,
    isDisabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
    strokeThickness: Float,
    pillWidth: Dp,
    pillHeight: Dp,
    onColor: Color,
    offColor: Color,
    ringColor: Color,
    dotSize: Dp,
    a11yDesc: String? = null,
    tagKey: String? = null,
) {
    // Keyed on success, so the state resets when the caller passes a new value, while taps persist
    // across recompositions with the same value.
    val isActive = remember(success) { mutableStateOf(success) }
    // pointerInput(Unit) never restarts, so the gesture reads these State holders at tap time to
    // see the latest flag and callback.
    val currentIsDisabled = rememberUpdatedState(isDisabled)
    val currentOnCheckedChange = rememberUpdatedState(onCheckedChange)
    val local = LocalDensity.current

    // radius of the thumb circle
    val xEnd = (pillHeight / 2) - dotSize
    // dotSize acts as the gap between circle and pill edge. Example: width 52dp, height 32dp,
    // dotSize 4dp gives xEnd 12dp, so the active centre is 36dp and the inactive centre is 16dp,
    // converted to px.
    val targetX = if (isActive.value) {
        with(local) { (pillWidth - xEnd - dotSize).toPx() }
    } else {
        with(local) { (xEnd + dotSize).toPx() }
    }

    // Starts at targetX without animating, then slides whenever the checked state changes targetX.
    val animatePosition = animateFloatAsState(targetValue = targetX)

    val baseModifier = k_2.a(Modifier.size(pillWidth, pillHeight), strokeThickness)

    Canvas(
        modifier = baseModifier
            .pointerTap(
                isDisabled = currentIsDisabled,
                isActive = isActive,
                onCheckedChange = currentOnCheckedChange,
            )
            .withContentDescription(a11yDesc)
            .withOptionalTestTag(tagKey)
            .semantics { checked(isActive) },
    ) {
        // animatePosition.value is read only inside the draw lambda, so each animation frame
        // redraws without recomposing toggle.
        drawSwitch(
            color = ringColor,
            radius = xEnd,
            animatePosition = animatePosition,
            isActive = isActive,
            onColor = onColor,
            offColor = offColor,
        )
    }
}

private fun Modifier.pointerTap(
    isDisabled: State<Boolean>,
    isActive: MutableState<Boolean>,
    onCheckedChange: State<(Boolean) -> Unit>,
): Modifier =
    pointerInput(Unit) {
        detectTapGestures(
            onTap = {
                if (isDisabled.value) {
                    // Flips before invoking the callback so it receives the new value, not the old
                    // one.
                    isActive.value = !isActive.value
                    onCheckedChange.value(isActive.value)
                }
            },
        )
    }

/**
 * Takes the MutableState but reads its value once, when the semantics block runs.
 */
private fun SemanticsPropertyReceiver.checked(state: MutableState<Boolean>) {
    set(q_2.a_5.v(), state.value)
}

private fun DrawScope.drawSwitch(
    color: Color,
    radius: Dp,
    animatePosition: State<Float>,
    isActive: MutableState<Boolean>,
    onColor: Color,
    offColor: Color,
) {
    // The colour switches at once on tap, while the circle is still sliding.
    val fill = if (isActive.value) onColor else offColor
    // The corner radius is a fixed 16dp and is not derived from pillHeight.
    drawRoundRect(
        color = fill,
        cornerRadius = CornerRadius(
            16.dp.toPx(),
            16.dp.toPx(),
        ),
    )

    // The circle stays vertically centred, and only its x coordinate follows the animation.
    drawCircle(
        color = color,
        radius = radius.toPx(),
        center = Offset(
            animatePosition.value,
            size.height / 2,
        ),
    )
}
