/*
 * Shows the cancel-order bottom sheet and wires it to CancelOrderViewModel. The screen renders
 * from the view model's state and routes its one-off events through a CancelEventCollector. The
 * collector calls helpers that show a snackbar, record an analytics call and navigate back with a
 * Boolean result. Success and failure both close the screen; only the snackbar text and the
 * Boolean differ.
 */
package app.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.events2.trackOrderAction
import app.media.SpacerHeight
import app.media.StringText
import app.ui.theme2.SnackbarHandler
import app.order.CancelOrderViewModel.CancelResult
import app.order.CancelOrderViewModel.CancelState
import app.resources2.ResourceIds
import app.ui.appbar.BottomSheetIndicator
import app.ui.button.TextButtons
import app.ui.theme2.ThemeProvider
import com.prirovan.core.analytics.tracking.OrderAction
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * When no view model is passed in, orderId is handed to Koin through parametersOf; the same
 * orderId is reused for analytics in both result helpers.
 */
@Composable
@Destination
fun CancelOrderScreen(
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    orderId: String,
    viewModel: CancelOrderViewModel = koinViewModel { parametersOf(orderId) },
    orderCancellingResultPusher: ResultBackNavigator<Boolean>
) {
    ObserveCancelEvents(
        orderCancellingEvent = viewModel.events,
        onOrderCancellingFailure = { errorRes -> showCancelFailure(snackbarHandler, orderId, orderCancellingResultPusher, errorRes) },
        onOrderCancellingSuccess = {  showCancelSuccess(snackbarHandler, orderId, orderCancellingResultPusher) }
    )
    // Collects state only while the lifecycle is at least STARTED, so no updates are applied while
    // the screen is in the background.
    val orderCancellingState by viewModel.state.collectAsStateWithLifecycle()

    CancelOrderContent(
        orderCancellingState = orderCancellingState,
        onNavBack = { destinationsNavigator.navigateUp() },
        cancelOrder = { viewModel.cancelOrder() }
    )
}

@Composable
private fun ObserveCancelEvents(
    orderCancellingEvent: SharedFlow<CancelResult>,
    onOrderCancellingFailure: (Int) -> Unit,
    onOrderCancellingSuccess: () -> Unit,
) {
    // Keyed on Unit, the effect starts once when the screen enters composition and keeps
    // collecting until it leaves. The collector keeps the callbacks from that first composition; a
    // restart would need a changing key.
    LaunchedEffect(Unit) {
        // collect on a SharedFlow never returns normally, so this coroutine ends only when the
        // effect is cancelled.
        orderCancellingEvent.collect(
            CancelEventCollector(
                onOrderCancellingFailure = { stringRes: Int ->
                    onOrderCancellingFailure(stringRes)
                },
                onOrderCancellingSuccess = {
                    onOrderCancellingSuccess()
                }
            ))
    }
}

@Composable
private fun CancelOrderContent(
    orderCancellingState: CancelState,
    onNavBack: () -> Unit,
    cancelOrder: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(ThemeProvider.currentColors.background)
            .padding(horizontal = 48.dp)
    ) {
        BottomSheetIndicator()

        SpacerHeight(16.dp)

        StringText(
            text = stringResource(id = ResourceIds.cancelOrderTitle),
            style = ThemeProvider.currentTypography.heading,
            color = ThemeProvider.currentColors.textPrimary,
            textAlign = TextAlign.Center
        )

        SpacerHeight(8.dp)

        StringText(
            text = stringResource(id = ResourceIds.cancelOrderDescription),
            style = ThemeProvider.currentTypography.body,
            color = ThemeProvider.currentColors.textSecondary,
            textAlign = TextAlign.Center
        )

        SpacerHeight(24.dp)

        // loading is true only for CancelState.Loading; it turns false again once the view model
        // sets Ready after either result.
        TextButtons.filledButton(
            onClick = cancelOrder,
            text = stringResource(id = ResourceIds.cancelOrderConfirm),
            loading = orderCancellingState == CancelState.Loading,
        )

        SpacerHeight(8.dp)

        TextButtons.outlinedTextButton(
            onClick = onNavBack,
            text = stringResource(id = ResourceIds.cancelOrderDismiss),
        )

        SpacerHeight(24.dp)
    }
}

/**
 * Called for CancelResult.Success: shows the success message, tracks the action with true and
 * returns true to the previous destination.
 */
private fun showCancelSuccess(
    snackbarHandler: SnackbarHandler,
    orderId: String,
    orderCancellingResultPusher: ResultBackNavigator<Boolean>
) {
    snackbarHandler.showSuccessSnackbar(ResourceIds.orderCancelledMessage)
    trackOrderAction(OrderAction.CANCEL_ORDER, orderId, true)
    orderCancellingResultPusher.navigateBack(result = true)
}

/**
 * Called for CancelResult.Failure with the string resource from getErrorRes, which is shown in a
 * regular snackbar; tracks the action and returns false.
 */
private fun showCancelFailure(
    snackbarHandler: SnackbarHandler,
    orderId: String,
    orderCancellingResultPusher: ResultBackNavigator<Boolean>,
    errorRes: Int
) {
    snackbarHandler.showSnackbar(errorRes)
    trackOrderAction(OrderAction.CANCEL_ORDER, orderId, false)
    orderCancellingResultPusher.navigateBack(result = false)
}
