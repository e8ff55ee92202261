/*
 * Parcelable result pairing a request id with a boolean status; its message, as seen through
 * MessageHolder, is the request id itself.
 */
package payment.payu

import android.os.Parcel
import android.os.Parcelable
import app.payment.model.PaymentResult2

data class PayuGooglePayPblAvailabilityViewResult(
    val requestId: String,
    val status: Boolean,
) : PaymentResult2.MessageHolder {
    override val message: String get() = requestId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestId)
        // Status is stored as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true, so the string-then-int order must stay matched on both sides.
        parcel.writeInt(if (status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayuGooglePayPblAvailabilityViewResult> {
        override fun createFromParcel(parcel: Parcel): PayuGooglePayPblAvailabilityViewResult {
            return PayuGooglePayPblAvailabilityViewResult(
                requestId = parcel.readString()!!,
                status = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PayuGooglePayPblAvailabilityViewResult?> {
            return arrayOfNulls(
                size
            )
        }
    }
}
