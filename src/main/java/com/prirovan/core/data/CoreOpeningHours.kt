/*
 * Holds weekday, Saturday and Sunday opening-hours strings, any of which may be null, and carries
 * them through Android parcels as three strings in a fixed order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreOpeningHours(val openHoursWeek: String?, val openHoursSaturday: String?, val openHoursSunday: String?):
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(openHoursWeek)
        dest.writeString(openHoursSaturday)
        dest.writeString(openHoursSunday)
    }

    class ParcelCreator: Parcelable.Creator<CoreOpeningHours> {
        override fun createFromParcel(parcel: Parcel): CoreOpeningHours {
            // Reads back in the same order writeToParcel wrote them; changing the order on one
            // side only shifts values between days.
            return CoreOpeningHours(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CoreOpeningHours?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreOpeningHours> = ParcelCreator()
    }
}
