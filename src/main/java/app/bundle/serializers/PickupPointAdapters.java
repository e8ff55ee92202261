/*
 * Creates a single PickupPointSerializer around a ParcelableNavTypeSerializer for
 * CorePickupPoint.class; every adapter() call returns it.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CorePickupPoint;

public abstract class PickupPointAdapters {
    private static final PickupPointSerializer adapter = new PickupPointSerializer(new app.navigation.parcel.ParcelableNavTypeSerializer(CorePickupPoint.class));

    public static final PickupPointSerializer adapter() {
        return adapter;
    }
}
