/*
 * Lays out one product as a horizontal row. A fixed 60 by 80 dp image of the product's first photo
 * sits on the left, with a column beside it holding the product name and a subtitle supplied by
 * the caller. Text styles come from the style parameter and colors come from ThemeProvider.
 */
package app.order.cells

import androidx.compose.runtime.Composable
import app.media.StringText
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.ui.image.NetworkImage
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreProduct
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun ProductHorizontalCell(
    product: CoreProduct,
    productSubtitleText: String,
    style: ProductHorizontalCellStyle = defaultProductHorizontalCellStyle()
) {
    // Padding comes before fillMaxWidth, so the row spans the full parent width while its content
    // sits 16dp in from each side and 8dp from the top and bottom.
    Row(
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // firstOrNull yields null when the product has no photos, and that null is passed straight
        // to NetworkImage.
        NetworkImage(
            url = product.photos.firstOrNull(),
            modifier = Modifier.size(60.dp, 80.dp),
        )
        SpacerWidth(12.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name wraps to at most two lines and is cut with an ellipsis after that. The
            // contentDescription values here and below are fixed strings, not the displayed text.
            StringText(
                text = product.name,
                style = style.productNameStyle,
                color = ThemeProvider.currentColors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                contentDescription = "productNameLabel"
            )
            SpacerHeight(8.dp)
            StringText(
                text = productSubtitleText,
                style = style.productCodeStyle,
                color = ThemeProvider.currentColors.secondary,
                maxLines = 1,
                contentDescription = "productCodeLabel"
            )
        }
    }
}
