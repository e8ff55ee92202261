/*
 * Routes each removal event from the view model's flow to a screen callback: an error is turned
 * into an Int by getErrorRes and passed to onError, and success opens the removal sheet.
 */
package app.account2

import app.presentation.utils.getErrorRes
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveAccountEventCollector(
    private val onError: (Int) -> Unit,
    private val navToRemoveAccountSheet: () -> Unit,
) : FlowCollector<RemoveAccountViewModel.RemoveAccountEvent> {
    override suspend fun emit(value: RemoveAccountViewModel.RemoveAccountEvent) = when (value) {
        is RemoveAccountViewModel.RemoveAccountEvent.RemoveAccountError -> onError(value.error.getErrorRes())
        RemoveAccountViewModel.RemoveAccountEvent.Success -> navToRemoveAccountSheet()
    }
}
