package app.order

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.data.CoreOrderDetailsEstimatedDelivery
import app.data.findAction
import app.media.SpacerHeight
import app.media.StringText
import app.ui.button.TextButtons
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import app.ui.util.formatDayMonthYear
import cells.OrderInfoCell
import com.prirovan.app.R
import com.prirovan.core.data.CoreOrderAction
import com.prirovan.core.data.CoreOrderActionType
import com.prirovan.core.data.CoreOrderDetails

/**
 * The pieces that the order-details items (ItemContentOne, OrderDetailsItem, OrderStatusActions) call.
 */

/** The estimated delivery dates, with the delay note when the package is late. */
@Composable
fun showEstimatedDelivery(estimatedDelivery: CoreOrderDetailsEstimatedDelivery) {
    val dates = estimatedDelivery.deliveryDates
    StringText(
        text = stringResource(R.string.estimated_delivery, dates.dateFrom.formatDayMonthYear(), dates.dateTo.formatDayMonthYear()),
        style = ThemeProvider.currentTypography.body,
        color = ThemeProvider.currentColors.textPrimary,
        testTag = "estimatedDeliveryLabel",
    )
    if (estimatedDelivery.showDelayedInfo) {
        SpacerHeight(4.dp)
        StringText(
            text = stringResource(R.string.package_delayed),
            style = delayedOrderStatusStyle().textStyle,
            color = delayedOrderStatusStyle().backgroundColor,
        )
    }
    SpacerHeight(24.dp)
}

@Composable
fun showSectionTitle(title: String) {
    StringText(
        text = title,
        style = ThemeProvider.currentTypography.title,
        color = ThemeProvider.currentColors.textPrimary,
        modifier = Modifier.padding(vertical = 8.dp),
    )
}

/** Where the order goes and how it is paid: its delivery and payment methods. */
@Composable
fun showOrderSource(details: CoreOrderDetails, onSourceClick: (CoreOrderAction) -> Unit) {
    // While the order can be tracked, a tap on its delivery method tracks it.
    val trackAction = details.actions?.findAction(CoreOrderActionType.TRACK_ORDER)
    Box(Modifier.clickableWithIndication(onClick = { trackAction?.let(onSourceClick) }, enabled = trackAction != null)) {
        OrderInfoCell(title = stringResource(R.string.delivery), value = details.deliveryMethodTitle, textTag = "deliveryMethodLabel")
    }
    OrderInfoCell(title = stringResource(R.string.label_payment), value = details.paymentMethodTitle, textTag = "paymentMethodLabel")
}

/** The invoice button, shown while the order offers its invoices. */
@Composable
fun showInvoiceSection(
    details: CoreOrderDetails,
    onAction: (CoreOrderAction) -> Unit,
    actionState: OrderViewModel.OrderActionState,
) {
    val invoiceAction = details.actions?.findAction(CoreOrderActionType.GET_INVOICE) ?: return
    SpacerHeight(16.dp)
    TextButtons.secondaryButton(
        text = stringResource(R.string.invoice),
        onClick = { onAction(invoiceAction) },
        loading = actionState.matchesAction(invoiceAction),
        enabled = actionState.isAllowed(invoiceAction),
        testTag = "invoiceButton",
    )
}

@Composable
fun delayedOrderStatusStyle(): DelayedOrderStatusStyle =
    DelayedOrderStatusStyle(textStyle = ThemeProvider.currentTypography.bodySmall, backgroundColor = ThemeProvider.currentColors.warning)

/** The color of the tracking message beside its label. */
class ActionMessageColors(private val messageColor: Color) {
    fun color(): Color = messageColor
}

@Composable
fun actionMessageColors(): ActionMessageColors = ActionMessageColors(ThemeProvider.currentColors.textPrimary)

/** The supporting text's style and color when a status card has no label. */
object TextFieldDefaultsImpl {
    fun impl(): TextFieldDefaultsImpl = this

    @Composable
    fun defaultSupportingStyle(): TextStyle = ThemeProvider.currentTypography.bodySmall

    @Composable
    fun defaultSupportingColor(): Color = ThemeProvider.currentColors.surface
}
