package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.theme2.CartProductItemStyle
import app.ui.theme2.IndicatorStyle
import app.ui.theme2.ThemeProvider

/**
 * The cart row's style, with the values of app/checkbox/InputFieldStyles.java (its compiler form):
 * details in the body style, unavailable text in the border colour, prices under the details, no
 * divider, low stock as a label.
 */
object CartProductItemStyleDefaults {
    @Composable
    fun style(): CartProductItemStyle = CartProductItemStyle(
        moreIconTint = ThemeProvider.currentColors.primary,
        detailsTextStyle = ThemeProvider.currentTypography.body,
        detailsUnavailableTextColor = ThemeProvider.currentColors.border,
        isVerticalBottomContainer = true,
        verticalLayoutBottomPadding = 16.dp,
        showDivider = false,
        topAndBottomDetailsSpacing = 8.dp,
        numberPickerInputTopSpacing = 12.dp,
        lowStockIndicatorVariant = IndicatorStyle.Label(
            RoundedCornerShape(2.dp),
            ThemeProvider.currentColors.highlight,
            ThemeProvider.currentTypography.body,
            ThemeProvider.currentColors.primary,
        ),
        finalPriceTextStyle = ThemeProvider.currentTypography.priceLarge,
    )
}
