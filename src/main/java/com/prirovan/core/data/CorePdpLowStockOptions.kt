/*
 * Describes how a low-stock bar is shown: whether to display it, its text and its colours. It is
 * parcelled in a fixed order: a boolean, two required strings and one optional string.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CorePdpLowStockOptions(
    val displayLowStockBar: Boolean,
    val textLastTerms: String,
    val textColor: String,
    val progressbarColor: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CorePdpLowStockOptions> {

            // Only progressbarColor may come back null. The !! reads rely on the writer having
            // stored non-null textLastTerms and textColor.
            override fun createFromParcel(source: Parcel) = CorePdpLowStockOptions(
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readString()
            )

            override fun newArray(size: Int): Array<CorePdpLowStockOptions?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (displayLowStockBar) 1 else 0)
        writeString(textLastTerms)
        writeString(textColor)
        writeString(progressbarColor)
    }
}
