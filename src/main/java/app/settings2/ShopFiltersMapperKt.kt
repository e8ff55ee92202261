/*
 * Copies the four price fields of a core filter price range one-to-one into
 * ShopProductsFiltersRangePrices, changing no value.
 */
package app.settings2

import com.prirovan.app.data.ShopProductsFiltersRangePrices
import com.prirovan.core.data.CoreShopProductsFiltersRangePrices

fun CoreShopProductsFiltersRangePrices.toShopRangePrices() = ShopProductsFiltersRangePrices(
    priceFrom = priceFrom,
    priceTo = priceTo,
    changedPriceFrom = changedPriceFrom,
    changedPriceTo = changedPriceTo
)
