package app.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.findAction
import app.data.findActionWithItems
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringText
import app.resources2.ResourceIds
import app.ui.button.TextButtons
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreDeliveryMethodType
import com.prirovan.core.data.CoreOrderAction
import com.prirovan.core.data.CoreOrderActionType
import com.prirovan.core.data.CoreOrderStatus

/**
 * Chooses between a payment prompt and the status-specific content. When a pay-order action is
 * present, only the finish-payment button is drawn, and the status, delivery and tracking
 * arguments go unused.
 */
@Composable
fun showOrderStatus(
    orderStatus: CoreOrderStatus,
    orderActions: Set<CoreOrderAction>?,
    deliveryMethodType: CoreDeliveryMethodType?,
    storeAreaHours: String?,
    parcelStationName: String?,
    trackingStatusMessage: String?,
    parcelStationNote: Boolean,
    onClickAction: (CoreOrderAction) -> Unit,
    orderActionState: OrderViewModel.OrderActionState
) {
    // The three actions are looked up once from the nullable set. A null set gives null for each,
    // so the pay branch falls through to the status content and no reorder or tracking button
    // appears.
    val payOrderAction = orderActions?.findAction(CoreOrderActionType.PAY_ORDER)
    val orderAgainAction = orderActions?.findAction(CoreOrderActionType.REORDER)
    // Tracking is looked up with findActionWithItems, while the pay and reorder lookups use
    // findAction.
    val trackingAction = orderActions?.findActionWithItems(CoreOrderActionType.TRACK_ORDER)


    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The run branch draws the status content when payOrderAction is null.
        payOrderAction?.let {
            // The loading flag comes from matchesAction and the enabled flag from isAllowed, both
            // asked of the same orderActionState for this one action.
            val isAnyActionLoading = orderActionState.matchesAction(it)
            val isAnyActionLocked = orderActionState.isAllowed(it)

            OrderStatusContent.showFinishPaymentButton(
                onButtonClick = {
                    onClickAction(it)
                },
                isButtonEnabled = isAnyActionLocked,
                isLoading = isAnyActionLoading
            )
        } ?: run {

            // Arguments are renamed on the way in: storeAreaHours becomes shipmentDate,
            // parcelStationName becomes shipmentNote, trackingStatusMessage becomes message, and
            // parcelStationNote becomes note.
            showStatusContent(
                orderStatus = orderStatus,
                deliveryMethodType = deliveryMethodType,
                shipmentDate = storeAreaHours,
                shipmentNote = parcelStationName,
                message = trackingStatusMessage,
                note = parcelStationNote,
                orderAgainAction = orderAgainAction,
                trackingAction = trackingAction,
                onClickAction = onClickAction,
                orderActionState = orderActionState
            )
        }
    }
}

/**
 * Draws an optional labelled message above a filled track-order button. The only caller in this
 * file leaves textColor at its actionMessageColors() default.
 */
@Composable
private fun showActionButton(
    message: String?,
    action: CoreOrderAction,
    onClickAction: (CoreOrderAction) -> Unit,
    textColor: ActionMessageColors = actionMessageColors(),
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a null message, the label row and its 20.dp spacer are skipped, so the column
        // starts with the 16.dp spacer above the button.
        message?.let {
            SpacerHeight(20.dp)

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                StringText(
                    stringResource(ResourceIds.trackingMessageLabel),
                    color = ThemeProvider.currentColors.labelColor,
                    style = ThemeProvider.currentTypography().label
                )

                SpacerWidth(8.dp)

                // The message text takes its color from textColor.color(), while the label beside
                // it uses the theme label color.
                StringText(
                    it,
                    color = textColor.color(),
                    style = ThemeProvider.currentTypography().body
                )
            }
        }

        SpacerHeight(16.dp)

        // The click passes back the action given by the caller, so the button always fires the
        // tracking action chosen in showStatusContent.
        TextButtons.filledButton(
            onClick = {
                onClickAction(action)
            },
            text = stringResource(ResourceIds.trackOrderButton),
        )
    }
}

