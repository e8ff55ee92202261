/*
 * Holds the order id, creation time, poll delay and timeout for a payment wait, and makes them
 * Parcelable by writing and reading the four fields by hand.
 */
package app.payment.polling

import android.os.Parcel
import android.os.Parcelable

data class WaitForPaymentOptions(
    val orderId: String,
    val paymentCreatedAt: Long,
    val delaySeconds: Int,
    val timeoutSeconds: Int
) : Parcelable {

    override fun describeContents(): Int = DESCRIBE_CONTENTS_FLAGS

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in the order that createFromParcel reads them, so changing one order
        // without the other misreads the parcel.
        dest.writeString(orderId)
        dest.writeLong(paymentCreatedAt)
        dest.writeInt(delaySeconds)
        dest.writeInt(timeoutSeconds)
    }

    class WaitForPaymentOptionsCreator : Parcelable.Creator<WaitForPaymentOptions> {

        override fun createFromParcel(parcel: Parcel): WaitForPaymentOptions {
            return WaitForPaymentOptions(
                orderId = parcel.readString()!!,
                paymentCreatedAt = parcel.readLong(),
                delaySeconds = parcel.readInt(),
                timeoutSeconds = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<WaitForPaymentOptions?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Exposed as a static field so that Android's Parcelable machinery can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WaitForPaymentOptions> = WaitForPaymentOptionsCreator()

        const val DESCRIBE_CONTENTS_FLAGS: Int = 0
    }
}
