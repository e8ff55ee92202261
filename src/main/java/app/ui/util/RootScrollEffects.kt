/*
 * Composable helpers that scroll or page a given state each time the EventBus emits a signal. Each
 * one delegates to rootScrollEffect, whose collection lasts as long as the composition and its
 * key. The variants that take an index pass it as the key, so a new index restarts collection with
 * the new target.
 */
package app.ui.util

import app.media.CollapsingToolbarState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import b1.z_2
import app.ui.grid.H_2

// Runs [action] each time [rootScroll] emits; the collection restarts when [key] changes.
@Composable
fun rootScrollEffect(
    rootScroll: EventBus,
    key: Any? = Unit,
    action: suspend () -> Unit,
) {
    LaunchedEffect(key) {
        rootScroll.events.collect(ScrollFlowCollector(this, action))
    }
}

@Composable
fun animateScrollToPosition(
    rootScroll: EventBus,
    state: H_2,
) {
    rootScrollEffect(rootScroll) { state.h(0) }
}

@Composable
fun animateScrollToEnd(
    rootScroll: EventBus,
    state: z_2,
) {
    rootScrollEffect(rootScroll) { state.i(0) }
}

@Composable
fun animateScrollToStart(
    rootScroll: EventBus,
    state: ScrollState,
) {
    rootScrollEffect(rootScroll) { state.animateScrollTo(0) }
}

@Composable
fun scrollToItem(
    rootScroll: EventBus,
    index: Int,
    state: ItemPager,
) {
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
        // The toolbar offset is reset only after fetchNext returns, and the reset is skipped if
        // fetchNext throws.
        nestedScrollConnectionState.offsetState.value = 0f
    }
}
