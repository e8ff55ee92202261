/*
 * Holds how a low-stock sticker is shown: its text, text color, background start and end colors,
 * an optional border color and a style.
 */
package app.data

import com.prirovan.core.data.CoreCartLowStockStickerType

data class CoreCartLowStockOptions(
    val text: String,
    val textColor: String,
    val backgroundColorStart: String,
    val backgroundColorEnd: String,
    val borderColor: String?,
    val style: CoreCartLowStockStickerType,
)
