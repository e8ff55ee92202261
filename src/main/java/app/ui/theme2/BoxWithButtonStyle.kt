package app.ui.theme2

import E1.Q1_2
import E1.o0_2

/**
 * Colors are kept per state (default, complete, alert, info), and only alert has button colors.
 */
data class BoxWithButtonStyle private constructor(
    val defaultBackgroundColor: o0_2,
    val completeBackgroundColor: o0_2,
    val alertBackgroundColor: o0_2,
    val infoBackgroundColor: o0_2,
    val defaultHintColor: o0_2,
    val infoHintColor: o0_2,
    val completeTextColor: o0_2,
    val alertTextColor: o0_2,
    val alertButtonContentColor: o0_2,
    val alertButtonBorderColor: o0_2,
    val alertFilledButtonColor: o0_2,
    val alertFilledButtonContentColor: o0_2,
    val shape: Q1_2,
)
