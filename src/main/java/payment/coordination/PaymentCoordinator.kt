package payment.coordination

import app.checkout5.CheckoutApi
import app.checkout5.OrderSnapshot
import app.payment.model.Order
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentOutcome as PaymentResult
import app.payment6.UuidUtils.generateUuid
import repository.OrderPaymentRepository
import com.weltetro.payment.common.application.exception.OrderIdentifierMismatchException
import com.weltetro.payment.common.application.exception.PaymentBusAbortException
import com.weltetro.payment.common.application.exception.PaymentBusRestartException
import common.result.unwrap
import common.result.toPaymentDomainException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import payment.result2.PaymentRequest
import validation.OrderValidator2

/**
 * Coordinates payment initiation and execution.
 *
 * This class ensures that only one payment flow runs at a time. It manages:
 * - Lifecycle of payment input view (via [PaymentRequest])
 * - Validation and execution of payment
 * - Conditional retries on [PaymentOutcome.Restart]
 *
 * @param orderRepository Retrieves the order to pay by its identifier.
 * @param paymentViewResultHandler Handles temporary payment UI visibility and results.
 */
class PaymentCoordinator(
    private val orderRepository: OrderPaymentRepository,
    private val paymentViewResultHandler: PaymentRequest
) : PaymentExecutor {

    private var currentState: OrderSnapshot? = null

    private val mutex = Mutex()

    override suspend fun payOrder(
        apiProvider: () -> CheckoutApi,
        snapshot: OrderSnapshot
    ): PaymentResult = mutex.withLock {
        attemptPayment(snapshot.order.id) {
            val api = apiProvider()
            runPayment(snapshot.order, api, snapshot)
        }
    }

    override suspend fun payWithOptions(
        orderId: String,
        apiProvider: () -> CheckoutApi,
        paymentDataReceived: PaymentDataReceived
    ): PaymentResult = mutex.withLock {
        attemptPayment(orderId) {
            val order = orderRepository.getOrder(orderId)
            // This throw ends as a PaymentResult.Error carrying the requested orderId.
            if (order.id != orderId) throw OrderIdentifierMismatchException()
            val api = apiProvider()
            val newState = api.submitOrder(generateUuid(), order, paymentDataReceived) as OrderSnapshot
            currentState = newState
            runPayment(order, api, newState)
        }
    }

    override fun isLocked(): Boolean = mutex.isLocked

    /**
     * Attempts to execute a payment, retrying on restart.
     * Starts and clears the payment view handler and maps failures to outcomes.
     */
    private suspend fun attemptPayment(
        orderId: String,
        block: suspend () -> PaymentResult
    ): PaymentResult {
        // Starting the view sits inside runCatching, so a failure there is mapped to an outcome
        // like any other error.
        val result = runCatching {
            paymentViewResultHandler.start()
            block().done()
        }.unwrap().getOrElse { error ->
            when (error) {
                is PaymentBusRestartException -> PaymentOutcome.Restart
                is PaymentBusAbortException -> PaymentOutcome.Aborted
                is CancellationException -> PaymentOutcome.Aborted
                else -> PaymentResult.Error(
                    orderId,
                    error.toPaymentDomainException()
                ).done()
            }
        }

        // Runs after every attempt, whether it succeeded or failed, and before any restart starts
        // the view again.
        paymentViewResultHandler.clear()

        // A restart calls this again with the same block while the mutex is still held, so the
        // view is started anew and, in payWithOptions, the order is fetched and submitted again.
        return when (result) {
            is PaymentOutcome.Done -> result.paymentResult
            is PaymentOutcome.Aborted -> PaymentResult.Aborted(orderId)
            is PaymentOutcome.Restart -> attemptPayment(orderId, block)
        }
    }

    /**
     * Observes the status of an already started payment, otherwise validates
     * the checkout configuration and saves the order.
     */
    private suspend fun runPayment(
        order: Order,
        api: CheckoutApi,
        snapshot: OrderSnapshot
    ): PaymentResult = when {
        // An order whose payment has already started is only observed, never validated or saved
        // again.
        order.paymentStatus.isStarted() -> api.observeStatus(order.id)

        else -> {
            // A failed validation throws before the order is saved.
            OrderValidator2.validate(api.checkoutConfig)
            api.saveOrder(snapshot) as PaymentResult
        }
    }
}
