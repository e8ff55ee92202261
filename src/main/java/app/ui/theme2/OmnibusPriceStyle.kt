/*
 * Wraps the single text colour applied to the omnibus price.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color

data class OmnibusPriceStyle(
    val textColor: Color
)