/**
 * Maps each order status to one block of content. The when is used as a statement, and UNKNOWN
 * draws nothing.
 */
@Composable
private fun showStatusContent(
    orderStatus: CoreOrderStatus,
    deliveryMethodType: CoreDeliveryMethodType?,
    shipmentDate: String?,
    shipmentNote: String?,
    message: String?,
    note: Boolean,
    orderAgainAction: CoreOrderAction?,
    trackingAction: CoreOrderAction?,
    onClickAction: (CoreOrderAction) -> Unit,
    orderActionState: OrderViewModel.OrderActionState
) {
    when (orderStatus) {
        CoreOrderStatus.NEW, CoreOrderStatus.ON_HOLD_CHANGE_CARRIER -> {
            OrderStatusContent.showStatusTitle()
        }

        CoreOrderStatus.PACKING_IN_PROGRESS, CoreOrderStatus.HANDED_FOR_PACKING, CoreOrderStatus.ON_HOLD -> {
            OrderStatusContent.showHeading()
        }

        CoreOrderStatus.READY_TO_SEND -> {
            OrderStatusContent.showNoteText()
        }

        CoreOrderStatus.SENT -> {
            // Store delivery always gets the note banner, even when a tracking action exists.
            if (deliveryMethodType == CoreDeliveryMethodType.STORE) {
                OrderStatusContent.showBannerWithNote()
            } else {
                // For example, SENT with a non-store delivery and a tracking action shows the
                // subtitle banner plus the track button. Without a tracking action, only the plain
                // banner appears.
                trackingAction?.let {
                    OrderStatusContent.showBannerWithSubtitle()

                    showActionButton(
                        message = message,
                        action = it,
                        onClickAction = onClickAction,
                    )
                } ?: run {
                    OrderStatusContent.showBanner()
                }
            }
        }

        CoreOrderStatus.READY_TO_PICKUP_IN_STORE -> {
            // shipmentDate carries the caller's storeAreaHours and is passed on as is, possibly
            // null.
            OrderStatusContent.showFormattedMessage(shipmentDate)
        }

        CoreOrderStatus.DELIVERED_TO_PP -> {
            OrderStatusContent.showSubheading()
        }

        CoreOrderStatus.RECEIVED -> {
            // A null shipmentNote, which carries parcelStationName, is replaced by an empty string
            // before display.
            OrderStatusContent.showDateNote((shipmentNote ?: ""))
        }

        CoreOrderStatus.UNREALIZED -> {
            OrderStatusContent.showOrderStatusWithNote()
        }

        CoreOrderStatus.MISSED -> {
            // MISSED shows the date label first; a null shipmentDate becomes an empty string.
            OrderStatusContent.showDateLabel((shipmentDate ?: ""))

            SpacerHeight(8.dp)

            // The note flag, which carries parcelStationNote, picks exactly one of the two labels
            // under the date.
            if (note) {
                OrderStatusContent.showLabelWithNote()
            } else {
                OrderStatusContent.showLabelWithHint()
            }
        }

        CoreOrderStatus.CANCELED -> {
            // Cancelled orders show the reorder button, with loading and enabled state derived as
            // for the pay button. The plain status is drawn when orderAgainAction is null.
            orderAgainAction?.let {
                val isAnyActionLoading = orderActionState.matchesAction(it)
                val isAnyActionLocked = orderActionState.isAllowed(it)

                OrderStatusContent.showOrderAgainButton(
                    onButtonClick = {
                        onClickAction(it)
                    },
                    isButtonEnabled = isAnyActionLocked,
                    isLoading = isAnyActionLoading
                )
            } ?: run {
                OrderStatusContent.showOrderStatus()
            }
        }

        CoreOrderStatus.UNKNOWN -> {
            // Nothing is shown for an unknown status
        }
    }
}
