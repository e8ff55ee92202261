package app.payment.viewflow

import androidx.activity.ComponentActivity
import app.payment.model.OneClickFlag
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentOutcome
import app.payment.model.PaymentRequest
import app.payment.model.PrePaymentDataReceived
import app.payment.polling.WaitForPaymentOptions
import app.teaser2.StoredItemRepository
import app.payment.model.PaymentState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.payment.guard.BelneTraInStoreGuard
import app.payment.ui.BelneTraInStoreSavedStateHandle
import app.payment.ui.PaymentViewModel
import common.result.ExceptionHandler
import kotlinx.coroutines.CoroutineScope
import network.SignedInUserIdProvider

/**
 * The payment layer's facade (the PaymentViewFlow that PaymentRepository implements): loads the
 * payment methods of a scope, checks and submits a chosen method and waits for the payment.
 */
interface FeatureFlags {
    /** The running payment, if any (PaymentRepository hands on its launcher's state). */
    val stateFlow: StateFlow<PaymentState>

    val events: SharedFlow<PaymentOutcome>

    fun reset()

    fun isTeaserPayable(scope: PaymentRequest, teaserId: String, prePaymentDataReceived: PrePaymentDataReceived?): Boolean

    fun loadTeasers(scope: PaymentRequest): StoredItemRepository

    suspend fun refreshState(preferenceStore: Map<PaymentRequest, Any?>)

    suspend fun verifyPayment(waitForPaymentOptions: WaitForPaymentOptions): Boolean

    fun getTeaserAmount(scope: PaymentRequest, teaserId: String): OneClickFlag?

    fun getTeaserLabel(scope: PaymentRequest, teaserId: String): String?

    fun isPaymentMethodValid(scope: PaymentRequest, teaserId: String, paymentInstrumentRequest: PaymentDataReceived?): Boolean

    fun registerActivity(activity: ComponentActivity)

    suspend fun startPayment(orderPaymentRequest: PaymentRequest.OrderPaymentRequest)

    fun submitOrder(scope: PaymentRequest, teaserId: String, orderId: String, paymentInstrumentRequest: PaymentDataReceived?)

    /** The BelneTra in-store state of a screen, run in [scope]. */
    fun createBelneTraInStoreViewModel(
        scope: CoroutineScope,
        signedInUserIdProvider: SignedInUserIdProvider,
        exceptionHandler: ExceptionHandler,
        belneTraInStoreGuard: BelneTraInStoreGuard,
        belneTraInStoreSavedStateHandle: BelneTraInStoreSavedStateHandle,
    ): PaymentViewModel
}
