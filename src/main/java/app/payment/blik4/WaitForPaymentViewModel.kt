/*
 * Runs the payment wait in the view model scope and publishes its Boolean result as a one-shot
 * event that the screen collects.
 */
package app.payment.blik4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flowutil.emitWhenSubscribed
import app.payment.polling.WaitForPaymentOptions
import app.payment.selection.PaymentDomainProcessUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class WaitForPaymentViewModel(private val waitForPaymentUseCase: PaymentDomainProcessUseCase) : ViewModel() {

    /**
     * Has no replay, so a Boolean emitted before any collector subscribes is not kept for later
     * collectors.
     */
    private val statusEvents = MutableSharedFlow<Boolean>()
    val statusFlow: SharedFlow<Boolean> = statusEvents.asSharedFlow()

    fun waitForPayment(options: WaitForPaymentOptions) {
        viewModelScope.launch {
            val status = waitForPaymentUseCase.processPayment(options)
            statusEvents.emitWhenSubscribed(status)
        }
    }

}
