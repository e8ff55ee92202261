/*
 * Holds one mutable, process-wide composable row slot that defaults to empty content.
 */
package app.media

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ContentSlotHolder {
   var content: @Composable RowScope.() -> Unit = {}
}
