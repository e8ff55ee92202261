/*
 * Parcelable holder pairing a cart product with its item status and a shortened flag so it can
 * travel in an Android Parcel. The Parcel constructor reads in the same order that writeToParcel
 * writes: the product, then the status name, then the flag.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreOrderDetailsItem(val product: CoreCartProduct,
                                val orderItemStatus: CoreOrderItemStatus,
                                val isShortened: Boolean) : Parcelable {
    constructor(parcel: Parcel) : this(
        CoreCartProduct.CREATOR.createFromParcel(parcel),
        CoreOrderItemStatus.valueOf(parcel.readString()!!),
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        product.writeToParcel(parcel, flags)
        parcel.writeString(orderItemStatus.name)
        // Booleans are sent as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isShortened) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreOrderDetailsItem> {
        override fun createFromParcel(parcel: Parcel): CoreOrderDetailsItem {
            return CoreOrderDetailsItem(parcel)
        }

        override fun newArray(size: Int): Array<CoreOrderDetailsItem?> {
            return arrayOfNulls(size)
        }
    }
}
