/*
 * Gathers an order's status fields into display-ready values and passes them, with the action
 * callback and state, to showOrderStatus. A 24dp gap follows.
 */
package app.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.media.SpacerHeight
import app.payment6.CashPaymentChecker
import androidx.compose.ui.unit.dp
import app.ui.util.formatDayMonthYear
import app.ui.util.formatDateTime
import com.prirovan.core.data.CoreOrderAction
import com.prirovan.core.data.CoreOrderDetails

internal class OrderInfoItem(private val details: CoreOrderDetails,
                          private val onAction: (CoreOrderAction) -> Unit,
                         private val actionState: OrderViewModel.OrderActionState) {


    @Composable
        fun LazyItemScope.content() {
        val status = details.status
        val set = details.actions
        val type = details.deliveryMethodType
        // Missing dates stay null instead of being formatted. The pickup date keeps its time,
        // while the received date is reduced to day, month and year.
        val lastPickupText = details.lastPickupDate?.let { it.formatDateTime() }
        val receivedText = details.receivedDate?.let { it.formatDayMonthYear() }
        val trackNumber = details.trackNumber
        // The cash-on-delivery flag is worked out here from the raw payment provider value and
        // passed along with the other values.
        showOrderStatus(
            status,
            set,
            type,
            lastPickupText,
            receivedText,
            trackNumber,
            CashPaymentChecker.isCashOnDelivery(details.paymentProviderRaw),
            onAction,
            actionState
        )
        SpacerHeight(24.dp)
    }
}
