/*
 * Describes how a discount card is styled. Horizontal carries a text style and an optional
 * background image value, and Vertical carries a shape and the colours for the card, its text, and
 * its copy and code buttons. couponStyle always picks the Vertical variant and fills it from the
 * current theme, so it must be called during composition.
 */
package com.prirovan.app.presentation.dashboard.account

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

sealed interface DiscountLayout {

    data class Horizontal(
        val discountTextStyle: TextStyle,
        val backgroundImage: Int? = null,
    ) : DiscountLayout

    /**
     * The copy and code buttons each have their own container and content colours, and couponStyle
     * swaps primary and surface between the two.
     */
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

/** The account tab's coupon cards: the plain (vertical) card in the theme's colours. */
@Composable
fun couponStyle(): DiscountLayout = ThemeProvider.currentColors.let { colors ->
    DiscountLayout.Vertical(
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colors.backgroundSecondary,
        textColor = colors.textPrimary,
        copyButtonColor = colors.primary,
        copyContentColor = colors.surface,
        codeButtonColor = colors.surface,
        codeContentColor = colors.primary,
        codeBorderColor = colors.primary,
    )
}
