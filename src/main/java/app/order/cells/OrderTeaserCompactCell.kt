/*
 * Draws a shorter order row with a height of 100dp and no arrow or style parameter. On the left is
 * a 75dp-wide animation from the order's image URL. Beside it is a column showing the order
 * number, the status, a short-format date and then the title. The status comes before the date
 * here, which is the reverse of the full cell. Tapping the row passes the order to onOrderClick.
 */
package app.order.cells

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.LottieFromUrl
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.data.isStoreSource
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import com.prirovan.app.common.design.cells.DateFormat
import com.prirovan.core.data.CoreOrderTeaser

@Composable
fun OrderTeaserCompactCell(
    order: CoreOrderTeaser,
    onOrderClick: (CoreOrderTeaser) -> Unit
) {
    Row(
        modifier = Modifier
            .height(100.dp)
            .clickableWithIndication({
                onOrderClick(order)
            })
            .fillMaxWidth()
    ) {
        LottieFromUrl(
            url = order.image,
            modifier = Modifier.width(75.dp).fillMaxHeight(),
            backgroundColor = ThemeProvider.colors.background
        )
        SpacerWidth(12.dp)
        // The column fills the width left after the 75dp image and the 12dp spacer, keeping 16dp
        // clear at the end. It has no vertical padding, so the order number starts at the row's
        // top edge.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(start = 0.dp, end = 16.dp)
        ) {
            // This uses the same rule as the full cell: a store order with a non-empty transaction
            // number shows that number, and otherwise the row shows orderId.
            val orderNumber = if (order.source.isStoreSource) {
                order.transactionNumber?.takeIf { it.isNotEmpty() } ?: order.orderId
            } else {
                order.orderId
            }

            OrderNumberLabel(
                orderNumber = orderNumber
            )
            SpacerHeight(4.dp)
            OrderStatusLabel(
                order = order
            )
            SpacerHeight(12.dp)
            // The date format is fixed to SHORT here and cannot be changed by callers.
            OrderDateLabel(
                date = order.createdAt,
                dateFormat = DateFormat.SHORT
            )

            // This weighted spacer pushes the title to the bottom of the 100dp row, and the spacer
            // after it leaves 12dp beneath.
            Spacer(modifier = Modifier.weight(1f))
            OrderTeaserTitle(order = order)
            SpacerHeight(12.dp)

        }
    }
}
