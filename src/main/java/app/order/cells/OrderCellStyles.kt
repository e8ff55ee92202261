package app.order.cells

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonLinkStyle
import app.ui.button.defaultButtonLinkStyle
import app.checkbox.OrderStatusStyle
import app.ui.theme2.ThemeProvider

/**
 * The theme's styles of the order and return cells (PriceSection, ProductHorizontalCell, ProfileComponents, OrderStatus and
 * app/refund/ReturnMethodItem.kt).
 */
@Composable
fun defaultDeliveryPriceStyle(): DeliveryPriceStyle = DeliveryPriceStyle(regularPriceColor = ThemeProvider.currentColors.textPrimary)

@Composable
fun defaultFreeDeliveryStyle(): FreeDeliveryStyle = FreeDeliveryStyle(textColor = ThemeProvider.currentColors.textSecondary)

/** Kotlin form of app.ui.components.TextStyles.defaultTextStyle (compiler form there): the theme's name and caption styles. */
@Composable
fun defaultProductHorizontalCellStyle(): ProductHorizontalCellStyle =
    ProductHorizontalCellStyle(productNameStyle = ThemeProvider.currentExtras.nameStyle, productCodeStyle = ThemeProvider.currentExtras.caption)

/** The logo's box: 40 dp square, with a thin border in the theme's border colour. */
@Composable
fun defaultLogoCellImageStyle(): LogoCellImageStyle = LogoCellImageStyle(
    width = 40.dp,
    height = 40.dp,
    borderColor = ThemeProvider.currentColors.border,
    shape = RoundedCornerShape(4.dp),
    borderWidth = 1.dp,
)

/** The edit button of LogoHeaderRow. */
data class LogoHeaderRowStyle(val editButtonStyle: ButtonLinkStyle)

@Composable
fun defaultLogoHeaderRowStyle(): LogoHeaderRowStyle = LogoHeaderRowStyle(editButtonStyle = defaultButtonLinkStyle())

/** The price colours of the return methods: a free method's "0" is drawn in zeroPrice. */
data class OrderColors(val zeroPrice: Color)

@Composable
fun orderColors(): OrderColors = OrderColors(zeroPrice = ThemeProvider.currentColors.success)

/** OrderStatus's values in the theme's body style. */
@Composable
fun defaultColors(): OrderStatusStyle = OrderStatusStyle(textStyle = ThemeProvider.currentTypography.body)
