/*
 * Composable helpers that act when the EventBus emits a root-scroll event. Each helper wraps
 * rootScrollEffect, which collects the bus's events in a coroutine tied to the composition and
 * runs a scroll or fetch on the given state.
 */
package app.ui.util

import app.media.CollapsingToolbarState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState

// Runs [action] each time [rootScroll] emits; the collection restarts when [key] changes.
@Composable
fun rootScrollEffect(
    rootScroll: EventBus,
    key: Any? = Unit,
    action: suspend () -> Unit,
) {
    LaunchedEffect(key) {
        // The collector gets the effect's coroutine scope along with the action.
        rootScroll.events.collect(ScrollFlowCollector(this, action))
    }
}

@Composable
fun animateScrollToPosition(
    rootScroll: EventBus,
    state: LazyGridState,
) {
    rootScrollEffect(rootScroll) { state.animateScrollToItem(0) }
}

@Composable
fun animateScrollToEnd(
    rootScroll: EventBus,
    state: LazyListState,
) {
    rootScrollEffect(rootScroll) { state.animateScrollToItem(0) }
}

@Composable
fun animateScrollToStart(
    rootScroll: EventBus,
    state: ScrollState,
) {
    // ScrollState takes a pixel offset, so 0 is the top, while the lazy states take an item index.
    rootScrollEffect(rootScroll) { state.animateScrollTo(0) }
}

@Composable
fun scrollToItem(
    rootScroll: EventBus,
    index: Int,
    state: ItemPager,
) {
    // Keying on index means a new index cancels the running collection and starts one that fetches
    // with the new value.
    rootScrollEffect(rootScroll, index) { state.fetchNext(index) }
}

@Composable
fun scrollToAndResetNested(
    rootScroll: EventBus,
    index: Int,
    state: ItemPager,
    nestedScrollConnectionState: CollapsingToolbarState,
) {
    rootScrollEffect(rootScroll, index) {
        state.fetchNext(index)
        // Runs only after fetchNext returns, so the toolbar offset is set to zero after the fetch.
        nestedScrollConnectionState.offsetState.value = 0f
    }
}
