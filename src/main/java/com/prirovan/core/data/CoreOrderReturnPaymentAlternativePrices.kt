/*
 * Holds a fee and exemption fee with their currency code, and parcels them as two doubles followed
 * by the currency string, nested inside CoreOrderReturnPayment.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreOrderReturnPaymentAlternativePrices(
    val fee: Double,
    val exemptionFee: Double,
    val currency: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(fee)
        dest.writeDouble(exemptionFee)
        dest.writeString(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreOrderReturnPaymentAlternativePrices> {
        override fun createFromParcel(parcel: Parcel): CoreOrderReturnPaymentAlternativePrices {
            // Kotlin evaluates arguments left to right, so the reads match the write order: fee,
            // exemptionFee, currency.
            return CoreOrderReturnPaymentAlternativePrices(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CoreOrderReturnPaymentAlternativePrices?> {
            return arrayOfNulls(size)
        }
    }
}
