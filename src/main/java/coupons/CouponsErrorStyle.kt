package coupons

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/** The block shown in place of the coupons when they fail to load: its card, text and retry button. */
data class CouponsErrorStyle(
    val backgroundColor: Color,
    val shape: Shape,
    val textStyle: TextStyle,
    val textColor: Color,
    val buttonTextColor: Color,
    val buttonBorderColor: Color,
    val buttonBackgroundColor: Color,
)

/** The error block in the theme's colours, shaped like the plain coupon card. */
@Composable
fun couponsErrorStyle(): CouponsErrorStyle = ThemeProvider.currentColors.let { colors ->
    CouponsErrorStyle(
        backgroundColor = colors.backgroundSecondary,
        shape = RoundedCornerShape(8.dp),
        textStyle = ThemeProvider.currentTypography.body,
        textColor = colors.textPrimary,
        buttonTextColor = colors.primary,
        buttonBorderColor = colors.primary,
        buttonBackgroundColor = colors.surface,
    )
}
