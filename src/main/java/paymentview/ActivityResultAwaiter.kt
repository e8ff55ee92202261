package paymentview

/**
 * Hands the payment view of the current activity to the payments waiting to launch one.
 */
interface ActivityResultAwaiter {
    fun deliver(activityWrapper: PaymentViewLauncher)

    suspend fun await(): PaymentViewLauncher
}
