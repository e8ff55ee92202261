/*
 * Draws one product row: a fixed-size cropped photo, then a column with the product name and a
 * caption of colour and code. The photo URL and colour default from the product itself, so a
 * caller passes them only to override them.
 */
package cells

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringText
import app.ui.theme2.ThemeProvider
import coil.compose.AsyncImage
import com.prirovan.core.data.CoreProductColor
import com.prirovan.core.data.CoreProductDetails

/**
 * A product row of the product-page sub-screens (notify me, stock in stores): the photo, the name
 * (at most two lines) and the colour with the product code.
 */
@Composable
fun productHorizontalCell(
    product: CoreProductDetails,
    imageUrl: String? = product.firstPhoto ?: product.photos.firstOrNull(),
    color: CoreProductColor = product.color,
) {
    Row(
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // imageUrl defaults to firstPhoto, or else to the first entry of photos. Crop fills the 60
        // by 80 dp box without distorting the photo.
        AsyncImage(model = imageUrl, contentDescription = "productImage", contentScale = ContentScale.Crop, modifier = Modifier.size(60.dp, 80.dp))
        SpacerWidth(12.dp)
        Column {
            StringText(
                text = product.name,
                style = ThemeProvider.currentTypography.productName,
                color = ThemeProvider.currentColors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                testTag = "productNameLabel",
            )
            SpacerHeight(8.dp)
            // Colour and code share one line, for example "Navy · 12345", and maxLines = 1 keeps
            // this caption to one line.
            StringText(
                text = "${color.name} · ${product.code}",
                style = ThemeProvider.currentTypography.caption,
                color = ThemeProvider.currentColors.textSecondary,
                maxLines = 1,
                testTag = "productCodeLabel",
            )
        }
    }
}
