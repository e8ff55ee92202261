/*
 * Handles received payment methods whose code equals the cash-on-delivery-in-store code. It wraps
 * each one in a CashOnDeliveryPaymentMethod: canHandle selects the method, and awaitToken builds
 * the wrapper from the received data, the shared container and the order payment API.
 */
package payment.cashondeliveryinstore

import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.order.OrderPaymentApi
import app.payment.provider.PaymentMethodType
import payment.await.PaymentMethodProvider
import payment.cashondelivery2.CashOnDeliveryPaymentMethod
import obderex.PaymentContainer
import payment.teaser.CashOnDeliveryInStoreTeaser
import payment.teaser.PaymentMethodCodes
import payment.teaser.RequestMapper

class CashOnDeliveryInStoreMethod(
    private val commonContainer: PaymentContainer,
    private val cashOnDeliveryInStoreRepository: OrderPaymentApi
) : PaymentMethodProvider {

    /**
     * The PaymentMethodCodes object itself, passed into PaymentMethodVital and read by canHandle.
     */
    private val paymentMethodCode = PaymentMethodCodes
    /**
     * The teaser mixes server data (title, disabled flag, logo, amount condition) with resource
     * ids from the container. A resource value that is not an Int becomes null through the safe
     * cast.
     */
    override suspend fun awaitToken(paymentMethod: PaymentMethodReceived) =
        CashOnDeliveryPaymentMethod(
            PaymentMethodVital(
                paymentMethodCode,
                CashOnDeliveryInStoreTeaser(
                    PaymentMethodType.CASH_ON_DELIVERY_IN_STORE.code,
                    paymentMethod.title,
                    commonContainer.teaserResources.titles.cashOnDeliveryInStore as? Int,
                    paymentMethod.disabled,
                    paymentMethod.logo,
                    commonContainer.teaserResources.logos.cashOnDeliveryInStore as? Int,
                    paymentMethod.amountCondition
                ),
                RequestMapper
            ),
            commonContainer,
            cashOnDeliveryInStoreRepository
        )

    override fun canHandle(paymentMethod: PaymentMethodReceived) =
        paymentMethod.method == paymentMethodCode.cashOnDeliveryInStoreCode
}
