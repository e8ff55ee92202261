package app.media

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Where a tab of [ScrollableTabRow] sits: its start and width, in dp, within the scrolled row.
 */
class TabPosition(val left: Dp, val width: Dp) {
   val right: Dp get() = left + width
}

/**
 * Puts the indicator under [position] along the row's bottom, moving and resizing it there with
 * [TabAnimationSpec].
 */
fun Modifier.indicatorOffset(position: TabPosition): Modifier = composed {
   val left = animateFloatAsState(position.left.value, TabAnimationSpec, label = "indicatorLeft")
   val width = animateFloatAsState(position.width.value, TabAnimationSpec, label = "indicatorWidth")
   fillMaxWidth().wrapContentSize(Alignment.BottomStart).offset(x = left.value.dp).width(width.value.dp)
}
