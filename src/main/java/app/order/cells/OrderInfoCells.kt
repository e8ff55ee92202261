/*
 * Composable labels for one order cell in the purchase history: a date, an order number, a
 * products-and-price summary and a status. Each label draws one text through StringText or
 * StringResourceText, with style and color read from ThemeProvider at composition time. Status
 * text comes from a private mapping of CoreOrderStatus to string resource ids, and orders from a
 * store source skip that mapping.
 */
package app.order.cells

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.media.StringResourceText
import app.media.StringText
import app.core.formatDateLong
import app.core.formatDateTimeDotted
import app.data.isStoreSource
import app.res.R as RS
import app.ui.theme2.ThemeProvider
import com.prirovan.app.common.design.cells.DateFormat
import com.prirovan.core.data.CoreOrderStatus
import app.data.OrderSummary
import com.prirovan.core.data.CoreOrderTeaser
import app.ui.util.formatPrice
import java.time.LocalDateTime

@Composable
fun OrderDateLabel(
    date: LocalDateTime,
    dateFormat: DateFormat
) {
    // The when has no else branch, so it must cover every DateFormat value; a new value will not
    // compile until it is handled here.
    val dateToDisplay = when(dateFormat) {
        DateFormat.SHORT -> date.formatDateTimeDotted()
        DateFormat.DESCRIPTIVE -> date.formatDateLong()
    }
    StringText(
        text = dateToDisplay,
        style = ThemeProvider.currentTextStyles.caption,
        color = ThemeProvider.currentColors.secondary
    )
}

@Composable
fun OrderNumberLabel(
    orderNumber: String
) {
    // The order number fills the placeholder in the order-number resource string.
    StringText(
        text = stringResource(RS.string.ui_purchase_history_cell_order_number, orderNumber),
        style = ThemeProvider.currentTextStyles.tertiary,
        color = ThemeProvider.currentColors.primary
    )
}


@Composable
fun OrderTeaserTitle(
    order: CoreOrderTeaser
) {
    // The plural text is picked by productsQuantity, which is passed both as the count and as the
    // format argument. For example, a count of 3 selects the plural form for 3 and puts 3 in its
    // text. That text and the price, formatted in the order's currency, then fill the two
    // placeholders of the details string.
    StringText(
        text =
        stringResource(
            RS.string.ui_purchase_history_cell_details,
            pluralStringResource(
                id = RS.plurals.ui_purchase_history_cell_products_count,
                count = order.productsQuantity,
                order.productsQuantity
            ),
            formatPrice(order.finalPrice, order.currency)
        ),
        style = ThemeProvider.currentTextStyles.caption,
        color = ThemeProvider.currentColors.secondary
    )
}


@Composable
fun OrderStatusLabel(
    order: OrderSummary
) {
    // Orders from a store source always show the store status text, whatever their status is.
    if (order.source.isStoreSource) {
        StringResourceText(
            resId = RS.string.ui_purchase_history_cell_status_store,
            style = ThemeProvider.currentTextStyles.tertiary,
            color = ThemeProvider.currentColors.primary
        )
    } else {
        // An UNKNOWN status shows nothing, so the UNKNOWN entry of displayName is never used from
        // here.
        if (order.status != CoreOrderStatus.UNKNOWN) {
            StringResourceText(
                resId = order.status.displayName,
                style = ThemeProvider.currentTextStyles.tertiary,
                color = order.status.color()
            )
        }
    }
}

/**
 * Maps a status to a string resource id. ON_HOLD and ON_HOLD_CHANGE_CARRIER share the on-hold
 * text. The when has no else branch, so a new CoreOrderStatus value will not compile until it is
 * mapped here.
 */
private val CoreOrderStatus.displayName: Int
    get() = when (this) {
        CoreOrderStatus.NEW -> RS.string.ui_purchase_history_cell_status_pending
        CoreOrderStatus.HANDED_FOR_PACKING -> RS.string.ui_purchase_history_cell_status_accepted
        CoreOrderStatus.DELIVERED_TO_PP -> RS.string.ui_purchase_history_cell_status_in_delivery
        CoreOrderStatus.PACKING_IN_PROGRESS -> RS.string.ui_purchase_history_cell_status_packing
        CoreOrderStatus.SENT -> RS.string.ui_purchase_history_cell_status_sent
        CoreOrderStatus.MISSED -> RS.string.ui_purchase_history_cell_status_missed
        CoreOrderStatus.ON_HOLD -> RS.string.ui_purchase_history_cell_status_on_hold
        CoreOrderStatus.ON_HOLD_CHANGE_CARRIER -> RS.string.ui_purchase_history_cell_status_on_hold
        CoreOrderStatus.RECEIVED -> RS.string.ui_purchase_history_cell_status_received
        CoreOrderStatus.CANCELED -> RS.string.ui_purchase_history_cell_status_canceled
        CoreOrderStatus.READY_TO_SEND -> RS.string.ui_purchase_history_cell_status_ready_to_send
        CoreOrderStatus.UNREALIZED -> RS.string.ui_purchase_history_cell_status_unrealized
        CoreOrderStatus.READY_TO_PICKUP_IN_STORE -> RS.string.ui_purchase_history_cell_status_ready_to_pickup
        CoreOrderStatus.UNKNOWN -> RS.string.ui_globally_unknown
    }
