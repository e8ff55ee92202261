package app.payment.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentDataReceived(
    val blikCode: String? = null,
    val paypalSaveToken: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(blikCode)
        // A nullable boolean is written as a presence flag followed by its value.
        val saveToken = paypalSaveToken
        if (saveToken == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (saveToken) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentDataReceived> {
        /**
         * Reads blikCode, then the flag, then the value only when the flag is nonzero. For
         * example, true is stored as 1,1 and null as 0.
         */
        override fun createFromParcel(parcel: Parcel): PaymentDataReceived =
            PaymentDataReceived(
                blikCode = parcel.readString(),
                paypalSaveToken = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<PaymentDataReceived?> = arrayOfNulls(size)
    }
}

/**
 * The payment data given, or empty data when none was.
 */
fun PaymentDataReceived?.orDefault(): PaymentDataReceived = this ?: PaymentDataReceived()
