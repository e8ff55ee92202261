/*
 * Pairs a LocalDate with an availability flag and carries both through Parcels: the date as a
 * Serializable and the flag as an int. The nested Creator reads them in the same order and casts
 * the date back to LocalDate.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

class CoreCourierDate(
    val date: LocalDate,
    val available: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Uses Java serialization, which LocalDate supports; the reader casts the result with as,
        // so anything other than a LocalDate at this position throws ClassCastException on read.
        dest.writeSerializable(date)
        dest.writeInt(if (available) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreCourierDate) return false
        if (date != other.date) return false
        return available == other.available
    }

    override fun hashCode(): Int {
        // Combines both field hashes with the factor 31, consistent with equals comparing the date
        // and the flag.
        return date.hashCode() * 31 + available.hashCode()
    }

    override fun toString(): String = "CoreCourierDate(date=$date, available=$available)"

    class Creator : Parcelable.Creator<CoreCourierDate> {
        override fun createFromParcel(parcel: Parcel): CoreCourierDate {
            return CoreCourierDate(
                date = parcel.readSerializable() as LocalDate,
                available = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CoreCourierDate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreCourierDate> = Creator()
    }
}
