/*
 * Makes the pickup point address Parcelable as eight strings written and read in one fixed order.
 * The last four of those strings may be null, and writeString stores that null directly, so no
 * presence flags are used.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorePickupPointAddress(
    val name: String,
    val streetWithNumber: String,
    val postcode: String,
    val city: String,
    val additionalInfo: String?,
    val phoneNumber: String?,
    val email: String?,
    val countryCode: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The first four properties are non-null, so they are never written as null. The read side
     * relies on this when it applies !! to them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(streetWithNumber)
        writeString(postcode)
        writeString(city)
        writeString(additionalInfo)
        writeString(phoneNumber)
        writeString(email)
        writeString(countryCode)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CorePickupPointAddress> =
            PickupPointAddressCreator()
    }

    class PickupPointAddressCreator : Parcelable.Creator<CorePickupPointAddress> {
        /**
         * Reads in exactly the order writeToParcel writes. The !! on the first four fails only for
         * a parcel whose strings are not laid out as writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            CorePickupPointAddress(
                name = readString()!!,
                streetWithNumber = readString()!!,
                postcode = readString()!!,
                city = readString()!!,
                additionalInfo = readString(),
                phoneNumber = readString(),
                email = readString(),
                countryCode = readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CorePickupPointAddress>(size)

    }
}
