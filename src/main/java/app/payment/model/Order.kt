package app.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Class represents an order.
 *
 * @param id an id of the order.
 * @param paymentMethod an order's payment method.
 * @param canPayOrder whether the order can be paid.
 * @param paymentStatus the payment status of the order.
 * @param totalPrice the order price.
 */

@Parcelize
data class Order(
    val id: String,
    val paymentMethod: String?,
    val canPayOrder: Boolean,
    val paymentStatus: PaymentStatus,
    val totalPrice: PaymentAmount
) : Parcelable
