package app.payment.view

/**
 * The provider screens a payment can open (the payment activities), named in view events.
 */
enum class PaymentViewId {
    KLARNA,
    PAY_PO,
    PAYU_GOOGLE_PAY_PBL_AVAILABILITY,
    PAYU_GOOGLE_PAY_PBL_TOKEN,
    PAYU_PBL,
    BRAINTREE_PAYPAL_CHECKOUT,
    WAIT_FOR_PAYMENT,
}
