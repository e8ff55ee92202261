/*
 * Builds a single ShippingShortAddressNavType over a ParcelableNavTypeSerializer given
 * CustomerShippingShortAddress.class; adapter() returns that same instance each time.
 */
package app.bundle.serializers;

import com.prirovan.app.data.CustomerShippingShortAddress;

public abstract class ShippingShortAddressAdapters {
    private static final ShippingShortAddressNavType adapter = new ShippingShortAddressNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CustomerShippingShortAddress.class));

    public static final ShippingShortAddressNavType adapter() {
        return adapter;
    }
}
