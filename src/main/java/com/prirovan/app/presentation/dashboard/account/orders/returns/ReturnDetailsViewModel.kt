/*
 * Loads one return by its id and exposes the result as a state flow, while failures go out as
 * one-shot error events. loadReturnDetails moves the state from None to Loading and then to either
 * Success or Refresh. On success, the state holds the details plus an info section built by
 * buildInfoSection. On failure, the throwable is mapped to an LppError, and the error is emitted
 * after the state becomes Refresh. Nothing loads until loadReturnDetails is called.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.RemoteLogger
import app.error.LppError
import app.ui.state.ReturnMethodDetails
import app.ui.state.ReturnApiService
import app.ui.state.ReturnDetailsMapper
import com.prirovan.core.data.CoreReturnDetails
import com.prirovan.core.data.CoreReturnState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class ReturnDetailsViewModel(
    private val returnId: String,
    private val mapErrorUseCase: RemoteLogger,
    private val getReturnUseCase: ReturnApiService,
    private val parseRmaRefundUseCase: ReturnDetailsMapper
) : ViewModel() {

    private val mutableState = MutableStateFlow<ReturnState>(ReturnState.None)
    val state = mutableState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<ReturnEvent>()
    val events = mutableEvents.asSharedFlow()

    fun loadReturnDetails() {
        viewModelScope.launch {
            // runCatching also catches coroutine cancellation, so onFailure must rethrow it.
            // Otherwise a cancelled load would be shown as an error.
            runCatching {
                mutableState.value = ReturnState.Loading
                getReturnUseCase.getReturnDetails(id = returnId)
            }.onSuccess {
                mutableState.value = ReturnState.Success(
                    returnDetails = it,
                    infoSection = buildInfoSection(returnDetails = it)
                )
            }.onFailure {
                if (it is CancellationException) throw it
                val error = mapErrorUseCase.getError(it)
                // Refresh is set before the event is emitted, because emit can suspend while
                // collectors handle the error.
                mutableState.value = ReturnState.Refresh
                mutableEvents.emit(ReturnEvent.ReturnError(error = error))
            }
        }
    }

    /**
     * Canceled and rejected returns get no info section (null); every other state is parsed by the
     * mapper.
     */
    private fun buildInfoSection(returnDetails: CoreReturnDetails) =
        if (returnDetails.state in listOf(
                CoreReturnState.CANCELED,
                CoreReturnState.REJECTED
            )
        ) {
            null
        } else {
            parseRmaRefundUseCase.fromCoreReturnDetails(
                returnDetails = returnDetails
            )
        }

    sealed interface ReturnState {

        data object None : ReturnState

        data object Loading : ReturnState

        /**
         * State left after a failed load, alongside the emitted ReturnError event.
         */
        data object Refresh : ReturnState

        data class Success(
            val returnDetails: CoreReturnDetails,
            val infoSection: ReturnMethodDetails?,
        ) : ReturnState
    }

    /**
     * Events are one-shot because the shared flow has no replay, unlike the state flow, which
     * keeps its latest value.
     */
    sealed interface ReturnEvent {

        data class ReturnError(val error: LppError) : ReturnEvent
    }
}
