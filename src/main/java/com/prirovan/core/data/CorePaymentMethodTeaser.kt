/*
 * Holds the display data for one payment method and passes it between Android components as a
 * Parcelable. writeToParcel and createFromParcel must handle the eight values in the same order.
 * Nullable strings go straight through writeString, while each nullable Double is preceded by a
 * 1/0 presence flag.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CorePaymentMethodTeaser(
    val method: String?,
    val title: String,
    val logo: String?,
    val disabled: Boolean,
    val disabledReason: String?,
    val currency: String,
    val minAmount: Double?,
    val maxAmount: Double?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CorePaymentMethodTeaser> {

            // The !! reads for title and currency expect non-null strings at those positions,
            // which writeToParcel always writes from non-null properties.
            override fun createFromParcel(source: Parcel) = CorePaymentMethodTeaser(
                source.readString(),
                source.readString()!!,
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readString()!!,
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble()
            )

            override fun newArray(size: Int): Array<CorePaymentMethodTeaser?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(method)
        writeString(title)
        writeString(logo)
        // The Boolean is stored as an int, and any non-zero value reads back as true.
        writeInt(if (disabled) 1 else 0)
        writeString(disabledReason)
        writeString(currency)
        // For example, a null minAmount writes only 0, and 5.0 writes 1 and then 5.0. The reader
        // consumes a double only after it sees a non-zero flag.
        if (minAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(minAmount)
        }
        if (maxAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(maxAmount)
        }
    }
}
