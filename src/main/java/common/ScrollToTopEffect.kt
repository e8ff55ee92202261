package common

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.util.EventBus

/** Animates [listState] to the top each time [event] fires (a second tap on the tab). */
@Composable
fun ScrollToTopEffect(event: EventBus, listState: LazyListState) {
    LaunchedEffect(listState) {
        event.events.collect { runCatching { listState.animateScrollToItem(0) } }
    }
}

/** Animates [scrollState] to the top each time [event] fires (a second tap on the tab). */
@Composable
fun ScrollToTopEffect(event: EventBus, scrollState: ScrollState) {
    LaunchedEffect(scrollState) {
        event.events.collect { runCatching { scrollState.animateScrollTo(0) } }
    }
}
