package app.checkout5

/**
 * The payment state a payment view carries in its intent (putPaymentState) and hands back with its
 * result: the order snapshot of the running payment.
 */
typealias FlowSource = OrderSnapshot
