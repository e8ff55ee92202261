package app.html

import E1.o0_2
import Z1.L_2

/**
 * Alignment defaults to LEFT and linkColor to null when omitted.
 */
data class HtmlModifiedParams(
    val textColor: o0_2,
    val textStyle: L_2,
    val textAlign: AmountCondition = AmountCondition.LEFT,
    val linkColor: o0_2? = null
)
