/*
 * Makes a set of category filters and a product list parcelable. writeToParcel lays out the
 * filters, then a product count, then each product, and ParcelCreator reads them back in that same
 * order.
 */
package com.prirovan.app.presentation.dashboard.shop.subcategories.filters

import android.os.Parcel
import android.os.Parcelable
import com.prirovan.core.data.CoreCategoryProductsFilters
import com.prirovan.core.data.CoreShopProduct

data class ItemsToApply(val filters: CoreCategoryProductsFilters, val products: List<CoreShopProduct>) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemsToApply> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(filters, flags)
        // The count tells the reader how many products follow, so an empty list writes just 0 and
        // no product entries.
        dest.writeInt(products.size)
        for (product in products) {
            dest.writeParcelable(product, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<ItemsToApply> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ItemsToApply {
            // Reads must follow the write order exactly, and the !! throws if no filters object
            // was written.
            val filters = parcel.readParcelable<CoreCategoryProductsFilters>(
                ItemsToApply::class.java.classLoader
            )!!
            val size = parcel.readInt()
            val products = ArrayList<CoreShopProduct?>(size)
            for (i in 0 until size) {
                products.add(
                    parcel.readParcelable<CoreShopProduct>(ItemsToApply::class.java.classLoader)
                )
            }
            return ItemsToApply(filters, products as List<CoreShopProduct>)
        }

        override fun newArray(size: Int): Array<ItemsToApply?> {
            return arrayOfNulls(size)
        }
    }
}
