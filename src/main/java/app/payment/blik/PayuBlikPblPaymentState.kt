/*
 * Holds the BLIK payment data between submit and save, and writes it to and reads it from an
 * Android Parcel. Fields go in and come out in the same order: two strings, the order, the code,
 * then a flag and the optional creation time.
 */
package app.payment.blik

import android.os.Parcel
import android.os.Parcelable
import app.model.NamedEntity
import app.payment.model.Order
import kotlinx.parcelize.parcelableCreator

data class PayuBlikPblPaymentState(
    val teaserId: String,
    val internalPaymentId: String,
    override val order: Order,
    override val blikCode: String,
    override var paymentCreatedAt: Long? = null
) : Parcelable, NamedEntity {
    override val reference: String get() = internalPaymentId

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcelableCreator<Order>().createFromParcel(parcel),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.teaserId)
        parcel.writeString(this.internalPaymentId)
        order.writeToParcel(parcel, flags)
        parcel.writeString(this.blikCode)
        parcel.writeInt(if (paymentCreatedAt == null) 0 else 1)
        // When the time is null this returns before writing the long, which matches the flag of 0
        // that the private constructor reads back.
        parcel.writeLong(paymentCreatedAt ?: return)
    }

    companion object CREATOR : Parcelable.Creator<PayuBlikPblPaymentState> {
        override fun createFromParcel(parcel: Parcel): PayuBlikPblPaymentState {
            return PayuBlikPblPaymentState(parcel)
        }

        override fun newArray(size: Int): Array<PayuBlikPblPaymentState?> {
            return arrayOfNulls(size)
        }
    }
}
