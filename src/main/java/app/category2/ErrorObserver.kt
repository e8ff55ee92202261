/*
 * Turns sort failures from a shared flow into snackbar messages, mapping each error to a string
 * resource via getErrorRes.
 */
package app.category2

import app.ui.theme2.SnackbarManager
import app.presentation.utils.getErrorRes
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class ErrorObserver(
    private val flow: SharedFlow<SortState>,
    private val snackbarManager: SnackbarManager
) {
    /**
     * Never returns normally, because collecting a SharedFlow does not complete; cancel the
     * calling coroutine to stop observing.
     */
    suspend fun observe() {
        flow.collect(ErrorMessageCollector(snackbarManager))
    }

    private class ErrorMessageCollector(
        private val snackbarManager: SnackbarManager
    ) : FlowCollector<SortState> {
        override suspend fun emit(value: SortState) {
            when (value) {
                is SortState.SortError ->
                    snackbarManager.showSnackbar(value.error.getErrorRes())
            }
        }
    }
}
