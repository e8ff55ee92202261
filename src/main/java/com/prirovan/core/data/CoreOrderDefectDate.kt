/*
 * Holds a defect date as a value string and a label string, parcelled as the two strings in that
 * order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreOrderDefectDate(val value: String, val label: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(label)
    }

    class ParcelCreator: Parcelable.Creator<CoreOrderDefectDate> {
        override fun createFromParcel(parcel: Parcel): CoreOrderDefectDate {
            // The !! calls rely on both strings having been written non-null, which the non-null
            // properties ensure when writeToParcel produced the parcel.
            return CoreOrderDefectDate(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CoreOrderDefectDate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreOrderDefectDate> = ParcelCreator()
    }
}
