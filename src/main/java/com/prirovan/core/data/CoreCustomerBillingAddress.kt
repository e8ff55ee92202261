/*
 * Describes a billing address, private or company, that Moshi serializes and that is parcelled
 * field by field in constructor order. The CREATOR reads values back in exactly the order
 * writeToParcel writes them. Street and city are non-null and are read with !!, while the nullable
 * numbers carry a 1 or 0 presence flag because Parcel has no null int or long.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreCustomerBillingAddress(
    val isPrivate: Boolean,
    val company: String?,
    val vatin: String?,
    val regon: String?,
    val firstName: String?,
    val lastName: String?,
    val street: String,
    val streetNumber: String?,
    val regionId: Int?,
    val regionName: String?,
    val postcode: String?,
    val city: String,
    val addressId: Long? = null,
    val vatdph: String? = null
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreCustomerBillingAddress> = object : Parcelable.Creator<CoreCustomerBillingAddress> {
            override fun createFromParcel(parcel: Parcel): CoreCustomerBillingAddress {
                return CoreCustomerBillingAddress(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<CoreCustomerBillingAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Booleans are written as 1 or 0 and read back as true for any non-zero value.
            writeInt(if (isPrivate) 1 else 0)
            writeString(company)
            writeString(vatin)
            writeString(regon)
            writeString(firstName)
            writeString(lastName)
            writeString(street)
            writeString(streetNumber)
            // Without the flag a null regionId could not be told apart from 0; regionId 7 is
            // written as 1 then 7, and null as a single 0.
            if (regionId != null) {
                writeInt(1)
                writeInt(regionId)
            } else {
                writeInt(0)
            }
            writeString(regionName)
            writeString(postcode)
            writeString(city)
            // addressId uses the same flag scheme and is read back as a Long only when the flag is
            // non-zero.
            if (addressId != null) {
                writeInt(1)
                writeLong(addressId)
            } else {
                writeInt(0)
            }
            writeString(vatdph)
        }
    }
}
