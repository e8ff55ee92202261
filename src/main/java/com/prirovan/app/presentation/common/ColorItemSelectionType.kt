/*
 * Defines two selection marker styles, UNDERSCORE and TICK, for color items.
 */
package com.prirovan.app.presentation.common

enum class ColorItemSelectionType {
    UNDERSCORE, TICK
}
