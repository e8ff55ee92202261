package paymentview

/**
 * Opens payment views from one activity.
 */
interface PaymentViewLauncher {
    fun dismiss()
}
