package layout;

import androidx.compose.ui.Modifier;

import z1.b_2;

public interface RowScope {
   Modifier align(Modifier modifier, b_2.b_3 alignment);

   /**
    * RowWeightDefaults.weight$default supplies fill when it is left out.
    */
   Modifier weight(Modifier modifier, float weight, boolean fill);
}
