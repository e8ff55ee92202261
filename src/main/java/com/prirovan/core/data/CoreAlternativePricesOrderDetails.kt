/*
 * Holds one set of alternative prices (a currency plus final, regular and shipping amounts) and
 * carries it across a Parcel; Moshi generates a JSON adapter for the same fields. writeToParcel
 * and CREATOR.createFromParcel must keep the same order: one string, then three doubles.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreAlternativePricesOrderDetails(
    val currency: String,
    val finalPrice: Double,
    val regularPrice: Double,
    val shipping: Double,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currency)
        dest.writeDouble(finalPrice)
        dest.writeDouble(regularPrice)
        dest.writeDouble(shipping)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreAlternativePricesOrderDetails> =
            object : Parcelable.Creator<CoreAlternativePricesOrderDetails> {
                // Values are read back by position, so the constructor arguments follow the write
                // order exactly. The !! relies on writeToParcel always writing a non-null
                // currency.
                override fun createFromParcel(parcel: Parcel) = CoreAlternativePricesOrderDetails(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                )

                override fun newArray(size: Int) = arrayOfNulls<CoreAlternativePricesOrderDetails>(size)
            }
    }
}
