/*
 * Keeps one DeliveryMethodListNavType built on a ParcelableNavTypeSerializer for
 * CoreDeliveryMethod.class; each adapter() call returns that same instance.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreDeliveryMethod;

public abstract class DeliveryMethodAdapters {
    private static final DeliveryMethodListNavType adapter = new DeliveryMethodListNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreDeliveryMethod.class));

    public static final DeliveryMethodListNavType adapter() {
        return adapter;
    }
}
