package belneTra

import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.belneTra.BelneTraMethodType
import app.payment.belneTra.BelneTraRequestMapper
import app.payment.belneTra.BelneTraTeaser
import app.payment.provider.PaymentMethodType
import app.payment8.PaymentProcessor
import obderex.PaymentContainer
import payment.await.PaymentMethodProvider
import payment.provider.PaymentMethodsRepositoryImpl

/**
 * Serves BelneTra entries of the received payment method list.
 */
class BelneTraPaymentProvider(
    private val commonContainer: PaymentContainer,
    private val belneTraRepository: PaymentProcessor
) : PaymentMethodProvider {

    private val paymentMethodType = BelneTraMethodType

    /**
     * Each call builds a new PaymentMethodsRepositoryImpl; title, logo, disabled flag and amount
     * condition come from the received method, resources from commonContainer.
     */
    override suspend fun createPayment(
        paymentMethod: PaymentMethodReceived,
    ): PaymentProcessor {

        return PaymentMethodsRepositoryImpl(
            vital = PaymentMethodVital(
                paymentMethodType = paymentMethodType,
                paymentMethodTeaser = BelneTraTeaser(
                    method = PaymentMethodType.PAY_PO.code,
                    title = paymentMethod.title,
                    titleRes = commonContainer.teaserResources.title.value,
                    logo = paymentMethod.logo,
                    backgroundRes = commonContainer.teaserResources.background.value,
                    disabled = paymentMethod.disabled,
                    amountCondition = paymentMethod.amountCondition
                ),
                requestTransform = BelneTraRequestMapper
            ),
            context = commonContainer,
            provider = belneTraRepository
        )
    }

    /**
     * Selection relies on the method field alone, compared with BelneTraMethodType.
     */
    override fun supportsPaymentMethod(paymentMethod: PaymentMethodReceived): Boolean {
        return paymentMethod.method == paymentMethodType.method
    }
}
