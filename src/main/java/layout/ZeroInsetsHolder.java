/*
 * Holds one modifier local whose default, used when no ancestor provides a value, is zero window
 * insets from ZeroInsetsFactory.
 */
package layout;

import androidx.compose.ui.modifier.ModifierLocalKt;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

public abstract class ZeroInsetsHolder {
   private static final ProvidableModifierLocal zeroInsets = ModifierLocalKt.modifierLocalOf(ZeroInsetsFactory.instance);

   public static final ProvidableModifierLocal getZeroInsets() {
      return zeroInsets;
   }
}
