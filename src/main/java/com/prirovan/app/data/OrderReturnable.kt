/*
 * Parcels the data for an order that can be returned. It writes five fields in a fixed order, and
 * createFromParcel reads them back in the same sequence.
 */
package com.prirovan.app.data

import android.os.Parcel
import android.os.Parcelable

data class OrderReturnable(
  val orderId: String,
  val isPaidByCash: Boolean,
  val paymentProviderRaw: String,
  val paymentProviderLogo: String,
  val currency: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(orderId)
        // The flag is stored as an int, 1 for true and 0 for false. The reader maps any nonzero
        // value back to true.
        writeInt(if (isPaidByCash) 1 else 0)
        writeString(paymentProviderRaw)
        writeString(paymentProviderLogo)
        writeString(currency)
        return@run
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderReturnable> {
        override fun createFromParcel(parcel: Parcel): OrderReturnable = parcel.run {
            OrderReturnable(
                readString()!!,
                readInt() != 0,
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderReturnable?> = arrayOfNulls(size)
    }
}
