/*
 * Holds a category's product filter state: a price range, colour, size and sort lists, dynamic
 * features, and an optional exchange rate. hasSelectedItems and countSelectedItems treat the price
 * range as changed when either bound differs from its changed value, and also look at the
 * isSelected flags. Parcelling writes each list as a count followed by its items, and the exchange
 * rate as a 0/1 flag followed by the object when present. createFromParcel has to consume the data
 * in exactly the same order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CoreCategoryProductsFilters(
    val prices: CoreShopProductsFiltersRangePrices = CoreShopProductsFiltersRangePrices(),
    val colors: List<CoreShopProductsFiltersItem> = listOf(),
    val sizes: List<CoreShopProductsFiltersItem> = listOf(),
    val dynamicFeatures: List<CoreShopProductsFiltersDynamicItem> = listOf(),
    val sortMethods: List<CoreShopProductsFiltersItem> = listOf(),
    val alternativePricesExchangeRate: CoreAlternativePricesExchangeRate? = null
) : Parcelable {

    /**
     * Sort methods and the exchange rate are not consulted here.
     */
    fun hasSelectedItems() =
        prices.priceFrom != prices.changedPriceFrom || prices.priceTo != prices.changedPriceTo
                || colors.any { it.isSelected }
                || sizes.any { it.isSelected }
                || dynamicFeatures.any { dynamicFeature ->
            dynamicFeature.values.any { it.isSelected }
        }

    /**
     * Sort methods and the exchange rate do not affect this check.
     */
    fun isDefault() = prices.isEmptyRange() && colors.isEmpty() && sizes.isEmpty() && dynamicFeatures.isEmpty()

    /**
     * The price range adds at most one, even when both bounds changed. For example, a changed
     * priceTo, two selected colours and one selected value in a single dynamic feature give 1 + 2
     * + 1 = 4.
     */
    fun countSelectedItems(): Int {
        var count = 0
        if (prices.priceFrom != prices.changedPriceFrom || prices.priceTo != prices.changedPriceTo) {
            count++
        }
        count += colors.count { it.isSelected } +
                sizes.count { it.isSelected } +
                dynamicFeatures.sumOf { dynamicFeature ->
                    dynamicFeature.values.count { it.isSelected }
                }

        return count
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // prices is non-null, so it is written first with no presence flag.
        prices.writeToParcel(this, flags)
        writeInt(colors.size)
        colors.forEach { it.writeToParcel(this, flags) }
        writeInt(sizes.size)
        sizes.forEach { it.writeToParcel(this, flags) }
        writeInt(dynamicFeatures.size)
        dynamicFeatures.forEach { it.writeToParcel(this, flags) }
        writeInt(sortMethods.size)
        sortMethods.forEach { it.writeToParcel(this, flags) }
        // A 0/1 flag marks whether an exchange rate follows, because the field is nullable.
        if (alternativePricesExchangeRate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            alternativePricesExchangeRate.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CoreCategoryProductsFilters> {

        override fun createFromParcel(parcel: Parcel) = parcel.run {
            CoreCategoryProductsFilters(
                prices = CoreShopProductsFiltersRangePrices.CREATOR.createFromParcel(parcel),
                colors = mutableListOf<CoreShopProductsFiltersItem>().apply {
                    // The count is read once before the loop, then exactly that many items are
                    // read.
                    for (i in 0 until readInt()) {
                        add(parcelableCreator<CoreShopProductsFiltersItem>().createFromParcel(parcel))
                    }
                },
                sizes = mutableListOf<CoreShopProductsFiltersItem>().apply {
                    for (i in 0 until readInt()) {
                        add(parcelableCreator<CoreShopProductsFiltersItem>().createFromParcel(parcel))
                    }
                },
                dynamicFeatures = mutableListOf<CoreShopProductsFiltersDynamicItem>().apply {
                    for (i in 0 until readInt()) {
                        add(CoreShopProductsFiltersDynamicItem.CREATOR.createFromParcel(parcel))
                    }
                },
                sortMethods = mutableListOf<CoreShopProductsFiltersItem>().apply {
                    for (i in 0 until readInt()) {
                        add(parcelableCreator<CoreShopProductsFiltersItem>().createFromParcel(parcel))
                    }
                },
                alternativePricesExchangeRate = if (readInt() == 0) {
                    null
                } else {
                    parcelableCreator<CoreAlternativePricesExchangeRate>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CoreCategoryProductsFilters?> = arrayOfNulls(size)
    }
}
