/*
 * Turns checkout effects into UI actions by serving as the FlowCollector given to a flow's
 * collect. Each emitted value is matched by a when that covers every CheckoutEffect subclass, then
 * forwarded with its payload to one constructor-supplied lambda or to the snackbar manager. The
 * class keeps no state, so callbacks run in emission order.
 */
package com.prirovan.app.presentation.checkout

import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.prirovan.core.data.CoreDeliveryMethod
import com.prirovan.core.data.CoreDeliveryMethodType
import kotlinx.coroutines.flow.FlowCollector
import app.payment.model.PaymentRequest
import app.ui.theme2.SnackbarManager

class CheckoutEffectCollector(
    private val snackbarManager: SnackbarManager,
    private val onBoolean: (Boolean) -> Unit,
    private val onPaymentSummary: () -> Unit,
    private val onPickupPoint: (CoreDeliveryMethodType) -> Unit,
    private val onDeliveryMethods: (String, List<CoreDeliveryMethod>) -> Unit,
    private val onBillingAddress: (CoreCustomerBillingAddress?) -> Unit,
    private val onPaymentMethods: (PaymentRequest, List<PaymentMethod>) -> Unit,
    private val onOrderSummary: () -> Unit,
    private val onCheckoutSummarySuccess: (Boolean) -> Unit,
    private val onHome: () -> Unit,
    private val onPrePayment: (PaymentMethod) -> Unit,
) : FlowCollector<CheckoutEffect> {

    override suspend fun emit(value: CheckoutEffect) {
        when (value) {
            is CheckoutEffect.CheckoutError -> snackbarManager.showSuccessSnackbar(value.message)
            CheckoutEffect.NavToCart -> onBoolean(false)
            CheckoutEffect.NavToPaymentSummary -> onPaymentSummary()
            is CheckoutEffect.NavToPickupPoint -> {
                // Only the delivery method's type is forwarded, and the rest of the
                // CoreDeliveryMethod is dropped here.
                onPickupPoint(value.deliveryMethod.type)
            }

            is CheckoutEffect.NavToSelectCustomerAddress -> {
                onBoolean(value.missingShippingData)
            }

            is CheckoutEffect.NavToDeliveryMethods -> {
                onDeliveryMethods(value.currency, value.deliveryMethods)
            }

            is CheckoutEffect.NavToBillingAddress -> {
                // The snackbar is shown first, and only for a non-null message; the address
                // callback runs either way.
                value.message?.let { message ->
                    snackbarManager.showSuccessSnackbar(message)
                }
                onBillingAddress(value.address)
            }

            is CheckoutEffect.NavToPaymentMethods -> {
                // The argument order differs from the effect's fields: the request comes first,
                // then the list.
                onPaymentMethods(value.scope, value.paymentMethods)
            }

            CheckoutEffect.NavToOrderSummary -> {
                onOrderSummary()
            }

            is CheckoutEffect.NavToCheckoutSummarySuccess -> {
                onCheckoutSummarySuccess(value.cashOnDelivery)
            }

            CheckoutEffect.NavToHome -> {
                onHome()
            }

            is CheckoutEffect.NavToPrePaymentSection -> {
                onPrePayment(value.selectedPayment)
            }
        }
    }
}
