/*
 * Reports payment steps to Firebase under one shared event name, complete_payment. The steps are
 * told apart by the action parameter and tied to an order through transaction_id.
 */
package app.analytics.events2

import app.core.toStringReadable
import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent

object PaymentTracking {


    /**
     * Unlike the other two steps, this one adds a success flag, which is passed through
     * toStringReadable rather than sent as a Boolean.
     */
    fun trackPaymentCompleted(paymentType: String, orderId: String, success: Boolean) {
        AnalyticsTracker.trackEvent(
            CoreEvent.FirebaseEvent(
                "complete_payment",
                mutableMapOf(
                    "action" to "payment_completed",
                    "payment_type" to paymentType,
                    "transaction_id" to orderId,
                    "success" to success.toStringReadable()
                )
            )
        )
    }

    fun trackPaymentTypeChosen(paymentType: String, orderId: String) {
        AnalyticsTracker.trackEvent(
            CoreEvent.FirebaseEvent(
                "complete_payment",
                mutableMapOf(
                    "action" to "choose_payment_type",
                    "payment_type" to paymentType,
                    "transaction_id" to orderId
                )
            )
        )
    }

    /**
     * The init step carries only the action and transaction_id, with no payment_type.
     */
    fun trackPaymentInit(orderId: String) {
        AnalyticsTracker.trackEvent(
            CoreEvent.FirebaseEvent(
                "complete_payment",
                mutableMapOf(
                    "action" to "complete_payment_init",
                    "transaction_id" to orderId
                )
            )
        )
    }
}
