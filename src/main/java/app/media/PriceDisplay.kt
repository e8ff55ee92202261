package app.media

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.util.formatPrice
import app.ui.util.withOptionalTestTag

/**
 * A price: the new price, and when it is lower than the old one (and [showDiscount] holds) the old
 * price struck through after it, the new one then in [discountColor].
 */
@Composable
fun PriceDisplay(
    newPrice: Double,
    oldPrice: Double,
    currencyCode: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    oldPriceTextStyle: TextStyle,
    priceColor: Color,
    oldPriceColor: Color,
    discountColor: Color,
    showDiscount: Boolean,
) {
    val discounted = showDiscount && oldPrice > newPrice
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = formatPrice(newPrice, currencyCode),
            style = textStyle,
            color = if (discounted) discountColor else priceColor,
            modifier = Modifier.withOptionalTestTag("productPriceLabel"),
        )
        if (discounted) {
            Spacer(Modifier.width(8.dp))
            Text(
                text = formatPrice(oldPrice, currencyCode),
                style = oldPriceTextStyle,
                color = oldPriceColor,
                textDecoration = TextDecoration.LineThrough,
                modifier = Modifier.withOptionalTestTag("productOldPriceLabel"),
            )
        }
    }
}
