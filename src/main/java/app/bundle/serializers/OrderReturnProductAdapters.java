/*
 * Keeps one OrderReturnProductListSerializer built on a ParcelableNavTypeSerializer for
 * CoreOrderReturnProduct.class; each adapter() call returns that shared instance.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreOrderReturnProduct;

public abstract class OrderReturnProductAdapters {
    private static final OrderReturnProductListSerializer adapter = new OrderReturnProductListSerializer(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreOrderReturnProduct.class));

    public static final OrderReturnProductListSerializer adapter() {
        return adapter;
    }
}
