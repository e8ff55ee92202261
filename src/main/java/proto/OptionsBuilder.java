/*
 * Builder over AccountScreenKt.DEFAULT_INSTANCE; the ConstructorMarker argument is never read, so
 * any value, including null, works.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;

public final class OptionsBuilder extends Y0_2 implements N1_2 {
    OptionsBuilder(ConstructorMarker marker) {
        super(AccountScreenKt.DEFAULT_INSTANCE);
    }
}
