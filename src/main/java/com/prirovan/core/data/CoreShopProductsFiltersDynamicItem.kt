/*
 * Bundles a titled filter group, its query key and option list, and parcels it by hand:
 * writeToParcel writes title, key, item count and each item, and DynamicItemCreator reads them
 * back in the same order, so both must change together.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CoreShopProductsFiltersDynamicItem(
    val title: String,
    val queryKey: String,
    val values: List<CoreShopProductsFiltersItem>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(queryKey)
        // The count lets the reader rebuild exactly this many items; an empty list writes 0 and
        // reads back as an empty list.
        dest.writeInt(values.size)
        values.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CoreShopProductsFiltersDynamicItem> = DynamicItemCreator()
    }
}

private class DynamicItemCreator : Parcelable.Creator<CoreShopProductsFiltersDynamicItem> {
    override fun createFromParcel(parcel: Parcel): CoreShopProductsFiltersDynamicItem {
        return CoreShopProductsFiltersDynamicItem(
            title = parcel.readString()!!,
            queryKey = parcel.readString()!!,
            values = List(parcel.readInt()) { parcelableCreator<CoreShopProductsFiltersItem>().createFromParcel(parcel) }
        )
    }

    override fun newArray(size: Int): Array<CoreShopProductsFiltersDynamicItem?> {
        return arrayOfNulls(size)
    }
}
