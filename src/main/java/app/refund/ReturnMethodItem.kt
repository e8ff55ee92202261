/*
 * Renders one return-method choice as a full-width row with a label image, the method name, a
 * price area and, when selected, a help icon. returnMethodOption maps a CoreOrderReturnMethod onto
 * the private returnMethodRow, feeding the unavailable flag into isFree and the STORE type into
 * showResourceLabel. returnMethodRow then picks exactly one price-area variant in a fixed priority
 * order.
 */
package app.refund

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringText
import app.order.cells.LabelOrResourceText
import app.order.cells.DeliveryLabel
import app.order.cells.Price
import app.order.cells.orderColors
import app.resources2.R
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnMethodType
import app.ui.theme2.ThemeProvider

/**
 * textColor is only passed on as the placeholder resource for LabelOrResourceText, so its default
 * is a drawable, not a color.
 */
@Composable
private fun returnMethodRow(
    modifier: Modifier = Modifier,
    title: String,
    amount: Double,
    currency: String,
    labelResId: Int? = null,
    labelText: String? = null,
    textColor: Int = R.drawable.ic_placeholder,
    isFree: Boolean = false,
    showResourceLabel: Boolean = false,
    showIcon: Boolean = false
) {
    // The caller's modifier is chained after the built-in width, 16 dp padding and alpha, so its
    // effects are added on top of these rather than replacing them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .alpha(if (isFree) 0.5f else 1f)
            .then(modifier)
    ) {
        // weight(1f) lets this inner row take the width left over, so the optional help icon keeps
        // its own size at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            LabelOrResourceText(url = labelText, iconRes = labelResId, placeholderRes = textColor)
            SpacerWidth(12.dp)

            Column {
                StringText(
                    title,
                    ThemeProvider.typography().body,
                    color = ThemeProvider.colors.primaryText,
                    maxLines = 3
                )

                SpacerHeight(4.dp)

                // Branches are checked in order, so a STORE method with fee 0.0 shows the store
                // text, and an unavailable method shows the delivery label whatever its fee or
                // type.
                when {
                    isFree -> DeliveryLabel()
                    showResourceLabel -> StringText(
                        stringResource(R.string.your_store),
                        ThemeProvider.typography().label,
                        color = ThemeProvider.colors.secondaryText
                    )
                    // A fee of exactly 0.0 bypasses Price and prints the literal text, for example
                    // "0 USD", in the zero-price color.
                    amount == 0.0 -> StringText(
                        "0 $currency",
                        ThemeProvider.typography().body,
                        color = orderColors().zeroPrice
                    )
                    else -> Price(amount, currency)
                }
            }
        }

        if (showIcon) {
            ResourceIconWithLabel(
                R.drawable.ic_help_24,
                tint = ThemeProvider.colors.primaryText
            )
        }
    }
}

@Composable
fun returnMethodOption(
    returnMethod: CoreOrderReturnMethod,
    currency: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The unavailable flag blocks clicks and, through isFree, also dims the row and swaps the price
    // for the delivery label.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !returnMethod.unavailable) {
                onClick()
            }
    ) {
        // labelResId is left null here, so the label comes only from the method's logo string.
        returnMethodRow(
            title = returnMethod.name,
            amount = returnMethod.payment.fee,
            currency = currency,
            labelText = returnMethod.logo,
            isFree = returnMethod.unavailable,
            showResourceLabel = returnMethod.type == CoreOrderReturnMethodType.STORE,
            showIcon = selected
        )
    }
}
