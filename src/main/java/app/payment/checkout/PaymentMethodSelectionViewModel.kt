/*
 * Turns a payment-method tap into a single navigation event. selectPaymentMethod asks the use case
 * which PaymentMethodNavEvent fits the request and method, then emits that event on events for the
 * screen to act on.
 */
package app.payment.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.model.PaymentRequest
import app.payment.selection.GetPaymentMethodNavigationUseCase
import app.payment.selection.PaymentMethodNavEvent
import com.prirovan.app.domain.payment.PaymentMethod
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PaymentMethodSelectionViewModel(
    private val processPaymentMethodSelectionUseCase: GetPaymentMethodNavigationUseCase
) : ViewModel() {

    /**
     * A default SharedFlow has no replay or buffer, so an event emitted while nothing collects is
     * dropped, and emit suspends until each active collector has received it.
     */
    private val mutableEvents = MutableSharedFlow<PaymentMethodNavEvent>()
    val events = mutableEvents.asSharedFlow()

    fun selectPaymentMethod(
        scope: PaymentRequest,
        paymentMethod: PaymentMethod,
    ) {
        viewModelScope.launch {
            mutableEvents.emit(
                processPaymentMethodSelectionUseCase.getPaymentMethodNavigation(
                    paymentScope = scope,
                    paymentMethod = paymentMethod,
                ),
            )
        }
    }
}
