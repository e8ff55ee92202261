/*
 * Builds one PaymentScopeSerializer over a ParcelableNavTypeSerializer given PaymentRequest.class;
 * adapter() returns that shared instance.
 */
package app.bundle.serializers;

import app.payment.model.PaymentRequest;

public abstract class ExternalTypeAdapters {
    private static final PaymentScopeSerializer adapter = new PaymentScopeSerializer(new app.navigation.parcel.ParcelableNavTypeSerializer(PaymentRequest.class));

    public static final PaymentScopeSerializer adapter() {
        return adapter;
    }
}
