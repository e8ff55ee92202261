/*
 * Start and end spacing in Dp, both zero by default.
 */
package payment.input

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SpacingValues(
    val start: Dp = 0.dp,
    val end: Dp = 0.dp
)
