/*
 * Parcelable pre-payment flags; paypalTermsAccepted defaults to false, and orDefault replaces null
 * with that default.
 */
package app.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrePaymentDataReceived(
    val paypalTermsAccepted: Boolean = false
) : Parcelable

fun PrePaymentDataReceived?.orDefault(): PrePaymentDataReceived = this ?: PrePaymentDataReceived()
