/*
 * Creates one ProductSizeSerializer on a ParcelableNavTypeSerializer for CoreProductSize.class and
 * returns it from each adapter() call.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreProductSize;

public abstract class ProductSizeAdapters {
    private static final ProductSizeSerializer adapter = new ProductSizeSerializer(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreProductSize.class));

    public static final ProductSizeSerializer adapter() {
        return adapter;
    }
}
