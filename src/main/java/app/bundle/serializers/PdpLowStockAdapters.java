/*
 * Keeps one PdpLowStockSerializer built on a ParcelableNavTypeSerializer for
 * CorePdpLowStock.class, returned unchanged by every adapter() call.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CorePdpLowStock;

public abstract class PdpLowStockAdapters {
    private static final PdpLowStockSerializer adapter = new PdpLowStockSerializer(new app.navigation.parcel.ParcelableNavTypeSerializer(CorePdpLowStock.class));

    public static final PdpLowStockSerializer adapter() {
        return adapter;
    }
}
