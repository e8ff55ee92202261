package com.prirovan.app.common.design.composables

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.media.ScrollableTabRow
import app.ui.theme2.AppTheme
import app.ui.util.StateHolder
import components.TagColors
import kotlinx.coroutines.launch

/**
 * One tab per item, selected with the pager's page; tapping the selected tab again scrolls its page
 * to the top, tapping another moves the pager there. A tab takes its colours from [tagColors].
 */
@Composable
fun <T> CategoryTabs(
    items: List<T>,
    title: (T) -> String,
    testTag: (T) -> String,
    pagerState: PagerState,
    scrollStates: StateHolder,
    tagColors: List<TagColors>,
) {
    val scope = rememberCoroutineScope()
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        containerColor = AppTheme.colors.background,
        contentColor = AppTheme.colors.text,
    ) {
        items.forEachIndexed { index, item ->
            val colors = tagColors.getOrNull(index)
            Tab(
                selected = index == pagerState.currentPage,
                modifier = Modifier.testTag(testTag(item)),
                onClick = {
                    scope.launch {
                        if (index == pagerState.currentPage) scrollStates.fetchNext(index) else pagerState.animateScrollToPage(index)
                    }
                },
                text = { Text(title(item), color = colors?.text ?: AppTheme.colors.text) },
            )
        }
    }
}
