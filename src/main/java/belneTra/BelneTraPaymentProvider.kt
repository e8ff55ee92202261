/*
 * Builds the BelneTra payment entry from a received payment method. canHandle picks out entries
 * whose method equals BelneTraMethodType's id. awaitToken then copies the entry's title, logo,
 * disabled flag and amount condition into a BelneTraTeaser. That teaser is wrapped with the shared
 * container and processor.
 */
package belneTra

import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.belneTra.BelneTraMethodType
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

    override suspend fun awaitToken(
        paymentMethod: PaymentMethodReceived,
    ): PaymentMethodsRepositoryImpl {
        // The as? Int casts leave titleRes and logoRes null when the container's stored value is
        // not an Int; the received title and logo are passed alongside them either way.
        return PaymentMethodsRepositoryImpl(
            PaymentMethodVital(
                paymentMethodType,
                BelneTraTeaser(
                    id = PaymentMethodType.PAY_PO.code,
                    title = paymentMethod.title,
                    titleRes = commonContainer.teaserResources.titles.belneTra as? Int,
                    logo = paymentMethod.logo,
                    logoRes = commonContainer.teaserResources.logos.belneTra as? Int,
                    disabled = paymentMethod.disabled,
                    amountCondition = paymentMethod.amountCondition
                ),
                paymentMethodType
            ),
            commonContainer,
            belneTraRepository
        )
    }

    /**
     * Selection is an exact equality check between the received method string and the type's id.
     */
    override fun canHandle(paymentMethod: PaymentMethodReceived): Boolean {
        return paymentMethod.method == paymentMethodType.id
    }
}
