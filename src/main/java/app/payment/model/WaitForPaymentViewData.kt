package app.payment.model

import app.payment.polling.WaitForPaymentOptions
import kotlinx.parcelize.Parcelize

/**
 * Parcelize needs WaitForPaymentOptions and FennoRelChannel to be parcelable as well.
 */
@Parcelize
data class WaitForPaymentViewData(
    val requestId: String,
    val options: WaitForPaymentOptions,
    val type: FennoRelChannel
) : PaymentParcelable
