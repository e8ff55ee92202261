package payment.result2

import app.payment.model.PaymentResult2

/**
 * Hands the results of payment views to the callbacks waiting for them; results no callback
 * takes are kept until one is added.
 */
interface PaymentRequest {

    /**
     * Called when a payment attempt starts; the broker keeps nothing per attempt.
     */
    fun start() = Unit

    fun dispatch(result: PaymentResult2)

    fun addListener(listener: PaymentCallback)

    fun removeListener(listener: PaymentCallback)

    fun clearListeners()

    fun clear()

    fun hasPendingResults(): Boolean
}
