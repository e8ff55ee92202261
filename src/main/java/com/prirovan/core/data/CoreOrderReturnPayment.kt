/*
 * Holds the fee terms of a return method and parcels them in a fixed order: the paid flag, fee,
 * exemptionFee, then a presence flag before the optional alternative prices. CoreOrderReturnMethod
 * writes and reads it inline.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreOrderReturnPayment(
    val isPaid: Boolean,
    val fee: Double,
    val exemptionFee: Double,
    val alternativePrices: CoreOrderReturnPaymentAlternativePrices?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isPaid) 1 else 0)
        dest.writeDouble(fee)
        dest.writeDouble(exemptionFee)
        // Null is encoded as a single 0 with nothing after it; a 1 means the alternative prices'
        // own fields follow directly.
        if (alternativePrices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            alternativePrices.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreOrderReturnPayment> {
        override fun createFromParcel(parcel: Parcel): CoreOrderReturnPayment {

            val isPaid = parcel.readInt() != 0
            val fee = parcel.readDouble()
            val exemptionFee = parcel.readDouble()
            // The flag is read first to decide whether the next bytes belong to alternative
            // prices; skipping it would shift every later read.
            val isAlternativePricesPresent = parcel.readInt() != 0
            val alternativePrices =
                if (isAlternativePricesPresent) CoreOrderReturnPaymentAlternativePrices.createFromParcel(
                    parcel
                ) else null

            return CoreOrderReturnPayment(isPaid, fee, exemptionFee, alternativePrices)
        }

        override fun newArray(size: Int): Array<CoreOrderReturnPayment?> {
            return arrayOfNulls(size)
        }
    }
}
