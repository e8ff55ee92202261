/*
 * Holds an order's shipping address and writes it to, and reads it from, an Android Parcel. Both
 * sides handle the fields one by one in the same fixed order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreOrderShippingAddress(
    val firstName: String,
    val lastName: String,
    val company: String?,
    val phone: CorePhoneNumber?,
    val street: String,
    val streetNumber: String,
    val city: String,
    val postcode: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(writeTo: Parcel, flags: Int) {
        writeTo.writeString(firstName)
        writeTo.writeString(lastName)
        writeTo.writeString(company)
        // The phone goes through Java serialization rather than Parcelable, so CorePhoneNumber
        // must be Serializable. A null phone is written and read back as null.
        writeTo.writeSerializable(phone)
        writeTo.writeString(street)
        writeTo.writeString(streetNumber)
        writeTo.writeString(city)
        writeTo.writeString(postcode)
    }

    class CoreOrderShippingAddressCreator : Parcelable.Creator<CoreOrderShippingAddress> {
        /**
         * Fields that cannot be null are read with !!, so a null string in one of those slots
         * throws a NullPointerException. company and postcode may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = CoreOrderShippingAddress(
            firstName = parcel.readString()!!,
            lastName = parcel.readString()!!,
            company = parcel.readString(),
            phone = parcel.readSerializable() as CorePhoneNumber?,
            street = parcel.readString()!!,
            streetNumber = parcel.readString()!!,
            city = parcel.readString()!!,
            postcode = parcel.readString()
        )

        override fun newArray(size: Int): Array<CoreOrderShippingAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreOrderShippingAddress> = CoreOrderShippingAddressCreator()
    }
}
