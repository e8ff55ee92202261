/*
 * Shows a snackbar for each category products error emitted on a shared flow, mapping the error to
 * a resource via getErrorRes.
 */
package app.category2

import app.presentation.utils.getErrorRes
import app.ui.theme2.SnackbarManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class ItemCountObserver(
    private val itemCountFlow: SharedFlow<CategoryProductsState>,
    private val snackbarManager: SnackbarManager,
) {
    suspend fun observe() {
        itemCountFlow.collect(ItemCountCollector(snackbarManager))
    }

    private class ItemCountCollector(
        private val snackbarManager: SnackbarManager,
    ) : FlowCollector<CategoryProductsState> {
        override suspend fun emit(value: CategoryProductsState) {
            // Used as the return value, so this when must be exhaustive; a new
            // CategoryProductsState variant will not compile until handled here.
            return when (value) {
                is CategoryProductsState.CategoryProductsError ->
                    snackbarManager.showSnackbar(value.error.getErrorRes())
            }
        }
    }
}
