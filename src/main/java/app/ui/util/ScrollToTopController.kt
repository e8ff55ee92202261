package app.ui.util

import X0.z_2
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one scrollable state per key, created on first use, and scrolls the
 * state of a given key back to the top.
 */
class ScrollToTopController(
    private val scrollableStateFactory: (Int) -> z_2,
    private val scrollToTop: suspend (z_2) -> Unit,
    private val animateScrollToTop: suspend (z_2) -> Unit,
) {
    private val states = ConcurrentHashMap<Int, z_2>()

    /**
     * Under concurrent first use of a key, the factory may run more than once, but getOrPut keeps
     * only one state and returns it.
     */
    fun stateFor(key: Int): z_2 = states.getOrPut(key) { scrollableStateFactory(key) }

    suspend fun scrollToTop(key: Int) {
        this.scrollToTop.invoke(stateFor(key))
    }

    suspend fun animateToTop(key: Int) {
        this.animateScrollToTop.invoke(stateFor(key))
    }
}
