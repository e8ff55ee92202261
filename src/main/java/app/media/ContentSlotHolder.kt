package app.media

import androidx.compose.runtime.Composable

internal object ContentSlotHolder {
   /**
    * One shared, mutable slot: whatever was assigned last is what every reader gets; empty until
    * set.
    */
   var content: @Composable layout.M_2.() -> Unit = {}
}
