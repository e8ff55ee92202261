/*
 * Draws a tab row kept in step with a pager. Both the selected tab and the indicator follow
 * pagerState.currentPage. A click launches a coroutine that either animates the pager to another
 * page or scrolls the shown page's list state, taken from scrollStates, back to item 0.
 */
package com.prirovan.app.common.design.composables

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.media.StringText
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag
import kotlinx.coroutines.launch
import app.ui.util.StateHolder

/**
 * A row of tabs over a pager, one per title. Clicking a tab moves the pager to its page; clicking
 * the tab already shown scrolls that page's list back to the top.
 */
@Composable
fun PagerTabs(
    titles: List<String>,
    pagerState: PagerState,
    scrollStates: StateHolder,
    testTag: String? = null,
    tabTestTags: List<String> = emptyList(),
) {
    // The scope is tied to this composition, so a scroll started by a click is cancelled if the
    // tabs leave the screen.
    val scope = rememberCoroutineScope()
    val colors = ThemeProvider.currentColors
    // The selection reads the pager's current page, so swiping the pager also moves the tab and
    // the indicator. The indicator indexes tab positions by that page, so titles needs an entry
    // for every page the pager can show.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.withOptionalTestTag(testTag),
        backgroundColor = colors.background,
        contentColor = colors.textPrimary,
        indicator = { positions ->
            TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(positions[pagerState.currentPage]), color = colors.primary)
        },
    ) {
        // Test tags are matched by index; a shorter tabTestTags list leaves the later tabs
        // untagged.
        titles.forEachIndexed { page, title ->
            val selected = pagerState.currentPage == page
            Tab(
                selected = selected,
                modifier = Modifier.withOptionalTestTag(tabTestTags.getOrNull(page)),
                onClick = {
                    scope.launch {
                        // A tap on the tab already shown scrolls that page's list state to item 0;
                        // a tap on any other tab animates the pager to it.
                        if (selected) scrollStates.getState(page).animateScrollToItem(0)
                        else pagerState.animateScrollToPage(page)
                    }
                },
                text = {
                    StringText(
                        text = title,
                        style = ThemeProvider.currentTextStyles.body,
                        color = if (selected) colors.textPrimary else colors.textSecondary,
                    )
                },
            )
        }
    }
}
