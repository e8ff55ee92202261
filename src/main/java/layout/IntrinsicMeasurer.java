/*
 * Declares intrinsic size queries: the max queries take density and layout direction, while the
 * min queries take density only. The Companion constant exposes one instance whose constructor is
 * private.
 */
package layout;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface IntrinsicMeasurer {
   Companion Companion = IntrinsicMeasurer.Companion.instance;

   int maxIntrinsicHeight(Density density, LayoutDirection direction);

   int maxIntrinsicWidth(Density density, LayoutDirection direction);

   int minIntrinsicHeight(Density density);

   int minIntrinsicWidth(Density density);

   final class Companion {
      static final Companion instance = new Companion();

      private Companion() {
      }
   }
}
