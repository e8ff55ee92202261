package app.bundle.serializers;

import com.prirovan.core.data.CoreDeliveryMethod;

public abstract class DeliveryMethodAdapters {
    /**
     * List nav type over CoreDeliveryMethod, created once and reused.
     */
    private static final DeliveryMethodListNavType adapter = new DeliveryMethodListNavType(new lk.a_2(CoreDeliveryMethod.class));

    public static final DeliveryMethodListNavType adapter() {
        return adapter;
    }
}
