package layout;

import androidx.compose.ui.Modifier;

public abstract class ColumnWeightDefaults {
   // Fills in the default for fill when bit 2 of the mask is set.
   public static Modifier weight$default(ColumnScope scope, Modifier modifier, float weight, boolean fill, int mask, Object handler) {
      // A non-null handler always throws; only a null handler reaches weight.
      if (handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: weight");
      } else {
         // For example, mask 2 with fill false still passes true.
         if ((mask & 2) != 0) {
            fill = true;
         }

         return scope.weight(modifier, weight, fill);
      }
   }
}
