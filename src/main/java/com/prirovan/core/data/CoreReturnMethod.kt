/*
 * Describes a return method, meaning its type, display name, logo and payment figures, as a
 * Parcelable. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them, and the nested payment is written and read last.
 */
package com.prirovan.core.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class CoreReturnMethod(
    val method: CoreOrderReturnMethodType,
    val name: String,
    val logo: String,
    val payment: CoreReturnMethodPayment
) : Parcelable {
    constructor(parcel: Parcel) : this(
        CoreOrderReturnMethodType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        CoreReturnMethodPayment.createFromParcel(parcel)
    )

    @SuppressLint("ParcelClassLoader")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The type is stored by name, and valueOf in the constructor throws if the name no
            // longer matches a constant.
            writeString(method.name)
            writeString(name)
            writeString(logo)
            // Writes into the same parcel, so its fields follow logo directly.
            payment.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreReturnMethod> {
        override fun createFromParcel(parcel: Parcel): CoreReturnMethod {
            return CoreReturnMethod(parcel)
        }

        override fun newArray(size: Int): Array<CoreReturnMethod?> {
            return arrayOfNulls(size)
        }
    }
}
