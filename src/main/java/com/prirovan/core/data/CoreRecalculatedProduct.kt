/*
 * An immutable pair of item id and SKU that is marked for Moshi and can be written into an Android
 * Parcel, with CREATOR rebuilding it in the same field order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreRecalculatedProduct(val itemId: Long, val sku: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(itemId)
        writeString(sku)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = RecalculatedProductCreator()

    }

    class RecalculatedProductCreator : Parcelable.Creator<CoreRecalculatedProduct> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Reads must follow the order of writeToParcel, the long first and then the string.
            // The !! fails if the SKU slot holds null.
            CoreRecalculatedProduct(readLong(), readString()!!)
        }

        override fun newArray(size: Int): Array<CoreRecalculatedProduct?> {
            return arrayOfNulls(size)
        }
    }

}
