package app.html

import androidx.compose.ui.graphics.Color
import Z1.L_2

/**
 * Alignment defaults to LEFT and linkColor to null when omitted.
 */
data class HtmlModifiedParams(
    val textColor: Color,
    val textStyle: L_2,
    val textAlign: AmountCondition = AmountCondition.LEFT,
    val linkColor: Color? = null
)
