package app.order

import E1.o0_2
import Z1.L_2

/**
 * Pairs a text style with a colour. OrderDetailsItem uses backgroundColor as the text colour.
 */
data class DelayedOrderStatusStyle(val textStyle: L_2,
                              val backgroundColor: o0_2)
