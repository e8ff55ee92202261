/*
 * Close button styles, each matched to the string value the API uses.
 */
package com.prirovan.core.data

enum class BubbleCloseButtonType(val apiValue: String) {
    BLACK_CROSS("blackCross"),
    WHITE_CROSS("whiteCross"),
    BLACK_CIRCLED_CROSS("blackCircledCross"),
    WHITE_CIRCLED_CROSS("whiteCircledCross");

    companion object {
        /**
         * Null or unmatched values fall back to BLACK_CROSS, so this lookup never fails.
         */
        fun fromApiValue(apiValue: String?): BubbleCloseButtonType =
            entries.firstOrNull { it.apiValue == apiValue } ?: BLACK_CROSS
    }
}
