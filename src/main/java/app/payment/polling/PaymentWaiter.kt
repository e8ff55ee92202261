/*
 * Polls the order's payment status until it is paid or a deadline passes, pausing between checks.
 * Repository errors other than cancellation are reported and count as unpaid.
 */
package app.payment.polling

import time.Clock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import repository.OrderPaymentRepository
import common.result.reportFailure

class PaymentWaiter(
    private val clock: Clock,
    private val orderRepository: OrderPaymentRepository
) : PayuStatusPoller {

    override suspend fun waitForPayment(options: WaitForPaymentOptions): Boolean {
        // A 30-second timeout puts the deadline 30000 after paymentCreatedAt, compared against
        // clock.now().
        val deadline = options.paymentCreatedAt + options.timeoutSeconds * 1000L

        while (true) {
            // Any failure while checking the order counts as "not paid yet"
            val isPaid = runCatching { orderRepository.getOrderPaymentStatus(options.orderId).paid }
                .onFailure { if (it is CancellationException) throw it }
                .reportFailure()
                .getOrElse { false }

            // Payment is checked before the deadline, so a payment found on the final poll still
            // returns true.
            if (isPaid) return true
            if (clock.now() >= deadline) return false
            delay(options.delaySeconds * 1000L)
        }
    }
}
