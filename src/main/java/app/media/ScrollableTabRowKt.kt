/*
 * Lays out a horizontally scrolling row of tabs inside a Surface using SubcomposeLayout, in three
 * subcomposed parts: tabs, divider and indicator. ScrollableTabRow measures each tab with a
 * minimum width. It sums the tab widths plus padding on both sides into the row width and takes
 * the tallest tab as the row height. placeTabs then positions the tabs left to right, stretches
 * the divider along the bottom and lays the indicator over the row. Last, it hands the tab
 * positions and selected index to the remembered ScrollableTabData.
 */
package app.media

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * Only used as the default for minFractionalWidthTabs, so it acts as a minimum tab width.
 */
private val TabHeight = 90.dp

/**
 * With the default tabContent, selectedTabIndex must be a valid index into the tabs, since
 * tabPositions[selectedTabIndex] throws otherwise.
 */
@Composable
public fun ScrollableTabRow(
   selectedTabIndex: Int,
   modifier: Modifier = Modifier,
   containerColor: Color = MaterialTheme.colors.primarySurface,
   contentColor: Color = contentColorFor(containerColor),
   edgePadding: Dp = TabRowDefaults.ScrollableTabRowPadding,
   minFractionalWidthTabs: Dp = TabHeight,
   tabContent: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
      TabRowDefaults.Indicator(Modifier.indicatorOffset(tabPositions[selectedTabIndex]))
   },
   tabRowDivider: @Composable () -> Unit = { TabRowDefaults.Divider() },
   tabs: @Composable () -> Unit) {
   Surface(modifier = modifier,
           color = containerColor,
           contentColor = contentColor
   ) {
      val scrollState = rememberScrollState()
      val coroutineScope = rememberCoroutineScope()
      // Keyed on both, so the same ScrollableTabData survives recompositions and is rebuilt only
      // when the scroll state or coroutine scope changes.
      val scrollData = remember(scrollState, coroutineScope) {
         ScrollableTabData(scrollState, coroutineScope)
      }
      SubcomposeLayout(Modifier.fillMaxWidth().wrapContentSize(Alignment.CenterStart)
         .horizontalScroll(scrollState).selectableGroup().clipToBounds()) { constr: Constraints ->
         val edgePaddingPx = edgePadding.roundToPx()
         val tabMinWidth = minFractionalWidthTabs.roundToPx()
         // Only minWidth is replaced, and the other bounds pass through from the scroll container,
         // so a tab may grow wider than the minimum but never narrower.
         val resultingRowConstraints = constr.copy(minWidth = tabMinWidth)
         val placeables = subcompose(TabPart.Tabs, tabs)
            .map {
               it.measure(resultingRowConstraints)
            }
         // Example: 40px padding and tabs 100, 120 and 90px wide give 80 + 310 = 390px, and
         // rowHeight becomes the tallest tab's height.
         var scrollerWidth = edgePaddingPx * 2
         var rowHeight = 0

         placeables.forEach {
            scrollerWidth += it.width
            rowHeight = max(rowHeight, it.height)
         }
         layout(scrollerWidth, rowHeight) {
            placeTabs(
               edgePaddingPx,
               placeables,
               this@SubcomposeLayout,
               tabRowDivider,
               scrollData,
               selectedTabIndex,
               constr,
               scrollerWidth,
               rowHeight,
               tabContent,
               this
            )
         }
      }
   }
}

public val TabAnimationSpec: TweenSpec<Float> = tween(durationMillis = 250,
                                                      easing = FastOutSlowInEasing)

// Places the tabs one after another behind the edge padding, the divider along the bottom
// and the indicator over the whole row.
private fun placeTabs(
   edgePaddingPx: Int,
   tabPlaceables: List<Placeable>,
   receiver: SubcomposeMeasureScope,
   divider: @Composable () -> Unit,
   scrollData: ScrollableTabData,
   selectedTabIndex: Int,
   constraints: Constraints,
   scrollerWidth: Int,
   rowHeight: Int,
   tabContent: @Composable (tabPositions: List<TabPosition>) -> Unit,
   placeableScope: Placeable.PlacementScope,
) {
   // Continuing the example, tabs land at x = 40, 140 and 260, and each TabPosition records that
   // left edge and the width in dp.
   var left = edgePaddingPx
   val tabPositions = tabPlaceables.map { placeable ->
      with(placeableScope) { placeable.placeRelative(left, 0) }
      val position = with(receiver) { TabPosition(left.toDp(), placeable.width.toDp()) }
      left += placeable.width
      position
   }
   val dividerPlaceables = receiver.subcompose(TabPart.Divider, divider)
   dividerPlaceables.forEach {
      val placeable =
         it.measure(constraints.copy(minWidth = scrollerWidth, maxWidth = scrollerWidth, minHeight = 0))
      // Bottom-aligned by subtracting its own height from the row height.
      with(placeableScope) { placeable.placeRelative(0, rowHeight - placeable.height) }
   }
   receiver.subcompose(TabPart.Indicator) { tabContent(tabPositions) }
      .forEach {
         with(placeableScope) {
            // Measured to exactly the row size so offsets built from tabPositions line up with the
            // tab coordinates.
            it.measure(Constraints.fixed(scrollerWidth, rowHeight)).placeRelative(0, 0)
         }
      }
   // Called last, after every tab has been placed and tabPositions is complete.
   scrollData.onPlaced(receiver, edgePaddingPx, tabPositions, selectedTabIndex)
}
