/*
 * Draws one tappable order summary row with a fixed height of 168dp. On the left is an animation
 * loaded from the order's image URL. In the middle is a text column, and on the right is an arrow
 * icon. The style argument supplies the date format, the status spacing, the bottom padding, and
 * the arrow's icon and tint. A tap anywhere on the row hands the same order object back through
 * onOrderClick.
 */
package app.order.cells

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.LottieFromUrl
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.ResourceIconWithLabel
import app.data.isStoreSource
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import com.prirovan.core.data.CoreOrderTeaser

@Composable
fun OrderTeaserCell(
    order: CoreOrderTeaser,
    onOrderClick: (CoreOrderTeaser) -> Unit,
    style: OrderCellStyle = defaultOrderCellStyle()
) {
    Row(
        modifier = Modifier
            .height(168.dp)
            .clickableWithIndication({
                onOrderClick(order)
            })
            .fillMaxWidth()
    ) {
        // The image column is a fixed 126dp wide and spans the full row height, with the theme
        // background behind the animation.
        LottieFromUrl(
            url = order.image,
            modifier = Modifier.width(126.dp).fillMaxHeight(),
            backgroundColor = ThemeProvider.colors.background
        )
        SpacerWidth(16.dp)
        // Weight 1f lets the text column take whatever width is left after the 126dp image, the
        // 16dp and 8dp spacers and the 44dp arrow box (40dp plus 4dp end padding).
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(horizontal = 0.dp, vertical = 16.dp)
        ) {
            // Store-source orders show their transaction number only when it is non-null and
            // non-empty. Every other case uses orderId. For example, a store order with
            // transactionNumber "" shows its orderId.
            val orderNumber = if (order.source.isStoreSource) {
                order.transactionNumber?.takeIf { it.isNotEmpty() } ?: order.orderId
            } else {
                order.orderId
            }

            OrderNumberLabel(
                orderNumber = orderNumber
            )
            SpacerHeight(4.dp)
            OrderDateLabel(
                date = order.createdAt,
                dateFormat = style.dateFormat
            )
            SpacerHeight(style.orderStatusTopPadding)
            OrderStatusLabel(order = order)

            // This weighted spacer absorbs the leftover height of the padded column, so the title
            // sits at the bottom while the labels stay at the top.
            Spacer(modifier = Modifier.weight(1f))
            OrderTeaserTitle(order = order)
            // This spacing adds to the column's 16dp vertical padding, so the default style leaves
            // 32dp under the title.
            SpacerHeight(style.bottomPadding)
        }
        SpacerWidth(8.dp)
        // A 40dp square inset 4dp from the top and end edges, which centres the arrow near the
        // row's top-right corner.
        Box(
            modifier = Modifier
                .padding(start = 0.dp, top = 4.dp, end = 4.dp, bottom = 0.dp)
                .size(40.dp),
            contentAlignment = Alignment.Center
        ) {
            ResourceIconWithLabel(style.arrowRes, tint = style.arrowColor)
        }
    }
}
