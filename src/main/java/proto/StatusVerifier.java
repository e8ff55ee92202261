/*
 * Accepts a number only if PaymentViewData.fromNumber maps it to nonzero; instance is the single
 * object.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;

final class StatusVerifier implements i1_2 {
    static final i1_2 instance = new StatusVerifier();

    @Override
    public final boolean c(int number) {
        return PaymentViewData.fromNumber(number) != 0;
    }

    private StatusVerifier() {
    }
}
