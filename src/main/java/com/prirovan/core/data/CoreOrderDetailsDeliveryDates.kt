/*
 * Holds a from and to pair of date-times for an order's delivery and parcels both as
 * Java-serialized objects, start first.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class CoreOrderDetailsDeliveryDates(
      val dateFrom: LocalDateTime,
      val dateTo: LocalDateTime
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator must read these back in this same order, or the two dates swap.
        dest.writeSerializable(dateFrom)
        dest.writeSerializable(dateTo)
    }

    class ParcelCreator: Parcelable.Creator<CoreOrderDetailsDeliveryDates> {
        override fun createFromParcel(parcel: Parcel): CoreOrderDetailsDeliveryDates {
            return CoreOrderDetailsDeliveryDates(
                parcel.readSerializable() as LocalDateTime,
                parcel.readSerializable() as LocalDateTime
            )
        }

        override fun newArray(size: Int): Array<CoreOrderDetailsDeliveryDates?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreOrderDetailsDeliveryDates> = ParcelCreator()
    }
}
