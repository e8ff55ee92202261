/*
 * Creates a single CustomerBillingAddressNavType over a ParcelableNavTypeSerializer given
 * CoreCustomerBillingAddress.class at class load, and adapter() returns that instance on every
 * call.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreCustomerBillingAddress;

public abstract class CustomerBillingAddressAdapters {
    private static final CustomerBillingAddressNavType adapter = new CustomerBillingAddressNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreCustomerBillingAddress.class));

    public static final CustomerBillingAddressNavType adapter() {
        return adapter;
    }
}
