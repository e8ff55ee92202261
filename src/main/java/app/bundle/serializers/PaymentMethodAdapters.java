/*
 * Builds a single PaymentMethodNavType over a ParcelableNavTypeSerializer given
 * PaymentMethod.class and returns it from each adapter() call.
 */
package app.bundle.serializers;

import com.prirovan.app.domain.payment.PaymentMethod;

public abstract class PaymentMethodAdapters {
    private static final PaymentMethodNavType adapter = new PaymentMethodNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(PaymentMethod.class));

    public static final PaymentMethodNavType adapter() {
        return adapter;
    }
}
