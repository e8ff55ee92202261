/*
 * Builds a single OrderDetailsItemListNavType over a ParcelableNavTypeSerializer given
 * CoreOrderDetailsItem.class; every adapter() call returns that same instance.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreOrderDetailsItem;

public abstract class OrderDetailsItemAdapters {
    private static final OrderDetailsItemListNavType adapter = new OrderDetailsItemListNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreOrderDetailsItem.class));

    public static final OrderDetailsItemListNavType adapter() {
        return adapter;
    }
}
