/*
 * Renders the order header and details section as one list item, with a layout that depends on
 * whether the order came from a store. For non-store orders it first shows the order number and
 * the invoice section, which receives the action callback and action state. The title, source,
 * creation date and status are shown in every case. Store orders also get an info cell listing the
 * items.
 */
package app.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.isStoreSource
import com.prirovan.app.common.design.cells.DateFormat
import app.order.cells.OrderDateLabel
import app.order.cells.OrderNumberLabel
import app.order.cells.OrderStatusLabel
import app.media.SpacerHeight
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import cells.OrderInfoCell
import com.prirovan.core.data.CoreOrderAction
import com.prirovan.core.data.CoreOrderDetails

internal class OrderDetailsItem(private val details: CoreOrderDetails,
                             private val onAction: (CoreOrderAction) -> Unit,
                            private val actionState: OrderViewModel.OrderActionState,
                             private val onSourceClick: (CoreOrderAction) -> Unit) {


    @Composable
    fun LazyItemScope.content() {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            SpacerHeight(24.dp)
            // Store orders have no order number or invoice block, so both are skipped along with
            // the 8dp gap after them.
            if (!details.source.isStoreSource) {
                OrderNumberLabel(details.orderId)
                showInvoiceSection(
                    details, onAction, actionState
                )
                SpacerHeight(8.dp)
            }
            showSectionTitle(stringResource(id = ResourceIds.orderDetailsTitle))
            // Source taps go to onSourceClick, which is kept separate from onAction, so the caller
            // can handle them apart from invoice actions.
            showOrderSource(details, onSourceClick)
            OrderDateLabel(details.createdAt, DateFormat.DESCRIPTIVE)
            OrderStatusLabel(details)
            if (details.source.isStoreSource) {
                // The info cell takes its text colour and its text style from
                // delayedOrderStatusStyle.
                OrderInfoCell(
                    title = stringResource(id = ResourceIds.orderInfoTitle),
                    body = details.items,
                    bg = ColorConstants.orderInfoCellBackground,
                    textColor = delayedOrderStatusStyle().backgroundColor,
                    textStyle = delayedOrderStatusStyle().textStyle
                )
            }
        }
    }
}
