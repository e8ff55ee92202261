/*
 * Keeps a single ShopProductsFiltersItemListNavType built on a ParcelableNavTypeSerializer given
 * CoreShopProductsFiltersItem.class; every adapter() call returns that same object.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreShopProductsFiltersItem;

public abstract class ShopProductsFiltersItemAdapters {
    private static final ShopProductsFiltersItemListNavType adapter = new ShopProductsFiltersItemListNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreShopProductsFiltersItem.class));

    public static final ShopProductsFiltersItemListNavType adapter() {
        return adapter;
    }
}
