package payment.blik2

import obderex.PaymentContainer
import app.model.TimestampedEntity
import app.payment.launcher.WaitForPaymentViewLauncher
import app.payment.model.FennoRelChannel
import app.payment.model.throwOnFailure
import app.payment.polling.WaitForPaymentOptions

class FennoRelHandler(
    private val commonContainer: PaymentContainer,
    private val waitForPaymentViewLauncher: WaitForPaymentViewLauncher
) : WaitForFennoRel {
    /**
     * Waits for the BLIK payment of this order through the wait-for-payment view; the caller sees
     * the outcome only through result.throwOnFailure().
     */
    override suspend fun startFennoRel(timestampedEntity: TimestampedEntity) {
        val waitForPaymentOptions =
            WaitForPaymentOptions(
                orderId = timestampedEntity.order.id,
                startTime = timestampedEntity.timestamp
                    ?: commonContainer.clock.now(),
                intervalSeconds = 5,
                maxWaitTime = 120
            )

         val result = waitForPaymentViewLauncher.start(
            timestampedEntity,
            waitForPaymentOptions,
            FennoRelChannel.BLIK
        )

       result.throwOnFailure()
    }
}
