/*
 * Parcelable value and label pair for a return reason choice, with both strings written and read
 * in the same order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreOrderReasonOption(val value: String, val label: String) : Parcelable {
    /**
     * Both reads use !!, so a parcel holding a null where either string should be throws instead
     * of building the option.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreOrderReasonOption> {
        override fun createFromParcel(parcel: Parcel): CoreOrderReasonOption {
            return CoreOrderReasonOption(parcel)
        }

        override fun newArray(size: Int): Array<CoreOrderReasonOption?> {
            return arrayOfNulls(size)
        }
    }
}
