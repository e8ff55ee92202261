/*
 * Constructs one OrderReturnCourierDataNavType wrapping a ParcelableNavTypeSerializer for
 * OrderReturnCourierData.class at class load; adapter() returns that instance on each call.
 */
package app.bundle.serializers;

import com.prirovan.app.data.OrderReturnCourierData;

public abstract class OrderReturnCourierDataAdapters {
    private static final OrderReturnCourierDataNavType adapter = new OrderReturnCourierDataNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(OrderReturnCourierData.class));

    public static final OrderReturnCourierDataNavType adapter() {
        return adapter;
    }
}
