package layout;

import androidx.compose.foundation.layout.Arrangement;

import androidx.compose.ui.unit.DpKt;

public abstract class RowSpacingDefaults {
   public static float defaultRowSpacing(Arrangement.Horizontal arrangement) {
      // Ignores the arrangement and always returns 0.dp.
      return DpKt.getDp(0);
   }
}
