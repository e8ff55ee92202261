package app.product.availability

import app.error.toErrorMessageRes
import app.ui.theme2.SnackbarHandler
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a snackbar for each Error emitted, using the message resource mapped from its error.
 */
internal class SnackbarFlowCollector(
    private val snackbarHandler: SnackbarHandler,
) : FlowCollector<StoreSearchViewModel.ErrorState> {
    override suspend fun emit(value: StoreSearchViewModel.ErrorState) {
        when (value) {
            is StoreSearchViewModel.ErrorState.Error -> {
                snackbarHandler.showSnackbar(
                    messageResId = value.error.toErrorMessageRes(),
                )
            }
        }
    }
}
