/*
 * Holds the request id and session token needed to show a view, parcelled as two strings that are
 * written and read in the same order.
 */
package klarna.teaser

import android.os.Parcel
import android.os.Parcelable
import app.payment.model.PaymentParcelable

data class KlarnaViewData(
    val requestId: String,
    val sessionToken: String
) : PaymentParcelable {
    /**
     * Throws if either string was parcelled as null, because of the !! on each read.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(requestId)
        writeString(sessionToken)
    }
    override fun describeContents()=0

    companion object CREATOR : Parcelable.Creator<KlarnaViewData> {
        override fun createFromParcel(source: Parcel): KlarnaViewData = KlarnaViewData(source)

        override fun newArray(size: Int): Array<KlarnaViewData?> = arrayOfNulls<KlarnaViewData>(size)
    }
}
