package app.payment.polling

/**
 * Waits until the order of the options is paid or the wait times out.
 */
interface PayuStatusPoller {
    suspend fun waitForPayment(options: WaitForPaymentOptions): Boolean
}
