/*
 * Implements h1_2 and declares no fields or methods of its own.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;

final class SettingsVerifier implements h1_2 {
}
