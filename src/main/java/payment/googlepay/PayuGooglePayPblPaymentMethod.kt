/*
 * Offers a Google Pay method as a PayU pay-by-link payment. supports matches received methods
 * whose method string equals the GOOGLE_PAY value. create suspends on the availability action,
 * builds vital data from the common container's domain config and teaser resources, and rewraps it
 * so the handler gets the PAYU_GOOGLE_PAY_PBL type. The container, message sender and config
 * update service pass unchanged into the returned handler.
 */
package payment.googlepay

import app.coroutines.SuspendableAction
import obderex.PaymentContainer
import payment.await.PaymentComponentBase
import payment.handler.PayuGooglePayPblPaymentHandler
import app.payment.flow.createPaymentVital
import app.payment.provider.PaymentMethodType
import app.payment.model.PaymentAmount
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import payment2.PaymentMethod
import payment2.PayuPblTeaser
import messaging.MessageSender
import app.payu.flow.ConfigUpdateService
import payment.teaser.PayuGooglePayPblDescriptor
import payment.teaser.PayuGooglePayPblLayout
import payment.payu.PayuGooglePayPblTeaser

internal class PayuGooglePayPblPaymentMethod(
    private val commonContainer: PaymentContainer,
    private val payuGooglePayPblRepository: MessageSender,
    private val payuGooglePayPblAvailabilityProvider: SuspendableAction,
    private val payuViewResultProvider: ConfigUpdateService
) : PaymentComponentBase {
    private fun buildPaymentMethod(pm: PaymentMethodVital): PaymentMethodVital {
        // Assumes the vital data holds a PayuPblTeaser; any other teaser throws ClassCastException
        // here.
        val teaser = pm.teaser as PayuPblTeaser
        // Keeps every teaser field except the code, which becomes the PAYU_GOOGLE_PAY_PBL code;
        // the descriptor and layout are fixed objects.
        return PaymentMethodVital(
            PayuGooglePayPblDescriptor,
            PayuGooglePayPblTeaser(
                PaymentMethodType.PAYU_GOOGLE_PAY_PBL.code,
                teaser.title,
                teaser.titleRes,
                teaser.disabled,
                teaser.logo,
                teaser.logoRes,
                teaser.parent,
                teaser.displayAsParent,
                teaser.amountCondition
            ),
            PayuGooglePayPblLayout
        )
    }

    override suspend fun create(
        received: PaymentMethodReceived,
        parentVital: PaymentMethodVital,
        amount: PaymentAmount
    ): PayuGooglePayPblPaymentHandler? {
        // A false result yields null, so no handler is created for this method.
        if (!payuGooglePayPblAvailabilityProvider.execute()) {
            return null
        }
        val vital =
            createPaymentVital(
                received,
                parentVital,
                commonContainer.paymentDomainConfigProvider,
                commonContainer.teaserResources,
                amount
            )
        return PayuGooglePayPblPaymentHandler(buildPaymentMethod(vital), commonContainer, payuGooglePayPblRepository, payuViewResultProvider)
    }

    /**
     * Only the method string is compared; parentVital does not affect the result.
     */
    override fun supports(paymentMethod: PaymentMethodReceived, parentVital: PaymentMethodVital) =
        paymentMethod.method == PaymentMethod.GOOGLE_PAY.value

}
