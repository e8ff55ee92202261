/*
 * Two list rows built from the app's NetworkImage and StringText with theme colours and type. One
 * is a small image beside a label. The other is a tappable product row with a 75 by 100dp photo
 * beside a column of name, size and quantity, and price.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.SpacerWidth
import app.media.StringText
import app.ui.image.NetworkImage
import app.ui.theme2.ThemeProvider
import app.ui.util.formatPrice
import app.ui.util.withOptionalTestTag
import com.prirovan.core.data.CoreCartProduct

/** A row with an image (its placeholder while it loads) and a label, e.g. a return method's logo and name. */
@Composable
fun CreateLabelRow(imageTag: String?, imageUrl: String?, placeholder: Int, label: String, labelTag: String?) {
    // Centres the 40dp image and the label vertically within the 16dp-padded row.
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        NetworkImage(url = imageUrl, modifier = Modifier.size(40.dp).withOptionalTestTag(imageTag), placeholder = placeholder)
        SpacerWidth(12.dp)
        StringText(text = label, style = ThemeProvider.typography.body, color = ThemeProvider.currentColors.textPrimary, testTag = labelTag)
    }
}

/** A returned product: its photo, name, size, quantity and price; a tap calls [onClick]. */
@Composable
fun ReturnedProductItem(product: CoreCartProduct, onClick: () -> Unit) {
    // clickable comes before padding, so the 16dp padding is part of the tap area.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        // Uses the first entry of photos and falls back to firstPhoto when that list is empty.
        NetworkImage(url = product.photos.firstOrNull() ?: product.firstPhoto, modifier = Modifier.size(75.dp, 100.dp))
        SpacerWidth(12.dp)
        Column {
            // Long names stop at two lines.
            StringText(text = product.name, style = ThemeProvider.typography.body, color = ThemeProvider.currentColors.textPrimary, maxLines = 2)
            // Size and quantity share one line, e.g. size M and quantity 2 give "M × 2".
            StringText(text = "${product.size} × ${product.quantity}", style = ThemeProvider.typography.bodySmall,
                color = ThemeProvider.currentColors.textSecondary)
            // The final price is formatted in the product's own currency.
            StringText(text = formatPrice(product.finalPrice, product.currency), style = ThemeProvider.typography.body,
                color = ThemeProvider.currentColors.textPrimary)
        }
    }
}
