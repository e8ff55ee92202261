/*
 * Holds a single OrderReturnMethodListNavType over a ParcelableNavTypeSerializer given
 * CoreOrderReturnMethod.class, returned unchanged by every adapter() call.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreOrderReturnMethod;

public abstract class OrderReturnMethodAdapters {
    private static final OrderReturnMethodListNavType adapter = new OrderReturnMethodListNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreOrderReturnMethod.class));

    public static final OrderReturnMethodListNavType adapter() {
        return adapter;
    }
}
