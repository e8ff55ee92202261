/*
 * Defines the closed set of one-off checkout outcomes. The object variants signal a bare
 * navigation, and the data-class variants carry what the destination or error display needs;
 * CheckoutEffectCollector maps each one to a callback.
 */
package com.prirovan.app.presentation.checkout

import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.prirovan.core.data.CoreDeliveryMethod
import app.payment.model.PaymentRequest

sealed class CheckoutEffect {
    object NavToOrderSummary : CheckoutEffect()
    object NavToPaymentSummary : CheckoutEffect()
    object NavToHome : CheckoutEffect()
    object NavToCart : CheckoutEffect()
    data class NavToDeliveryMethods(
        val currency: String,
        val deliveryMethods: List<CoreDeliveryMethod>,
    ) : CheckoutEffect()

    /**
     * Both fields are optional. When message is non-null, the collector shows it in a snackbar
     * before passing on address, which may itself be null.
     */
    data class NavToBillingAddress(
        val address: CoreCustomerBillingAddress? = null,
        val message: Int? = null,
    ) : CheckoutEffect()

    data class NavToPaymentMethods(
        val paymentMethods: List<PaymentMethod>,
        val scope: PaymentRequest,
    ) : CheckoutEffect()

    /**
     * Defaults to false, the same value that NavToCart sends to the collector's shared boolean
     * callback.
     */
    data class NavToSelectCustomerAddress(val missingShippingData: Boolean = false) : CheckoutEffect()

    data class NavToPickupPoint(val deliveryMethod: CoreDeliveryMethod) : CheckoutEffect()

    data class CheckoutError(val message: Int) : CheckoutEffect()

    data class NavToPrePaymentSection(val selectedPayment: PaymentMethod) : CheckoutEffect()

    data class NavToCheckoutSummarySuccess(val cashOnDelivery: Boolean) : CheckoutEffect()
}
