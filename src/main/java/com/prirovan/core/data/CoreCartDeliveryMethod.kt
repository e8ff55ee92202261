/*
 * Holds one cart delivery method and asks Moshi for a JSON adapter. Its hand-written Parcelable
 * form puts a presence flag before each nullable field.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CoreCartDeliveryMethod(

    val method: String,
    val title: String,
    val price: Double,
    val nonFreeShippingPrice: Double,
    val freeShippingSubtotal: Double?,
    val alternativePrices: CoreDeliveryMethodAlternativePrices?,
    val description: String,
    val logo: String

) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Reads fields in exactly the order writeToParcel writes them; for each nullable field an int
     * flag comes first, and 0 means null with no value following.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readInt().let {
            // The nested prices are read with the parcelize creator but written by that type's own
            // writeToParcel, so both must agree on its layout.
            if (it == 0) null
            else parcelableCreator<CoreDeliveryMethodAlternativePrices>().createFromParcel(parcel)
        },
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method)
        parcel.writeString(title)
        parcel.writeDouble(price)
        parcel.writeDouble(nonFreeShippingPrice)
        // A subtotal of 49.0 is written as int 1 followed by double 49.0; null is written as int 0
        // alone, which the constructor reads back as null.
        freeShippingSubtotal.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        alternativePrices.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(description)
        parcel.writeString(logo)
    }

    companion object CREATOR : Parcelable.Creator<CoreCartDeliveryMethod> {
        override fun createFromParcel(parcel: Parcel): CoreCartDeliveryMethod {
            return CoreCartDeliveryMethod(parcel)
        }

        override fun newArray(size: Int): Array<CoreCartDeliveryMethod?> {
            return arrayOfNulls(size)
        }
    }
}
