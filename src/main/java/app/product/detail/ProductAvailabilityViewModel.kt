/*
 * Runs an availability subscription for one product size and exposes the outcome as screen state.
 * On creation it loads a customer attribute into the email flow. Each subscribeAvailability call
 * sets Loading, then passes the size's product id and an email to the stock updater. On success it
 * sets Available. A thrown failure goes through the logger to become an LppError, and handleResult
 * sends it either to state or to the events stream.
 */
package app.product.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirovan.core.data.CoreProductSize
import app.error.LppError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging2.RemoteLogger
import app.search2.StockUpdater
import account.user.CustomerAttributeProvider

class ProductAvailabilityViewModel(
    private val subscribeToProductAvailabilityUseCase: StockUpdater,
    private val getUserEmailUseCase: CustomerAttributeProvider,
    private val mapErrorUseCase: RemoteLogger,
) : ViewModel() {

    private val mutableState = MutableStateFlow<ProductAvailabilityState>(ProductAvailabilityState.Idle)
    /**
     * Stays empty until loadUserEmail gets a non-null attribute; a null result leaves it empty.
     */
    private val mutableEmail = MutableStateFlow("")
    /**
     * Has no replay, so an error event emitted while nothing collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<ProductEvent>()
    val state = mutableState.asStateFlow()
    val email = mutableEmail.asStateFlow()
    val events = mutableEvents.asSharedFlow()

    init {
        loadUserEmail()
    }

    // Only validation errors stay on screen; other errors go out as one-off events.
    private fun handleResult(error: LppError) {
        // ComingSoonAlreadyExists counts as success and shows the size as Available rather than as
        // an error.
        when (error) {
            is LppError.ComingSoonAlreadyExists -> mutableState.value = ProductAvailabilityState.Available
            is LppError.LppHttpValidationError -> mutableState.value = ProductAvailabilityState.Error(error)
            else -> {
                // The emit runs in its own coroutine, so this function needs no suspension, and
                // state may return to Idle before the event is delivered.
                viewModelScope.launch { mutableEvents.emit(ProductEvent.ErrorEvent(error)) }
                mutableState.value = ProductAvailabilityState.Idle
            }
        }
    }

    private fun loadUserEmail() {
        viewModelScope.launch {
            getUserEmailUseCase.getAttribute()?.let {
                mutableEmail.value = it
            }
        }
    }

    fun subscribeAvailability(size: CoreProductSize, email: String) {
        viewModelScope.launch {
            try {
                mutableState.value = ProductAvailabilityState.Loading
                subscribeToProductAvailabilityUseCase.updateStock(size.productId, email)
                mutableState.value = ProductAvailabilityState.Available
            } catch (e: Throwable) {
                // Cancellation is rethrown so that cancelling the scope stops the coroutine
                // instead of being mapped to an error.
                if (e is CancellationException) throw e
                handleResult(mapErrorUseCase.getError(e))
            }
        }
    }
}
