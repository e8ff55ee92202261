/*
 * Matches the back end's cash-on-delivery offer by its method code and turns it into a
 * CashOnDeliveryPaymentMethod. awaitToken does not check the code itself, so it relies on
 * canHandle having matched first. The method's vital data uses CashOnDeliveryCode in two places,
 * as its config and as its analytics flag. Its teaser combines the offer's title, disabled state,
 * logo and amount condition with resource ids from the shared container.
 */
package app.payment.container

import app.payment.model.OneClickFlag
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.order.OrderPaymentApi
import app.payment.provider.PaymentMethodType
import app.teaser.CashOnDeliveryTeaser
import app.teaser.OrderPaymentInput
import payment.await.PaymentMethodProvider
import payment.cashondelivery.CashOnDeliveryPaymentMethod

/**
 * The cash-on-delivery provider: builds the method for the back end's cash-on-delivery offer; its
 * order payment is created through createOrderPaymentHandler.
 */
class PaymentContainer(
    private val commonContainer: obderex.PaymentContainer,
    private val createOrderPaymentHandler: OrderPaymentApi,
) : PaymentMethodProvider {

    /**
     * This is exact string equality with PaymentMethodType.CASH_ON_DELIVERY.code, reached through
     * CashOnDeliveryCode.id.
     */
    override fun canHandle(paymentMethod: PaymentMethodReceived): Boolean =
        paymentMethod.method == CashOnDeliveryCode.id

    /**
     * The teaser id is the fixed code, which equals the offer's method once canHandle matched. A
     * title or logo resource that is not an Int becomes null instead of throwing.
     */
    override suspend fun awaitToken(paymentMethod: PaymentMethodReceived) = CashOnDeliveryPaymentMethod(
        PaymentMethodVital(
            CashOnDeliveryCode,
            CashOnDeliveryTeaser(
                CashOnDeliveryCode.id,
                paymentMethod.title,
                commonContainer.teaserResources.titles.cashOnDelivery as? Int,
                paymentMethod.disabled,
                paymentMethod.logo,
                commonContainer.teaserResources.logos.cashOnDelivery as? Int,
                paymentMethod.amountCondition,
            ),
            CashOnDeliveryCode,
        ),
        commonContainer,
        createOrderPaymentHandler,
    )

    /** The method's code, sent as the order's payment method and for analytics (no redirect). */
    private object CashOnDeliveryCode : OrderPaymentInput, OneClickFlag {
        // This single code serves as the payment input's id and as the analytics flag's id.
        override fun getId(): String = PaymentMethodType.CASH_ON_DELIVERY.code

        // The payload is read through id on each access, so the order is submitted with the same
        // code.
        override val payload: String get() = id

        // False marks cash on delivery as not a one-click payment in analytics.
        override fun isEnabled(): Boolean = false
    }
}
