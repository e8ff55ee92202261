/*
 * Builds a swipe-to-reveal row on Material's experimental swipeable. rememberSwipeState keeps one
 * hidden/revealed state for each key. SwipeToReveal measures the action row laid behind the
 * content and anchors the swipe so the content slides left by exactly that width. StyledButton is
 * a fixed-width action meant for that row, and snapToHidden closes a row without animation.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.media

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** A hidden/revealed swipe state, one per [swipeKey]; [onSwiped] confirms each settled state. */
@Composable
fun rememberSwipeState(swipeKey: Any?, onSwiped: (Visibility) -> Boolean): SwipeableState<Visibility> =
    key(swipeKey) { rememberSwipeableState(Visibility.Hidden, confirmStateChange = onSwiped) }

/**
 * Jumps straight to Hidden with no animation, for example to close a row after its action ran.
 */
suspend fun SwipeableState<Visibility>.snapToHidden() = snapTo(Visibility.Hidden)

/**
 * The content slides left over [hiddenContent] (laid out at the end); swiping stops while
 * [isInProcessing], which shows a spinner over the content.
 */
@Composable
fun SwipeToReveal(
    revealState: SwipeableState<Visibility>,
    isInProcessing: Boolean,
    modifier: Modifier = Modifier,
    hiddenContent: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    // Holds the measured width of the actions in pixels. It is 0 until the first measurement, and
    // because it is state, the measurement recomposes the row with new anchors.
    var hiddenWidth by remember { mutableFloatStateOf(0f) }
    // For example, actions 240 px wide give anchors 0 for Hidden and -240 for Revealed, so a
    // revealed row moves its content 240 px left.
    val anchors = if (hiddenWidth > 0f) {
        mapOf(0f to Visibility.Hidden, -hiddenWidth to Visibility.Revealed)
    } else {
        // Before the actions are measured there is only the Hidden anchor, so the row cannot be
        // swiped open.
        mapOf(0f to Visibility.Hidden)
    }
    Box(modifier.fillMaxWidth()) {
        // matchParentSize makes the action row take the content's size instead of setting it, and
        // End arrangement pins the actions to the right edge.
        Row(Modifier.matchParentSize(), horizontalArrangement = Arrangement.End) {
            Row(Modifier.fillMaxHeight().onSizeChanged { hiddenWidth = it.width.toFloat() }, content = hiddenContent)
        }
        // The content is drawn after the actions, so it covers them until it slides away. The
        // offset is read inside the layout lambda, so dragging moves it without recomposing.
        Box(
            Modifier
                .offset { IntOffset(revealState.offset.value.roundToInt(), 0) }
                .swipeable(
                    state = revealState,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    enabled = !isInProcessing,
                    thresholds = { _, _ -> FractionalThreshold(0.5f) },
                )
        ) {
            content()
            // While processing, swiping is disabled and a spinner sits centred over the content.
            if (isInProcessing) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

/** An action under a swiped item: icon over label, coloured by [buttonStyle]. */
@Composable
fun StyledButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int,
    @StringRes labelResId: Int,
    buttonStyle: SwipeHiddenContentStyle,
    onClick: () -> Unit,
) {
    // Each action is a fixed 88 dp wide, so two actions make the revealed distance 176 dp.
    // clickable comes before padding, so the whole coloured area is tappable.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .width(88.dp)
            .background(buttonStyle.backgroundColor)
            .clickable(onClick = onClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Icon(painterResource(iconResId), contentDescription = null, tint = buttonStyle.iconTintColor)
        Text(stringResource(labelResId), color = buttonStyle.textColor, style = buttonStyle.textStyle)
    }
}
