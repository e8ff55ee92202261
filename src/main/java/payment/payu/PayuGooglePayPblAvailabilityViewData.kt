/*
 * Parcelable carrier of a single request id; writeToParcel stores it as a string and the CREATOR
 * reads it back from the same position.
 */
package payment.payu

import android.os.Parcel
import android.os.Parcelable
import app.payment.model.PaymentParcelable

data class PayuGooglePayPblAvailabilityViewData(
    val requestId: String,
) : PaymentParcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayuGooglePayPblAvailabilityViewData> {
        override fun createFromParcel(parcel: Parcel): PayuGooglePayPblAvailabilityViewData {
            // The non-null assertion means a parcel holding a null string here throws instead of
            // producing an instance.
            return PayuGooglePayPblAvailabilityViewData(
                requestId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PayuGooglePayPblAvailabilityViewData?> {
            return arrayOfNulls(
                size
            )
        }
    }
}
