/*
 * Carries an order with its payment id, teaser id and account email, parcelled by hand:
 * writeToParcel writes the fields in a fixed order and PaymentStateCreator reads them back in that
 * order.
 */
package app.payment.paypal

import android.os.Parcel
import android.os.Parcelable
import app.checkout5.OrderSnapshot
import app.payment.model.Order
import kotlinx.parcelize.parcelableCreator

data class BraintreePayPalVaultPaymentState(
    val teaserId: String,
    val internalPaymentId: String,
    override val order: Order,
    val accountEmail: String
) : OrderSnapshot, Parcelable {

    override val reference: String get() = internalPaymentId

    override fun describeContents(): Int = 0

    /**
     * Keep this order in step with createFromParcel; Order is written without a class marker, so
     * it is read back through its own creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(teaserId)
        dest.writeString(internalPaymentId)
        order.writeToParcel(dest, flags)
        dest.writeString(accountEmail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BraintreePayPalVaultPaymentState> = PaymentStateCreator()
    }

    class PaymentStateCreator : Parcelable.Creator<BraintreePayPalVaultPaymentState> {
        override fun createFromParcel(source: Parcel): BraintreePayPalVaultPaymentState =
            BraintreePayPalVaultPaymentState(
                teaserId = source.readString()!!,
                internalPaymentId = source.readString()!!,
                order = parcelableCreator<Order>().createFromParcel(source),
                accountEmail = source.readString()!!
            )

        override fun newArray(size: Int): Array<BraintreePayPalVaultPaymentState?> =
            arrayOfNulls(size)
    }
}
