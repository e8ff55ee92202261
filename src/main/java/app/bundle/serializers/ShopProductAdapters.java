/*
 * Creates one ShopProductNavType on a ParcelableNavTypeSerializer for CoreShopProduct.class;
 * adapter() returns that shared instance.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreShopProduct;

public abstract class ShopProductAdapters {
    private static final ShopProductNavType adapter = new ShopProductNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreShopProduct.class));

    public static final ShopProductNavType adapter() {
        return adapter;
    }
}
