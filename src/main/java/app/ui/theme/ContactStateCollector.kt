/*
 * Takes the view model's one-off form events as a FlowCollector: NavBack runs the navigation
 * callback, and an error shows a snackbar with the mapped message.
 */
package app.ui.theme

import app.presentation.utils.getErrorMessageRes
import app.ui.theme2.SnackbarHandler
import app.ui.theme.ContactFormViewModel.ContactFormEvent as ContactEvent
import kotlinx.coroutines.flow.FlowCollector

class ContactStateCollector(
    private val navBack: () -> Unit,
    private val snackbarHandler: SnackbarHandler
) : FlowCollector<ContactEvent> {
    override suspend fun emit(value: ContactEvent) {
        handleState(value)
    }

    /**
     * Because the when is the function's value, it must cover every event type.
     */
    suspend fun handleState(event: ContactEvent) =
        when (event) {
            is ContactEvent.NavBack -> navBack()
            is ContactEvent.ContactFormError -> snackbarHandler.show(
                getErrorMessageRes(event.error)
            )
        }

}
