/*
 * Builds payment requests for a placed order or for a cart with a delivery method, each with a
 * prefixed id.
 */
package app.payment.selection

import app.payment.model.PaymentAmount
import app.payment.model.PaymentRequest
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreDeliveryMethod
import com.prirovan.core.data.CoreOrderDetails

fun CoreOrderDetails.toOrderScope() =
    PaymentRequest.OrderPaymentRequest(
        id = "o_$orderId",
        paymentAmount = PaymentAmount(value = summaryPrice, currency = currency),
        orderId = orderId
    )

fun CoreDeliveryMethod.toCartDeliveryScope(cart: CoreCart) =
    PaymentRequest.CustomPaymentRequest(
        id = "c_${cart.cartId}_dm_${type}",
        paymentAmount = PaymentAmount(value = cart.productsFinalPrice, currency = cart.currency)
    )
