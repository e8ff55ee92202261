/*
 * Models a parcelable payment request that always has an id and an amount, either standalone or
 * tied to an order.
 */
package app.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface PaymentRequest : Parcelable {
    val id: String

    val paymentAmount: PaymentAmount

    @Parcelize
    data class CustomPaymentRequest(override val id: String, override val paymentAmount: PaymentAmount) :
        PaymentRequest

    /**
     * Adds orderId, which binds this payment to one specific order.
     */
    @Parcelize
    data class OrderPaymentRequest(
        override val id: String,
        override val paymentAmount: PaymentAmount, val orderId: String
    ) : PaymentRequest
}
