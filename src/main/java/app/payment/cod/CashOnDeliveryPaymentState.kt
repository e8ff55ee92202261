/*
 * Holds a cash-on-delivery payment's teaser id, internal payment id and order, and moves them
 * through an Android Parcel. writeToParcel and createFromParcel must keep the same field order,
 * because a Parcel is read back in exactly the order it was written.
 */
package app.payment.cod

import android.os.Parcel
import android.os.Parcelable
import app.common.ExtendedCallback
import app.payment.model.Order
import kotlinx.parcelize.parcelableCreator

data class CashOnDeliveryPaymentState(
    val teaserId: String,
    val internalPaymentId: String,
    override val order: Order,
) : Parcelable, ExtendedCallback {
    override val reference: String get() = internalPaymentId

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.teaserId)
        parcel.writeString(this.internalPaymentId)
        order.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<CashOnDeliveryPaymentState> {
        override fun createFromParcel(parcel: Parcel): CashOnDeliveryPaymentState {
            // Each readString result is asserted non-null, so a parcel carrying a null string
            // throws here.
            return CashOnDeliveryPaymentState(
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<Order>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CashOnDeliveryPaymentState?> {
            return arrayOfNulls(size)
        }
    }
}
