/*
 * Reports how far a lazy list has been scrolled as engagement events at fixed fractions of its
 * items: layout snapshots taken while scrolling become reached thresholds, and each one above the
 * saved maximum is logged once.
 */
package app.analytics.screen

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Ascending order lets the loop raise the maximum step by step.
 */
private val thresholds = listOf(0.1, 0.25, 0.50, 0.75, 0.90, 1.0)

@Composable
fun trackScrollDepth(
    screenName: String,
    listState: LazyListState,
) {
    val progress = rememberSaveable { mutableDoubleStateOf(0.0) }
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo }
            // Only layout changes caused by scrolling count towards the depth.
            .filter { listState.isScrollInProgress }
            .map { reachedThresholds(it) }
            .collect { thresholds ->
                for (value in thresholds) {
                    // Example: progress 0.25 with reached [0.1, 0.25, 0.5, 0.75] logs 0.5, then
                    // 0.75.
                    if (value > progress.doubleValue) {
                        progress.doubleValue = value
                        trackEngagement(screenName, value)
                    }
                }
            }
    }
}

// Thresholds covered by the last visible item, as a fraction of all items.
private fun reachedThresholds(layoutInfo: LazyListLayoutInfo): List<Double> {
    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
    // Example: last visible index 4 of 10 items gives 0.5; no visible items gives 0.
    val progress =
        if (lastVisible != null) (lastVisible.index + 1).toFloat() / layoutInfo.totalItemsCount
        else 0f
    return thresholds.filter { it <= progress }
}
