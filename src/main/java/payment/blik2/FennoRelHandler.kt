/*
 * Waits for a BLIK payment result: startFennoRel builds polling options, suspends on the
 * launcher's awaitPaymentResult for the BLIK channel, then passes the result to throwOnFailure, so
 * the call returns normally only if that check passes.
 */
package payment.blik2

import obderex.PaymentContainer
import app.model.TimestampedEntity
import app.result.Producer
import app.payment.model.FennoRelChannel
import app.payment.model.PaymentResult
import app.payment.model.throwOnFailure
import app.payment.polling.WaitForPaymentOptions

class FennoRelHandler(
    private val commonContainer: PaymentContainer,
    private val waitForPaymentViewLauncher: Producer
) : WaitForFennoRel {
    override suspend fun startFennoRel(timestampedEntity: TimestampedEntity) {
        // An entity without a creation time falls back to the container clock's current moment.
        val waitForPaymentOptions =
            WaitForPaymentOptions(
                orderId = timestampedEntity.order.id,
                paymentCreatedAt = timestampedEntity.paymentCreatedAt
                    ?: commonContainer.clock.now(),
                delaySeconds = 5,
                timeoutSeconds = 120
            )

         val result = waitForPaymentViewLauncher.awaitPaymentResult(
            timestampedEntity,
            waitForPaymentOptions,
            FennoRelChannel.BLIK
        )

       (result as PaymentResult).throwOnFailure()
    }
}
