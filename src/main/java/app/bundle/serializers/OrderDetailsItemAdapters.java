package app.bundle.serializers;

import com.prirovan.core.data.CoreOrderDetailsItem;

public abstract class OrderDetailsItemAdapters {
    /**
     * List nav type over CoreOrderDetailsItem, constructed once and shared.
     */
    private static final OrderDetailsItemListNavType adapter = new OrderDetailsItemListNavType(new lk.a_2(CoreOrderDetailsItem.class));

    public static final OrderDetailsItemListNavType adapter() {
        return adapter;
    }
}
