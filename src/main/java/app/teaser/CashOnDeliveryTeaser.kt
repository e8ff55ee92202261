/*
 * A PaymentItem that can be passed between Android components as a Parcelable. writeToParcel
 * writes the fields in declaration order and CREATOR reads them back in that same order, so the
 * two must change together. Each nullable resource int is preceded by a 0/1 presence flag, and the
 * boolean is stored as 1 or 0.
 */
package app.teaser

import android.os.Parcel
import android.os.Parcelable
import app.payment.model.AmountCondition
import app.payment.model.PaymentItem

data class CashOnDeliveryTeaser(
    override val id: String,
    override val title: String,
    override val titleRes: Int?,
    override val disabled: Boolean,
    override val logo: String,
    val logoRes: Int?,
    override val amountCondition: AmountCondition,
) : PaymentItem, Parcelable {

    companion object CREATOR : Parcelable.Creator<CashOnDeliveryTeaser> {

        /**
         * Reads values in exactly the order writeToParcel writes them; the !! calls throw if a
         * string or the AmountCondition comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = CashOnDeliveryTeaser(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readInt() != 0,
            parcel.readString()!!,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readParcelable<AmountCondition>(CashOnDeliveryTeaser::class.java.classLoader)!!
        )

        /**
         * Used by Android to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<CashOnDeliveryTeaser?>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // Nullable ints are written as a presence flag followed by the value
        val titleRes = this.titleRes
        if (titleRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(titleRes)
        }
        dest.writeInt(if (disabled) 1 else 0)
        dest.writeString(logo)
        val logoRes = this.logoRes
        if (logoRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(logoRes)
        }
        dest.writeParcelable(amountCondition, flags)
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents() = 0
}
