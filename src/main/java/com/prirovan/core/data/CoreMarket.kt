/*
 * Describes a market by store id, language, country code, label and an enabled flag, and parcels
 * those five values in declaration order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreMarket(
    val storeId: Int,
    val lang: String,
    val countryCode: String,
    val label: String,
    val enabled: Boolean
) : Parcelable {
    /**
     * The read order here must match writeToParcel exactly, because parcel values have no names.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt() != 0
    )

    override fun writeToParcel(writeParcel: Parcel, flags: Int) = writeParcel.run {
        writeInt(storeId)
        writeString(lang)
        writeString(countryCode)
        writeString(label)
        // enabled is stored as 1 or 0, and the constructor reads any nonzero int back as true.
        writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreMarket> = object : Parcelable.Creator<CoreMarket> {
            override fun createFromParcel(source: Parcel): CoreMarket = CoreMarket(source)

            override fun newArray(size: Int): Array<CoreMarket?> = arrayOfNulls(size)
        }
    }
}
