package layout;

import androidx.compose.ui.Modifier;

import z1.b_2;

public interface ScopedModifier {
   /**
    * Both methods take a Modifier and return one, so calls can be chained.
    */
   Modifier alignWith(Modifier modifier, b_2 alignment);

   Modifier fillParent(Modifier modifier);
}
