package ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * One list scroll state per tab page, kept while the pager switches pages, so each tab's list
 * returns where it was left.
 */
class TabsScrollStates {
    private val states = mutableMapOf<Int, LazyListState>()

    fun listState(page: Int): LazyListState = states.getOrPut(page) { LazyListState() }
}

@Composable
fun rememberTabsScrollStates(): TabsScrollStates = remember { TabsScrollStates() }
