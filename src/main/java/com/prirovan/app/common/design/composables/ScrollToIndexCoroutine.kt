/*
 * Moves a pager to a page. If the pager already shows that page, it asks the StateHolder to fetch
 * items for it instead. Scrolling to a new page does not itself fetch.
 */
package com.prirovan.app.common.design.composables

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import app.ui.util.StateHolder

internal class ScrollToIndexCoroutine(private val pagerState: PagerState, private val index: Int, private val holder: StateHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pagerState.currentPage == index) {
            this.holder.fetchItems(this.index)
        } else {
            this.pagerState.animateScrollToPage(index)
        }
    }
}
