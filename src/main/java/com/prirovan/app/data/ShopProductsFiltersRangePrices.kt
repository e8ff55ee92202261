/*
 * Parcels four optional price bounds for a shop product filter. Each bound is written as a
 * presence int, followed by the double only when a value is present.
 */
package com.prirovan.app.data

import android.os.Parcel
import android.os.Parcelable

data class ShopProductsFiltersRangePrices(
    val priceFrom: Double? = null,
    val priceTo: Double? = null,
    val changedPriceFrom: Double? = null,
    val changedPriceTo: Double? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // Each nullable value writes 0 for null, or 1 followed by the double, so the reader can
        // tell null from a real 0.0. For example, priceFrom = 10.0 and priceTo = null write 1,
        // 10.0, 0.
        if (priceFrom == null){
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(priceFrom)
        }

        if (priceTo == null){
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(priceTo)
        }

        if (changedPriceFrom == null){
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(changedPriceFrom)
        }

        if (changedPriceTo == null){
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(changedPriceTo)
        }

        return@run
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShopProductsFiltersRangePrices> {
        override fun createFromParcel(parcel: Parcel): ShopProductsFiltersRangePrices = parcel.run {
            // Kotlin evaluates arguments left to right, so the four presence checks consume the
            // parcel in the same order the fields were written.
            ShopProductsFiltersRangePrices(
                if(readInt() == 0) null else readDouble(),
                if(readInt() == 0) null else readDouble(),
                if(readInt() == 0) null else readDouble(),
                if(readInt() == 0) null else readDouble()
            )
        }

        override fun newArray(size: Int): Array<ShopProductsFiltersRangePrices?> = arrayOfNulls(size)
    }
}
