/*
 * Cancels the return whose id was given at construction and reports the result to the UI.
 * cancelReturn launches in viewModelScope, gets the customer, sets Loading, then calls the service
 * with the customer's names. On success or failure, state returns to Idle and a one-off Success or
 * Failure is emitted on events.
 */
package app.refund

import account.user.CustomerProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.LppError
import app.logging2.RemoteLogger
import app.ui.state.ComplaintApiService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CancelReturnViewModel(
	private val returnId: String,
	private val cancelReturnUseCase: ComplaintApiService,
	private val userUseCase: CustomerProvider,
	private val mapErrorUseCase: RemoteLogger
) : ViewModel() {
	private val mutableState = MutableStateFlow<CancelReturnState>(CancelReturnState.Idle)
	val state: StateFlow<CancelReturnState> = mutableState.asStateFlow()

	/**
	 * Has no replay, so a result emitted while nothing collects events is lost.
	 */
	private val mutableEvents = MutableSharedFlow<CancelReturnResult>()
	val events: SharedFlow<CancelReturnResult> = mutableEvents.asSharedFlow()

	sealed class CancelReturnState {
		object Loading : CancelReturnState()
		object Idle : CancelReturnState()
	}

	sealed class CancelReturnResult {
		object Success : CancelReturnResult()
		data class Failure(val error: LppError) : CancelReturnResult()
	}

	fun cancelReturn() {
		viewModelScope.launch {
			runCatching {
				// Runs before Loading is set, so a failing lookup goes straight to onFailure
				// without showing Loading.
				val customer = userUseCase.getCustomer()
				mutableState.value = CancelReturnState.Loading
				// A null customer or null name is sent as an empty string.
				cancelReturnUseCase.cancelReturn(returnId, customer?.firstName.orEmpty(), customer?.lastName.orEmpty())
			}.onSuccess {
				mutableState.value = CancelReturnState.Idle
				mutableEvents.emit(CancelReturnResult.Success)
			}.onFailure { exception ->
				if (exception is CancellationException) throw exception
				// Cancellation is rethrown above so a cleared ViewModel stops instead of emitting
				// Failure; other exceptions become the LppError that the Failure event carries.
				val error = mapErrorUseCase.getError(exception)
				mutableState.value = CancelReturnState.Idle
				mutableEvents.emit(CancelReturnResult.Failure(error))
			}
		}
	}
}
