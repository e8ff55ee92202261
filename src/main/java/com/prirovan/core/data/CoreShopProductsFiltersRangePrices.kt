/*
 * Keeps an original price range beside the user's edited bounds, which default to the originals,
 * and parcels all four nullable values by hand. Each value is written as a 0 or 1 presence flag,
 * then the double only when present, and RangePricesCreator reads the flag and value pairs back in
 * the same order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreShopProductsFiltersRangePrices(
    val priceFrom: Double? = null,
    val priceTo: Double? = null,
    val changedPriceFrom: Double? = priceFrom,
    val changedPriceTo: Double? = priceTo
) : Parcelable {

    /**
     * True once either edited bound differs from its original, e.g. priceFrom 100.0 with
     * changedPriceFrom 150.0; null equals null, so bounds left unset count as unchanged.
     */
    val isPriceChanged: Boolean get() = priceFrom != changedPriceFrom || priceTo != changedPriceTo

    /**
     * Empty only when both original bounds are null or both are 0.0; a mixed range such as 0.0 to
     * 500.0, or null to 0.0, is not empty.
     */
    fun isEmptyRange(): Boolean = (priceFrom == null && priceTo == null) || priceFrom == 0.0 && priceTo == 0.0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (priceFrom == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(priceFrom)
        }

        if (priceTo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(priceTo)
        }

        if (changedPriceFrom == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(changedPriceFrom)
        }

        if (changedPriceTo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(changedPriceTo)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CoreShopProductsFiltersRangePrices> = RangePricesCreator()
    }
}

private class RangePricesCreator : Parcelable.Creator<CoreShopProductsFiltersRangePrices> {
    override fun createFromParcel(parcel: Parcel): CoreShopProductsFiltersRangePrices {
        return CoreShopProductsFiltersRangePrices(
            priceFrom = if (parcel.readInt() == 0) null else parcel.readDouble(),
            priceTo = if (parcel.readInt() == 0) null else parcel.readDouble(),
            changedPriceFrom = if (parcel.readInt() == 0) null else parcel.readDouble(),
            changedPriceTo = if (parcel.readInt() == 0) null else parcel.readDouble()
        )
    }

    override fun newArray(size: Int): Array<CoreShopProductsFiltersRangePrices?> {
        return arrayOfNulls(size)
    }
}
