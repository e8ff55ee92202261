/*
 * Width bounds as floats, either plain or resolved for a layout direction.
 */
package layout;

import androidx.compose.ui.unit.LayoutDirection;

public interface SizeBounds {
   float getMaxWidth();

   float getMinWidth();

   float maxWidthFor(LayoutDirection direction);

   float minWidthFor(LayoutDirection direction);
}
