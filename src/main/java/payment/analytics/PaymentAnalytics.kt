/*
 * Passes each payment event to the listeners in the order they were added. An exception from one
 * listener stops the rest.
 */
package payment.analytics

import app.payment.events.PaymentEvent
import app.payment.events.PaymentEventListener
import java.util.concurrent.CopyOnWriteArrayList
import viewevent.PaymentEventHandler

/**
 * Hands every payment event to each listener added.
 */
class PaymentAnalytics : PaymentEventHandler {

    /**
     * Copy-on-write, so a listener added during handle doesn't disturb the pass that is running.
     */
    private val listeners = CopyOnWriteArrayList<PaymentEventListener>()

    override fun addListener(listener: PaymentEventListener) {
        listeners.add(listener)
    }

    override fun handle(event: PaymentEvent) {
        listeners.forEach { it.onEvent(event) }
    }
}
