/*
 * Parcelable step of an order status stepper, holding a title, a step state and an optional date.
 * Fields are written and read in the same order. The state travels as its enum name and is
 * restored with valueOf, which throws on an unknown name.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class CoreOrderDetailsStepperItem(
    val title: String,
    val state: CoreOrderStatusStepItemState,
    val date: LocalDateTime?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        CoreOrderStatusStepItemState.valueOf(parcel.readString()!!),
        parcel.readSerializable() as LocalDateTime?) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(state.name)
        // The nullable date goes through Java serialization, so null round-trips without a
        // separate presence marker.
        parcel.writeSerializable(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreOrderDetailsStepperItem> {
        override fun createFromParcel(parcel: Parcel): CoreOrderDetailsStepperItem {
            return CoreOrderDetailsStepperItem(parcel)
        }

        override fun newArray(size: Int): Array<CoreOrderDetailsStepperItem?> {
            return arrayOfNulls(size)
        }
    }
}
