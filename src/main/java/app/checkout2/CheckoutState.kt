/*
 * Holds the checkout choices while they are being made. The nullable selections and the billing
 * address are what CheckoutReadyValidator checks before it builds a CheckoutReadyToOrder. The cart
 * and shipping address are always present.
 */
package app.checkout2

import com.prirovan.app.data.CheckoutCustomerShippingAddress
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.prirovan.core.data.CoreDeliveryMethod
import com.prirovan.core.data.CorePickupPoint

data class CheckoutState(
    val cart: CoreCart,
    val chosenDeliveryMethod: CoreDeliveryMethod?,
    val chosenPickupPoint: CorePickupPoint?,
    val chosenPaymentMethod: PaymentMethod?,
    val billingAddress: CoreCustomerBillingAddress?,
    val shippingAddress: CheckoutCustomerShippingAddress,
    val availableDeliveryMethods: List<CoreDeliveryMethod>,
    val termsState: TermsState,
    val billingForCompanyAvailable: Boolean,
)
