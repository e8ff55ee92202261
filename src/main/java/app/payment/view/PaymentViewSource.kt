/*
 * Supplies one view object per payment flow, typed as Any. dispatch resolves a PaymentViewId to
 * one of those views.
 */
package app.payment.view

internal interface PaymentViewSource {
    val klarnaView: Any
    val belneTraView: Any
    val payUGooglePayTokenView: Any
    val waitForPaymentView: Any
    val braintreePayPalCheckoutView: Any
    val payUPblView: Any
    val payUGooglePayAvailabilityView: Any

    companion object {
        /**
         * Declared as an extension inside the companion, so callers must have this member in scope
         * to call it on a source.
         */
        fun PaymentViewSource.dispatch(
            paymentViewIdEnum: PaymentViewId
        ): Any {
            // This when is used as an expression without an else branch, so it compiles only while
            // it covers every PaymentViewId value, and a new id needs a branch here.
            return when (paymentViewIdEnum) {
                PaymentViewId.KLARNA -> klarnaView
                // PAY_PO is served by belneTraView.
                PaymentViewId.PAY_PO -> belneTraView
                PaymentViewId.PAYU_GOOGLE_PAY_PBL_AVAILABILITY -> payUGooglePayAvailabilityView
                PaymentViewId.PAYU_GOOGLE_PAY_PBL_TOKEN -> payUGooglePayTokenView
                PaymentViewId.PAYU_PBL -> payUPblView
                PaymentViewId.BRAINTREE_PAYPAL_CHECKOUT -> braintreePayPalCheckoutView
                PaymentViewId.WAIT_FOR_PAYMENT -> waitForPaymentView
            }
        }
    }
}
