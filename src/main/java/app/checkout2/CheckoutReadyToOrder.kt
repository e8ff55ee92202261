/*
 * Holds the validated checkout produced by CheckoutReadyValidator. Unlike CheckoutState, the
 * delivery method, payment method, billing address and payment request are non-null here. The
 * pickup point stays nullable, because only pickup delivery types need one, and paymentData and
 * prePaymentData are optional.
 */
package app.checkout2

import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentRequest
import app.payment.model.PrePaymentDataReceived
import com.prirovan.app.data.CheckoutCustomerShippingAddress
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.prirovan.core.data.CoreDeliveryMethod
import com.prirovan.core.data.CorePickupPoint

data class CheckoutReadyToOrder(
    val coreCart: CoreCart,
    val chosenDeliveryMethod: CoreDeliveryMethod,
    val chosenPickupPoint: CorePickupPoint?,
    val chosenPaymentMethod: PaymentMethod,
    val billingAddress: CoreCustomerBillingAddress,
    val shippingAddress: CheckoutCustomerShippingAddress,
    val paymentScope: PaymentRequest,
    val paymentData: PaymentDataReceived?,
    val prePaymentData: PrePaymentDataReceived?,
)
