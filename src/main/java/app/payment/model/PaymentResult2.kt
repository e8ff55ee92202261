/*
 * Models parcelable payment results: MessageHolder variants expose a message, and Undefined wraps
 * a bare message string.
 */
package app.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface PaymentResult2 : Parcelable {

    interface MessageHolder : PaymentResult2 {
        val message: String
    }

    @Parcelize
    data class Undefined(val message: String) : PaymentResult2
}
