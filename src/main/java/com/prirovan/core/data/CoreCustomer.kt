/*
 * Holds a customer profile that Moshi can read from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel writes each field in constructor order, and the
 * CREATOR reads them back in that same order, so the two sequences must change together whenever a
 * field is added or reordered. Nested address lists are flattened as a count followed by each
 * address written by its own class. Nullable fields travel as a presence flag, through Java
 * serialization, or as a nullable string.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class CoreCustomer(
    val customerId: Long,
    val barcodeId: String,
    val storeId: Int,
    val email: String,
    val firstName: String,
    val lastName: String,
    val termsVersion: Int,
    val privacyPolicyVersion: Int,
    val gender: CoreGender?,
    val phone: CorePhoneNumber?,
    val shippingAddresses: List<CoreCustomerShippingAddress>,
    val birthDate: LocalDate?,
    val billingAddresses: List<CoreCustomerBillingAddress>,
    val subscribedNewsletter: Boolean,
    val analyticsId: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreCustomer> = object : Parcelable.Creator<CoreCustomer> {
            override fun createFromParcel(parcel: Parcel): CoreCustomer {
                // Each read consumes the next value that writeToParcel wrote, and the non-null
                // strings are asserted with !!, so a parcel holding null in one of those slots
                // throws here.
                return CoreCustomer(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) CoreGender.valueOf(parcel.readString()!!) else null,
                    parcel.readSerializable() as CorePhoneNumber?,
                    MutableList(parcel.readInt()) { CoreCustomerShippingAddress.CREATOR.createFromParcel(parcel) },
                    parcel.readSerializable() as LocalDate?,
                    MutableList(parcel.readInt()) { CoreCustomerBillingAddress.CREATOR.createFromParcel(parcel) },
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CoreCustomer?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(customerId)
            writeString(barcodeId)
            writeInt(storeId)
            writeString(email)
            writeString(firstName)
            writeString(lastName)
            writeInt(termsVersion)
            writeInt(privacyPolicyVersion)
            // A 1 or 0 flag goes before the enum name so the reader knows whether a name follows;
            // gender round-trips by constant name, so renaming a CoreGender constant makes valueOf
            // throw on parcels written under the old name.
            if (gender != null) {
                writeInt(1)
                writeString(gender.name)
            } else {
                writeInt(0)
            }
            writeSerializable(phone)
            // The count written here sizes the MutableList on read; for two addresses the parcel
            // holds 2 and then both addresses back to back.
            writeInt(shippingAddresses.size)
            shippingAddresses.forEach { sa -> sa.writeToParcel(this, flags) }
            writeSerializable(birthDate)
            writeInt(billingAddresses.size)
            billingAddresses.forEach { ba -> ba.writeToParcel(this, flags) }
            writeInt(if (subscribedNewsletter) 1 else 0)
            writeString(analyticsId)
        }
    }
}
