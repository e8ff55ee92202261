package app.media

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls [ScrollableTabRow] so that a newly selected tab sits as near the middle of the visible
 * row as the scroll range allows; the same selection laid out again does not scroll.
 */
internal class ScrollableTabData(
   private val scrollState: ScrollState,
   private val coroutineScope: CoroutineScope
) {
   private var selectedTab: Int? = null

   fun onPlaced(density: Density, edgePaddingPx: Int, tabPositions: List<TabPosition>, selectedTabIndex: Int) {
      if (selectedTab == selectedTabIndex) return
      selectedTab = selectedTabIndex
      val tab = tabPositions.getOrNull(selectedTabIndex) ?: return
      val target = with(density) {
         val rowWidth = tabPositions.last().right.roundToPx() + edgePaddingPx
         val visibleWidth = rowWidth - scrollState.maxValue
         val centred = tab.left.roundToPx() - (visibleWidth - tab.width.roundToPx()) / 2
         centred.coerceIn(0, (rowWidth - visibleWidth).coerceAtLeast(0))
      }
      if (scrollState.value != target) {
         coroutineScope.launch { scrollState.animateScrollTo(target, TabAnimationSpec) }
      }
   }
}
