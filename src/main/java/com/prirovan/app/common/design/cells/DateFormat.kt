package com.prirovan.app.common.design.cells

/**
 * Date format used by cells.
 */
enum class DateFormat {
    SHORT,
    DESCRIPTIVE,
}
