/*
 * A subcategory id and name carried across Parcels; the companion CREATOR reads the long then the
 * string in the order writeToParcel writes them, and throws if the name reads back null.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreSubcategory(
    val id: Long,
    val name: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CoreSubcategory> {
        override fun createFromParcel(parcel: Parcel): CoreSubcategory {
            return CoreSubcategory(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CoreSubcategory?> {
            return arrayOfNulls(size)
        }
    }
}
