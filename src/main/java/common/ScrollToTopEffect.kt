package common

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
