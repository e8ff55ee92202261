/*
 * Holds the cost figures for a return method and flattens them into a Parcel. Each field is
 * written in declaration order and read back in the same order. The nullable shipping cost is
 * preceded by a 0/1 presence flag, because a Parcel double slot cannot hold null.
 */
package com.prirovan.core.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class CoreReturnMethodPayment(
    val isPaid: Boolean,
    val paidRmaCost: Double,
    val returnRequestedCost: Double,
    val orderShippingCost: Double?,
    val returnTotal: Double
) : Parcelable {
    /**
     * The reads must mirror writeToParcel: a flag int, two doubles, an optional double, then a
     * double.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readDouble(),
        if(parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readDouble()
    )

    @SuppressLint("ParcelClassLoader")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Parcel has no boolean primitive here, so true becomes 1 and false becomes 0. The
            // reader treats any nonzero value as true.
            writeInt(if(isPaid) 1 else 0)
            writeDouble(paidRmaCost)
            writeDouble(returnRequestedCost)
            // Writing 0 alone marks null. A value of 4.5, for example, writes 1 and then 4.5, and
            // the reader reads the extra double only after it sees the 1.
            if(orderShippingCost == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(orderShippingCost)
            }
            writeDouble(returnTotal)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreReturnMethodPayment> {
        override fun createFromParcel(parcel: Parcel): CoreReturnMethodPayment {
            return CoreReturnMethodPayment(parcel)
        }

        override fun newArray(size: Int): Array<CoreReturnMethodPayment?> {
            return arrayOfNulls(size)
        }
    }
}
