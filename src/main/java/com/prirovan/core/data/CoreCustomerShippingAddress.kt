/*
 * Holds one customer shipping address and passes it between Android components as a Parcel, while
 * Moshi's codegen supplies its JSON adapter. writeToParcel and CREATOR.createFromParcel must use
 * exactly the same field order and encoding, because a Parcel carries no field names. Nullable Int
 * and Long fields are framed with a presence flag, while strings and the Serializable phone carry
 * their own null marker.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreCustomerShippingAddress(
    val firstName: String,
    val lastName: String,
    val phone: CorePhoneNumber?,
    val street: String,
    val streetNumber: String? = null,
    val streetPrefix: String? = null,
    val postcode: String?,
    val regionId: Int?,
    val regionName: String?,
    val city: String,
    val additionalInformation: String?,
    val addressId: Long? = null
) : Parcelable {

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        // writeSerializable requires CorePhoneNumber to be Serializable; a null phone is written
        // as null and read back as null.
        dest.writeSerializable(phone)
        dest.writeString(street)
        dest.writeString(streetNumber)
        dest.writeString(streetPrefix)
        dest.writeString(postcode)
        // A raw int slot cannot hold null, so a flag comes before the value: regionId = 7 writes 1
        // then 7, and null writes only 0.
        when (regionId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(regionId)
            }
        }
        dest.writeString(regionName)
        dest.writeString(city)
        dest.writeString(additionalInformation)
        // The Long addressId uses the same framing: flag 1 followed by the long value, or a lone
        // 0.
        when (addressId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeLong(addressId)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreCustomerShippingAddress> =
            object : Parcelable.Creator<CoreCustomerShippingAddress> {
                // Reads fields back in write order. firstName, lastName, street and city use !!,
                // so a Parcel holding null in those slots throws NullPointerException.
                override fun createFromParcel(source: Parcel): CoreCustomerShippingAddress =
                    CoreCustomerShippingAddress(
                        firstName = source.readString()!!,
                        lastName = source.readString()!!,
                        phone = source.readSerializable() as CorePhoneNumber?,
                        street = source.readString()!!,
                        streetNumber = source.readString(),
                        streetPrefix = source.readString(),
                        postcode = source.readString(),
                        regionId = when (source.readInt()) {
                            // Any non-zero flag means a value follows. The flag must be consumed
                            // first, or every later read would be shifted by one int.
                            0 -> null
                            else -> source.readInt()
                        },
                        regionName = source.readString(),
                        city = source.readString()!!,
                        additionalInformation = source.readString(),
                        addressId = when (source.readInt()) {
                            0 -> null
                            else -> source.readLong()
                        }
                    )

                // Allocates arrays for unmarshalling; every slot starts null until filled from
                // createFromParcel.
                override fun newArray(size: Int): Array<CoreCustomerShippingAddress?> = arrayOfNulls(size)
            }
    }
}
