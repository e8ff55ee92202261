/*
 * Holds one ShopCategorySimpleNavType wrapping a ParcelableNavTypeSerializer for
 * CoreShopCategorySimple.class, created at class load and returned by adapter().
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreShopCategorySimple;

public abstract class ShopCategorySimpleAdapters {
    private static final ShopCategorySimpleNavType adapter = new ShopCategorySimpleNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreShopCategorySimple.class));

    public static final ShopCategorySimpleNavType adapter() {
        return adapter;
    }
}
