/*
 * Holds the fixed values for the bar above a product grid. shopProductsHeaderStyle builds it from
 * AppTheme's typography and colours, so it must be called during composition. @Immutable tells
 * Compose that an instance never changes after it is built.
 */
package theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme2.AppTheme

/** The look of the bar over a product grid: the products count and the sort button. */
@Immutable
class ShopProductsHeaderStyle(
    val contentPadding: PaddingValues,
    val capitalizeCount: Boolean,
    val countTextStyle: TextStyle,
    val countFontWeight: FontWeight,
    val countColor: Color,
    val sortTextStyle: TextStyle,
)

/**
 * The count is not capitalised and uses normal weight and the secondary text colour; the padding
 * is 16dp on the left and right only, with none above or below.
 */
@Composable
fun shopProductsHeaderStyle(): ShopProductsHeaderStyle = ShopProductsHeaderStyle(
    contentPadding = PaddingValues(horizontal = 16.dp),
    capitalizeCount = false,
    countTextStyle = AppTheme.typography.caption,
    countFontWeight = FontWeight.Normal,
    countColor = AppTheme.colors.textSecondary,
    sortTextStyle = AppTheme.typography.body,
)
