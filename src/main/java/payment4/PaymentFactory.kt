/*
 * Builds the payment provider and the state mapper from the same container and payment API.
 */
package payment4

import app.payment.api.PaymentApi
import app.payment.po.BelneTraStateMapper
import obderex.PaymentContainer
import belneTra.BelneTraPaymentProvider
import payment5.CreateOrderPaymentUseCaseImpl

object PaymentFactory {
    fun createPaymentService(
        commonContainer: PaymentContainer,
        paymentApi: PaymentApi
    ): BelneTraPaymentProvider {
        // Each call creates a new CreateOrderPaymentUseCaseImpl, so the provider shares no use
        // case instance with other calls.
        return BelneTraPaymentProvider(
            commonContainer,
            CreateOrderPaymentUseCaseImpl(paymentApi)
        )
    }

    /**
     * Takes the same inputs as the payment service but returns a BelneTraStateMapper.
     */
    internal fun createRefundService(
        commonContainer: PaymentContainer,
        paymentApi: PaymentApi
    ): BelneTraStateMapper {
        // The function is internal, so only this module can create the mapper. It gets its own
        // CreateOrderPaymentUseCaseImpl instance.
        return BelneTraStateMapper(
            commonContainer,
            CreateOrderPaymentUseCaseImpl(paymentApi)
        )
    }
}
