package layout;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.Alignment;

public interface ColumnScope {
   /**
    * This align takes Alignment.Horizontal, while RowScope.align takes Alignment.Vertical.
    */
   Modifier align(Modifier modifier, Alignment.Horizontal alignment);

   Modifier fillRemaining(Modifier modifier);

   Modifier weight(Modifier modifier, float weight, boolean fill);
}
