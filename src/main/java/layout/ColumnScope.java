package layout;

import androidx.compose.ui.Modifier;

import z1.b_2;

public interface ColumnScope {
   /**
    * This align takes b_2.c_2, while RowScope.align takes b_2.b_3.
    */
   Modifier align(Modifier modifier, b_2.c_2 alignment);

   Modifier fillRemaining(Modifier modifier);

   Modifier weight(Modifier modifier, float weight, boolean fill);
}
