/*
 * Holds the refund bank details for a return and packs them into a Parcel. The bank fields may be
 * null, and the boolean is stored as an int. The constructor reads everything in the order
 * writeToParcel writes it.
 */
package com.prirovan.core.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class CoreReturnPaymentInfo(
    val bankAccount: String?,
    val bankOwner: String?,
    val bic: String?,
    val isInheritedFromOrder: Boolean
) : Parcelable {
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // writeString and readString carry null themselves, so these three nullable fields
            // need no separate presence flag.
            writeString(bankAccount)
            writeString(bankOwner)
            writeString(bic)
            // The boolean becomes 1 or 0, and the constructor maps any nonzero value back to true.
            writeInt(if(isInheritedFromOrder) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreReturnPaymentInfo> {
        override fun createFromParcel(parcel: Parcel): CoreReturnPaymentInfo {
            return CoreReturnPaymentInfo(parcel)
        }

        override fun newArray(size: Int): Array<CoreReturnPaymentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
