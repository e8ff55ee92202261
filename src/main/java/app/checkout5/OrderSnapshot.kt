/*
 * A parcelable order snapshot that pairs a reference with its order.
 */
package app.checkout5

import android.os.Parcelable
import app.payment.model.Order

interface OrderSnapshot : Parcelable {
    val reference: String

    val order: Order
}
