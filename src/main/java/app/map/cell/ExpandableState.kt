package app.map.cell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The selection control an expandable pickup-point section draws; a radio button is the only one.
 */
sealed interface ExpandableState {
    data object Radio : ExpandableState
}

@Composable
fun rememberExpandableState(): ExpandableState = remember { ExpandableState.Radio }
