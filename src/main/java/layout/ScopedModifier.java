/*
 * Declares two modifier transforms: align with an Alignment, and fill the parent.
 */
package layout;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.Alignment;

public interface ScopedModifier {
   Modifier alignWith(Modifier modifier, Alignment alignment);

   Modifier fillParent(Modifier modifier);
}
