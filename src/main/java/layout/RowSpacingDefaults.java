package layout;

import androidx.compose.foundation.layout.d_2;

import m2.h_2;

public abstract class RowSpacingDefaults {
   public static float defaultRowSpacing(d_2.e_2 arrangement) {
      // Ignores the arrangement and always returns h_2.r(0).
      return h_2.r(0);
   }
}
