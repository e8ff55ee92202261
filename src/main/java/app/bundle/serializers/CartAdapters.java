/*
 * Creates one CartNavType over a ParcelableNavTypeSerializer given CoreCart.class; adapter() hands
 * back that shared instance.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreCart;

public abstract class CartAdapters {
    private static final CartNavType adapter = new CartNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreCart.class));

    public static final CartNavType adapter() {
        return adapter;
    }
}
