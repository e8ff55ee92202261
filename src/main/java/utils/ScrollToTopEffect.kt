package utils

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.ui.util.EventBus
import app.ui.util.StateHolder

/** Animates the current page's list to the top each time [event] fires (a second tap on the tab). */
@Composable
fun ScrollToTopEffect(event: EventBus, currentPage: Int, scrollStates: StateHolder) {
    LaunchedEffect(currentPage) {
        event.events.collect { runCatching { scrollStates.fetchNext(currentPage) } }
    }
}

/** The area under the search field where suggestions, recents or "no results" are shown. */
fun Modifier.searchContainer(): Modifier = fillMaxSize()
