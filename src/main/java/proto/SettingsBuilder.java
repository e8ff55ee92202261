/*
 * Builder over PayableTeaser.DEFAULT_INSTANCE that sets one indexed entry per call.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;

public final class SettingsBuilder extends Y0_2 implements N1_2 {
    SettingsBuilder(ConstructorMarker marker) {
        super(PayableTeaser.DEFAULT_INSTANCE);
    }

    public final SettingsBuilder setEntry(int index, ButtonStyle buttonStyle) {
        // m runs first; then access$500 gets b, cast to PayableTeaser, together with index and
        // style.
        m();
        PayableTeaser.access$500((PayableTeaser) this.b, index, buttonStyle);
        return this;
    }
}
