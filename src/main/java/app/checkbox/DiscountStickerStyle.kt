package app.checkbox

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/**
 * 折扣贴纸样式数据类
 */
data class DiscountStickerStyle(
    val backgroundShape: Shape,
    val backgroundPaddingValues: PaddingValues,
    val textStyle: TextStyle
)
