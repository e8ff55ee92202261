/*
 * Lays out one option as a single padded Compose row: an optional remote logo, a text column that
 * stretches to fill the free width, and a formatted price at the far end.
 */
package app.cells

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider
import app.ui.util.formatPrice
import coil.compose.AsyncImage
import components.AppText

/**
 * One option row: the logo (when there is one), the title with its subtitle below, and the price
 * at the end.
 */
@Composable
fun priceSection(
    title: String,
    subtitle: String?,
    price: Double,
    currency: String,
    logo: String?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (logo != null) {
            AsyncImage(model = logo, contentDescription = null, modifier = Modifier.size(40.dp))
        }
        // weight(1f) gives the column the width left over once the logo and price are measured, so
        // the price stays at the right edge and a long title takes its room from the column
        // instead.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            AppText(text = title, style = ThemeProvider.typography.body, color = ThemeProvider.colors.textPrimary)
            // A blank subtitle such as "  " counts as missing, so no empty caption line adds
            // height.
            if (!subtitle.isNullOrBlank()) {
                AppText(text = subtitle, style = ThemeProvider.typography.caption, color = ThemeProvider.colors.textSecondary)
            }
        }
        // formatPrice builds the shown string from the raw amount and currency; the amount is not
        // rounded here.
        AppText(text = formatPrice(price, currency), style = ThemeProvider.typography.bodyBold, color = ThemeProvider.colors.textPrimary)
    }
}
