package viewevent

import app.payment.events.PaymentEvent
import app.payment.events.PaymentEventListener

/**
 * Passes the events of payment flows to the listeners added.
 */
interface PaymentEventHandler {
    fun addListener(listener: PaymentEventListener)

    fun handle(event: PaymentEvent)
}
