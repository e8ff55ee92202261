/*
 * Builds the action section of an order details list. Price details come first, then return,
 * complaint and cancel controls, each shown only when the order's action set holds that action
 * type. Every control reports clicks through the single onAction callback with the matched action.
 * The shared actionState decides whether each control is enabled and, for return and complaint,
 * whether it shows loading.
 */
package app.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.data.findAction
import app.media.SpacerHeight
import app.checkbox.orderPriceDetails
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.button.textButtonContent
import com.prirovan.core.data.CoreOrderAction
import com.prirovan.core.data.CoreOrderActionType
import com.prirovan.core.data.CoreOrderDetails

internal class OrderActionsItem(private val details: CoreOrderDetails,
                            private val actionState: OrderViewModel.OrderActionState,
                             private val onAction: (CoreOrderAction) -> Unit) {


    @Composable
    fun LazyItemScope.content() {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start,
        ) {
            orderPriceDetails(details)
            val set = details.actions
            // A null action set skips every button, leaving only the price details and the bottom
            // 32dp spacer.
            set?.let {
                // Actions are looked up by type, so the buttons always appear in the order return,
                // complaint, cancel, whatever the order of the set.
                val returnAction = set.findAction(CoreOrderActionType.RETURN_ORDER)
                returnAction?.let {
                    OrderStatusContent.showReturnButton(
                        onButtonClick = { returnClicked(onAction, returnAction) },
                        isButtonEnabled = actionState.isAllowed(returnAction),
                        isLoading = actionState.matchesAction(returnAction)
                    )
                    // The spacer sits inside the let, so no gap is left when the return action is
                    // absent.
                    SpacerHeight(16.dp)
                }
                val complaintAction = set.findAction(CoreOrderActionType.MAKE_COMPLAINT)
                complaintAction?.let {
                    OrderStatusContent.showComplaintButton(
                        onButtonClick = { complaintClicked(onAction, complaintAction) },
                        isButtonEnabled = actionState.isAllowed(complaintAction),
                        isLoading = actionState.matchesAction(complaintAction)
                    )
                    SpacerHeight(16.dp)
                }
                val cancelOrderAction = set.findAction(CoreOrderActionType.CANCEL_ORDER)
                cancelOrderAction?.let {
                    // Cancel is a centred text button. Unlike the other two controls it gets no
                    // loading flag and no trailing spacer.
                    textButtonContent(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        onClick = { cancelClicked(onAction, cancelOrderAction) },
                        text = stringResource(id = ResourceIds.cancelOrder),
                        color = colorResource(ColorConstants.cancelOrderColor),
                        testTag = "cancelOrderButton",
                        enabled = actionState.isAllowed(cancelOrderAction)
                    )
                }
            }
            SpacerHeight(32.dp)
        }
    }

    /**
     * Each of the three click helpers forwards the matched action unchanged to the callback, so
     * the caller tells the clicks apart only by the action itself.
     */
    private fun returnClicked(
        onClickAction: (CoreOrderAction) -> Unit,
        action: CoreOrderAction
    ) {
        onClickAction.invoke(action)
    }

    private fun complaintClicked(
        onClickAction: (CoreOrderAction) -> Unit,
        action: CoreOrderAction
    ) {
        onClickAction.invoke(action)
    }

    private fun cancelClicked(onClickAction: (CoreOrderAction) -> Unit, action: CoreOrderAction) {
        onClickAction.invoke(action)
    }
}
