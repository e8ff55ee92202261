package app.ui.theme2

import m2.h_2

/**
 * Both heights share type h_2, so name arguments to avoid swapping them.
 */
data class ScrollableTabStyle(
        val capitalizedText: Boolean,
        val scrollIndicatorHeight: h_2,
        val dividerHeight: h_2
)
