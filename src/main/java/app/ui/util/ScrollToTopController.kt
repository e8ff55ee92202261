package app.ui.util

import androidx.compose.foundation.gestures.ScrollableState
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one scrollable state per key, created on first use, and scrolls the
 * state of a given key back to the top.
 */
class ScrollToTopController(
    private val scrollableStateFactory: (Int) -> ScrollableState,
    private val scrollToTop: suspend (ScrollableState) -> Unit,
    private val animateScrollToTop: suspend (ScrollableState) -> Unit,
) {
    private val states = ConcurrentHashMap<Int, ScrollableState>()

    /**
     * Under concurrent first use of a key, the factory may run more than once, but getOrPut keeps
     * only one state and returns it.
     */
    fun stateFor(key: Int): ScrollableState = states.getOrPut(key) { scrollableStateFactory(key) }

    suspend fun scrollToTop(key: Int) {
        this.scrollToTop.invoke(stateFor(key))
    }

    suspend fun animateToTop(key: Int) {
        this.animateScrollToTop.invoke(stateFor(key))
    }
}
