package layout;

import androidx.compose.foundation.layout.Arrangement;

import androidx.compose.ui.unit.DpKt;

public abstract class ColumnSpacingDefaults {
   public static float defaultColumnSpacing(Arrangement.Vertical arrangement) {
      // Ignores the arrangement and always returns 0.dp.
      return DpKt.getDp(0);
   }
}
