package app.payment.events

/**
 * Something that happened in a payment flow, for analytics.
 */
interface PaymentEvent

/**
 * A payment view was opened: its id and the activity's name.
 */
class PaymentViewEvent(val viewId: Any?, val payload: Any?) : PaymentEvent

fun interface PaymentEventListener {
    fun onEvent(event: PaymentEvent)
}
