/*
 * Shared no-argument function that returns WindowInsets of zero on every side. It serves as the
 * default-value factory for the modifier local in ZeroInsetsHolder.
 */
package layout;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ZeroInsetsFactory extends Lambda implements Function0 {
   public static final ZeroInsetsFactory instance = new ZeroInsetsFactory();

   ZeroInsetsFactory() {
      super(0);
   }

   @Override
   public final WindowInsets invoke() {
      return WindowInsetsKt.WindowInsets(0, 0, 0, 0);
   }
}
