/*
 * Sides where a sticker is placed; parcels store the constant by name.
 */
package com.prirovan.core.data

enum class CoreOverlayTagStickerPlacement { RIGHT, LEFT, BOTTOM }
