/*
 * Renders the order summary followed by buttons for the return, complaint and cancel actions, in
 * that fixed order, for whichever of them the order details offer. Each action is looked up by
 * type in details.actions. A missing action hides its button, and a null action set hides all
 * three. Whether a button is enabled, and whether it shows as processing, comes from the shared
 * action state. Every click hands the found action to the single onAction callback, so the caller
 * must tell the actions apart by the action itself.
 */
package app.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.data.OrderProductUtils
import app.media.SpacerHeight
import app.order.summary.showOrderSummary
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.buttons.textButtonContent
import com.prirovan.core.data.CoreOrderAction
import com.prirovan.core.data.CoreOrderActionType
import com.prirovan.core.data.CoreOrderDetails
import m2.h_2

/**
 * actionState is read on each composition. A button counts as processing when matchesAction
 * returns true for its action, and as enabled when isAllowed does.
 */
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
            showOrderSummary(details)
            val set = details.actions
            // When actions is null, only the summary and the trailing spacer sized by h_2.r(32)
            // are drawn.
            set?.let {
                val returnAction = OrderProductUtils.findAction(set, CoreOrderActionType.RETURN_ORDER)
                returnAction?.let {
                    // The return and complaint buttons are each followed by a spacer sized by
                    // h_2.r(16), drawn only when the button itself is.
                    OrderActionButtons.showReturnButton(
                        onClick = { returnClicked(onAction, returnAction) },
                        actionAllowed = actionState.isAllowed(returnAction),
                        actionProcessing = actionState.matchesAction(returnAction)
                    )
                    SpacerHeight(h_2.r(16))
                }
                val complaintAction = OrderProductUtils.findAction(set, CoreOrderActionType.MAKE_COMPLAINT)
                complaintAction?.let {
                    OrderActionButtons.showComplaintButton(
                        onClick = { complaintClicked(onAction, complaintAction) },
                        actionAllowed = actionState.isAllowed(complaintAction),
                        actionProcessing = actionState.matchesAction(complaintAction)
                    )
                    SpacerHeight(h_2.r(16))
                }
                val cancelOrderAction = OrderProductUtils.findAction(set, CoreOrderActionType.CANCEL_ORDER)
                cancelOrderAction?.let {
                    // Cancel is a centered text button that takes only its enabled flag from the
                    // action state. Unlike the other two buttons, it has no processing flag and no
                    // spacer after it.
                    textButtonContent(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        onClick = { cancelClicked(onAction, cancelOrderAction) },
                        text = stringResource(id = ResourceIds.cancelOrder),
                        color = ColorConstants.cancelOrderColor,
                        testTag = "cancelOrderButton",
                        enabled = actionState.isAllowed(cancelOrderAction)
                    )
                }
            }
            SpacerHeight(h_2.r(32))
        }
    }

    /**
     * The three click helpers behave the same: each invokes the given callback with the action it
     * received.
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
