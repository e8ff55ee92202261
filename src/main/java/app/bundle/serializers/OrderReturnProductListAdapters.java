/*
 * Holds a single OrderReturnProductSerializer wrapping a ParcelableNavTypeSerializer for
 * CoreOrderReturnProduct.class, created at class load and returned by adapter().
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreOrderReturnProduct;

public abstract class OrderReturnProductListAdapters {
    private static final OrderReturnProductSerializer adapter = new OrderReturnProductSerializer(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreOrderReturnProduct.class));

    public static final OrderReturnProductSerializer adapter() {
        return adapter;
    }
}
