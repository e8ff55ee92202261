/*
 * Defines the three fixed values BORDER, GRADIENT and UNKNOWN for CoreCartLowStockStickerType.
 */
package com.prirovan.core.data

enum class CoreCartLowStockStickerType {
    BORDER, GRADIENT, UNKNOWN
}
