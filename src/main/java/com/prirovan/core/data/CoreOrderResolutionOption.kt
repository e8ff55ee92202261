/*
 * Parcelable option pairing an integer value with a display label. The int is written before the
 * label and read back in that order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreOrderResolutionOption(val value: Int, val label: String) : Parcelable {
    /**
     * The order must match writeToParcel because a Parcel carries no field names, so reading out
     * of order gives wrong values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreOrderResolutionOption> {
        override fun createFromParcel(parcel: Parcel): CoreOrderResolutionOption {
            return CoreOrderResolutionOption(parcel)
        }

        override fun newArray(size: Int): Array<CoreOrderResolutionOption?> {
            return arrayOfNulls(size)
        }
    }
}
