package app.payment.view

/**
 * The analytics names of the payment screens (the PaymentViewNameSwitch of the payment facade); a
 * null name means the screen is not reported.
 */
interface PaymentEventNames {
    val payPalEvent: Any?
    val klarnaEvent: Any?
    val belneTraEvent: Any?
    val noEvent: Any?
    val webViewEvent: Any?
    val webViewFallbackEvent: Any?
    val waitForPaymentEvent: Any?
}

/** The name of an opened payment screen; null for an unknown view. */
fun PaymentEventNames.resolve(viewId: Any?): String? = when (viewId as? PaymentViewId) {
    PaymentViewId.BRAINTREE_PAYPAL_CHECKOUT -> payPalEvent
    PaymentViewId.KLARNA -> klarnaEvent
    PaymentViewId.PAY_PO -> belneTraEvent
    PaymentViewId.PAYU_GOOGLE_PAY_PBL_AVAILABILITY -> noEvent
    PaymentViewId.PAYU_PBL -> webViewEvent
    PaymentViewId.PAYU_GOOGLE_PAY_PBL_TOKEN -> webViewFallbackEvent
    PaymentViewId.WAIT_FOR_PAYMENT -> waitForPaymentEvent
    null -> null
} as? String
