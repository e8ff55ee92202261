/*
 * A collection with an id, name, photo and optional external link, parcelled by hand in field
 * order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

class CoreCollection(
    val id: Long,
    val name: String,
    val photo: String,
    val externalLink: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeString(name)
        writeString(photo)
        writeString(externalLink)
    }

    companion object CREATOR : Parcelable.Creator<CoreCollection> {

        /**
         * Fields are read back in write order. A null name or photo in the parcel fails at the !!
         * with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = CoreCollection(
            id = parcel.readLong(),
            name = parcel.readString()!!,
            photo = parcel.readString()!!,
            externalLink = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CoreCollection>(size)
    }
}
