// Stand-in for the payment layer's facade (app.payment.viewflow.PaymentRepository, built by
// PaymentRepositoryFactory through app/di/CheckoutTrackingModule.kt), which does not build yet (P9).
// It offers no payment methods and answers "not paid": nothing is payable or valid, no payment
// starts, no order is submitted for payment. Drop it once the real repository is declared.
package app.payment.viewflow

import androidx.activity.ComponentActivity
import app.payment.model.OneClickFlag
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentOutcome
import app.payment.model.PaymentRequest
import app.payment.model.PaymentState
import app.payment.model.PrePaymentDataReceived
import app.payment.polling.WaitForPaymentOptions
import app.payment.model.ParentPaymentItem
import app.payment.model.PaymentItem
import app.teaser2.StoredItemRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class UnpaidPaymentFlow : FeatureFlags {
    override val stateFlow: StateFlow<PaymentState> = MutableStateFlow(PaymentState.Idle)

    override val events: SharedFlow<PaymentOutcome> = MutableSharedFlow()

    override fun reset() = Unit

    override fun isTeaserPayable(scope: PaymentRequest, teaserId: String, prePaymentDataReceived: PrePaymentDataReceived?) = false

    override fun loadTeasers(scope: PaymentRequest): StoredItemRepository = NoTeasers

    /** No payment methods: empty and not loaded; every lookup finds nothing. */
    private object NoTeasers : StoredItemRepository {
        override fun getAll(): List<Any> = emptyList()
        override fun filter(parentPaymentItem: ParentPaymentItem): List<Any> = emptyList()
        override fun findById(str: String): PaymentItem? = null
        override fun isEmpty() = true
        override fun isLoaded() = false
        override fun contains(str: String) = false
    }

    override suspend fun refreshState(preferenceStore: Map<PaymentRequest, Any?>) = Unit

    override suspend fun verifyPayment(waitForPaymentOptions: WaitForPaymentOptions) = false

    override fun getTeaserAmount(scope: PaymentRequest, teaserId: String): OneClickFlag? = null

    override fun getTeaserLabel(scope: PaymentRequest, teaserId: String): String? = null

    override fun isPaymentMethodValid(scope: PaymentRequest, teaserId: String, paymentInstrumentRequest: PaymentDataReceived?) = false

    override fun registerActivity(activity: ComponentActivity) = Unit

    override suspend fun startPayment(orderPaymentRequest: PaymentRequest.OrderPaymentRequest) =
        throw IllegalStateException("Payments are not available in this build")

    override fun submitOrder(scope: PaymentRequest, teaserId: String, orderId: String, paymentInstrumentRequest: PaymentDataReceived?) =
        throw IllegalStateException("Payments are not available in this build")
}
