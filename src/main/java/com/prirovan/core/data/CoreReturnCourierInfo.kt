/*
 * Holds the courier details for a return and lets Android carry them in a Parcel. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them: six strings, then
 * the date. CREATOR rebuilds instances through that constructor, so both sides must change
 * together.
 */
package com.prirovan.core.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class CoreReturnCourierInfo(
    val firstName: String,
    val lastName: String,
    val address: String,
    val city: String,
    val postCode: String,
    val country: String,
    val courierDate: LocalDateTime
) : Parcelable {
    /**
     * The !! casts throw on a null string, but writeToParcel only writes the non-null properties,
     * so a matching writer never produces one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as LocalDateTime
    )

    @SuppressLint("ParcelClassLoader")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(firstName)
            writeString(lastName)
            writeString(address)
            writeString(city)
            writeString(postCode)
            writeString(country)
            // Parcel has no LocalDateTime writer, so the date goes through Java serialization and
            // the constructor casts it back.
            writeSerializable(courierDate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreReturnCourierInfo> {
        override fun createFromParcel(parcel: Parcel): CoreReturnCourierInfo {
            return CoreReturnCourierInfo(parcel)
        }

        override fun newArray(size: Int): Array<CoreReturnCourierInfo?> {
            return arrayOfNulls(size)
        }
    }
}
