/*
 * Keeps one OrderReturnSerializer built on a ParcelableNavTypeSerializer for CoreOrderReturn.class
 * and hands it out from each adapter() call.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreOrderReturn;

public abstract class OrderReturnAdapters {
    private static final OrderReturnSerializer adapter = new OrderReturnSerializer(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreOrderReturn.class));

    public static final OrderReturnSerializer adapter() {
        return adapter;
    }
}
