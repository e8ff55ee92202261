/*
 * Creates one OrderReturnableNavType on a ParcelableNavTypeSerializer for OrderReturnable.class;
 * adapter() returns it every time.
 */
package app.bundle.serializers;

import com.prirovan.app.data.OrderReturnable;

public abstract class OrderReturnableAdapters {
    private static final OrderReturnableNavType adapter = new OrderReturnableNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(OrderReturnable.class));

    public static final OrderReturnableNavType adapter() {
        return adapter;
    }
}
