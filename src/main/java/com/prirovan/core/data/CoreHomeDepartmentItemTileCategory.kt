/*
 * Holds a tile category's id, name and optional thumbnail and parcels them in that order. It is a
 * plain class, so unlike the data classes beside it, it gets no generated equals, hashCode or
 * copy.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

class CoreHomeDepartmentItemTileCategory(
    val id: Long,
    val name: String,
    val thumbnail: String?
) : Parcelable {
    /**
     * Only name is forced non-null with !!; thumbnail can come back as null, because writeString
     * accepts a null value.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()!!,
        source.readString()
    )

    override fun writeToParcel(writeParcel: Parcel, flags: Int) = writeParcel.run {
        writeLong(id)
        writeString(name)
        writeString(thumbnail)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreHomeDepartmentItemTileCategory> =
            object : Parcelable.Creator<CoreHomeDepartmentItemTileCategory> {
                override fun createFromParcel(source: Parcel): CoreHomeDepartmentItemTileCategory =
                    CoreHomeDepartmentItemTileCategory(source)

                override fun newArray(size: Int): Array<CoreHomeDepartmentItemTileCategory?> =
                    arrayOfNulls(size)
            }
    }
}
