package com.prirovan.app.presentation.dashboard.account

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/**
 * Horizontal and Vertical carry different styling sets; a null backgroundImage means none is set.
 */
sealed interface DiscountLayout {

    data class Horizontal(
        val discountTextStyle: TextStyle,
        val backgroundImage: Int? = null,
    ) : DiscountLayout

    data class Vertical(
        val shape: Shape,
        val backgroundColor: Color,
        val textColor: Color,
        val copyButtonColor: Color,
        val copyContentColor: Color,
        val codeButtonColor: Color,
        val codeContentColor: Color,
        val codeBorderColor: Color,
    ) : DiscountLayout
}
