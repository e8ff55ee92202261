/*
 * Keeps a single CartProductListNavType built on a ParcelableNavTypeSerializer for
 * CoreCartProduct.class, returned unchanged by adapter().
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreCartProduct;

public abstract class CartProductAdapters {
    private static final CartProductListNavType adapter = new CartProductListNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreCartProduct.class));

    public static final CartProductListNavType adapter() {
        return adapter;
    }
}
