/*
 * Accepts a number only if ValueVerifier.fromNumber maps it to nonzero; instance is the single
 * object.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;

final class KindVerifier implements i1_2 {
    static final i1_2 instance = new KindVerifier();

    @Override
    public final boolean c(int number) {
        return ValueVerifier.fromNumber(number) != 0;
    }

    private KindVerifier() {
    }
}
