package app.product.availability

import app.ui.theme2.SnackbarHandler
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a snackbar for each Failure emitted, using the message resource mapped from its error.
 */
internal class SnackbarFlowCollector(
    private val snackbarHandler: SnackbarHandler,
) : FlowCollector<StoreSearchViewModel.ErrorState> {
    override suspend fun emit(value: StoreSearchViewModel.ErrorState) {
        when (value) {
            is StoreSearchViewModel.ErrorState.Failure -> {
                snackbarHandler.showSnackbar(
                    message = value.error.toErrorMessageRes(),
                )
            }
        }
    }
}
