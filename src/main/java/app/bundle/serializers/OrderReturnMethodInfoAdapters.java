/*
 * Creates one OrderReturnMethodSerializer around a ParcelableNavTypeSerializer for
 * CoreOrderReturnMethod.class when the class loads; adapter() returns that same object.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreOrderReturnMethod;

public abstract class OrderReturnMethodInfoAdapters {
    private static final OrderReturnMethodSerializer adapter = new OrderReturnMethodSerializer(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreOrderReturnMethod.class));

    public static final OrderReturnMethodSerializer adapter() {
        return adapter;
    }
}
