/*
 * Holds one PaymentMethodListNavType wrapping its own ParcelableNavTypeSerializer for
 * PaymentMethod.class; adapter() always returns that same instance.
 */
package app.bundle.serializers;

import com.prirovan.app.domain.payment.PaymentMethod;

public abstract class PaymentMethodListAdapters {
    private static final PaymentMethodListNavType adapter = new PaymentMethodListNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(PaymentMethod.class));

    public static final PaymentMethodListNavType adapter() {
        return adapter;
    }
}
