/*
 * Holds a banner's text and its background and text colors as strings, and parcels them as three
 * strings in declaration order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreInvitationBanner(
    val text: String,
    val backgroundColor: String,
    val textColor: String
) : Parcelable {
    /**
     * Reads the strings in the same order that writeToParcel writes them; each !! throws if a null
     * string was stored.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(text)
        writeString(backgroundColor)
        writeString(textColor)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreInvitationBanner> =
            object : Parcelable.Creator<CoreInvitationBanner> {
                override fun createFromParcel(source: Parcel): CoreInvitationBanner =
                    CoreInvitationBanner(source)

                override fun newArray(size: Int): Array<CoreInvitationBanner?> = arrayOfNulls(size)
            }
    }
}
