/*
 * Per-child row modifiers: vertical alignment, and weight with a fill flag.
 */
package layout;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.Alignment;

public interface RowScope {
   Modifier align(Modifier modifier, Alignment.Vertical alignment);

   Modifier weight(Modifier modifier, float weight, boolean fill);
}
