/*
 * Runs the cancel request for one orderId and exposes its progress in two flows. state is a
 * StateFlow that switches between Loading and Ready for the UI, and events is a SharedFlow that
 * carries one CancelResult per finished request. cancelOrder launches in viewModelScope, so the
 * work is cancelled when the view model is cleared.
 */
package app.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ApiErrorMapper
import app.error.LppError
import app.logging2.RemoteLogger
import app.returns.ReturnDeleteApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class CancelOrderViewModel(
    private val orderId: String,
    private val cancelOrderUseCase: ReturnDeleteApi,
    private val mapErrorUseCase: RemoteLogger
) :
    ViewModel() {
    private val mutableState = MutableStateFlow<CancelState>(CancelState.Ready)

    val state: StateFlow<CancelState> = mutableState.asStateFlow()

    /**
     * With no replay and no buffer, emit waits for current subscribers, and a result emitted while
     * nobody collects is dropped rather than kept for later.
     */
    private val mutableEvents = MutableSharedFlow<CancelResult>()
    val events: SharedFlow<CancelResult> = mutableEvents.asSharedFlow()

    fun cancelOrder() {
        viewModelScope.launch {
            runCatching {
                mutableState.value = CancelState.Loading
                cancelOrderUseCase.deleteReturn(orderId)
            }
                .onSuccess {
                    // State returns to Ready before the event goes out, so the button stops
                    // loading even while emit is suspended.
                    mutableState.value = CancelState.Ready
                    mutableEvents.emit(CancelResult.Success)
                }
                .onFailure { error ->
                    // Coroutine cancellation must not be reported as a failed cancel
                    if (error is CancellationException) throw error
                    val lppError = mapErrorUseCase.getError(error)
                    mutableState.value = CancelState.Ready
                    mutableEvents.emit(CancelResult.Failure(lppError))
                }
        }
    }

    sealed class CancelState {
        object Loading : CancelState()
        object Ready : CancelState()
    }

    sealed class CancelResult {
        data class Failure(val error: LppError) : CancelResult()
        object Success : CancelResult()
    }
}
