/*
 * Shows a bottom sheet that asks the user to confirm cancelling a return. Koin supplies a
 * CancelReturnViewModel built with the return id. The view model's state flow and its one-off
 * result events are handled separately. State only sets the confirm button's loading flag. Each
 * Success or Failure event shows a snackbar, logs a tracking event and navigates back with true or
 * false. isCancelled switches the title, confirm label and success message between two string
 * sets.
 */
package app.refund

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import app.analytics.events2.ReturnsTracking
import app.media.SpacerHeight
import app.media.StringText
import app.presentation.utils.StringResMapper
import app.resources2.ResourceIds
import app.ui.appbar.BottomSheetIndicator
import app.ui.button.TextButtons
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import com.prirovan.core.analytics.tracking.ReturnAction
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ReturnCancellingScreen(
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    isCancelled: Boolean,
    returnId: String,
    returnsCancellingResultPusher: ResultBackNavigator<Boolean>,
    viewModel: CancelReturnViewModel = koinViewModel(parameters = { parametersOf(returnId) }),
) {
    // The outcome of a cancel comes back only through these events. The return value of
    // cancelReturn is not used.
    collectCancellingEvents(
        viewModel.events,
        onReturnsCancellingFailure = { errorResId ->
            onCancelReturnFailure(snackbarHandler, returnId, returnsCancellingResultPusher, errorResId)
        },
        onReturnsCancellingSuccess = {
            onCancelReturnSuccess(snackbarHandler, isCancelled, returnId, returnsCancellingResultPusher)
        }
    )

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. The last
    // value is kept while collection is paused.
    val returnCancellingState by viewModel.state.collectAsStateWithLifecycle()

    ReturnCancellingBody(
        returnCancellingState = returnCancellingState,
        onNavBack = { destinationsNavigator.navigateUp() },
        cancelReturns = { viewModel.cancelReturn() },
        isCancelled = isCancelled
    )
}

@Composable
private fun collectCancellingEvents(
    returnCancellingEvent: SharedFlow<CancelReturnViewModel.CancelReturnResult>,
    onReturnsCancellingFailure: (Int) -> Unit,
    onReturnsCancellingSuccess: () -> Unit,
) {
    // The Unit key never changes, so one collector starts when the screen enters composition and
    // is cancelled when it leaves. The callbacks it uses are the ones captured in that first
    // composition.
    LaunchedEffect(Unit) {
        returnCancellingEvent.collect { event ->
            when (event) {
                is CancelReturnViewModel.CancelReturnResult.Failure -> {
                    // The failure's error is mapped to a string resource id here, so the
                    // screen-level handler deals only with an Int.
                    onReturnsCancellingFailure(StringResMapper.getErrorRes(event.error))
                }
                CancelReturnViewModel.CancelReturnResult.Success -> {
                    onReturnsCancellingSuccess()
                }
            }
        }
    }
}

@Composable
private fun ReturnCancellingBody(
    returnCancellingState: CancelReturnViewModel.CancelReturnState,
    onNavBack: () -> Unit,
    cancelReturns: () -> Unit,
    isCancelled: Boolean
) {
    // Children are stacked top to bottom: handle, title, description, then the confirm and back
    // buttons, with fixed spacers between them.
    Column(
        modifier = Modifier
            .background(ThemeProvider.currentColors.background)
            .padding(horizontal = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BottomSheetIndicator()
        SpacerHeight(height = 16.dp)
        StringText(
            text = stringResource(if (isCancelled) ResourceIds.cancelledReturnTitle else ResourceIds.cancelReturnTitle),
            style = ThemeProvider.currentExtras.heading,
            textAlign = TextAlign.Center,
            color = ThemeProvider.currentColors.textPrimary
        )
        SpacerHeight(height = 8.dp)
        StringText(
            text = stringResource(ResourceIds.cancelReturnDescription),
            style = ThemeProvider.currentExtras.body,
            textAlign = TextAlign.Center,
            color = ThemeProvider.currentColors.textSecondary
        )
        SpacerHeight(height = 24.dp)
        // Tapping confirm only asks the view model to cancel. Snackbars and navigation wait for
        // the result event.
        TextButtons.primaryButton(
            text = stringResource(if (isCancelled) ResourceIds.cancelledReturnConfirm else ResourceIds.cancelReturnConfirm),
            onClick = cancelReturns,
            loading = returnCancellingState == CancelReturnViewModel.CancelReturnState.Loading
        )
        SpacerHeight(8.dp)
        TextButtons.secondaryButton(
            text = stringResource(ResourceIds.cancelReturnBack),
            onClick = onNavBack
        )
        SpacerHeight(24.dp)

    }
}

/**
 * The steps run in this order: snackbar, tracking with isSucceeded false, then navigateBack with
 * false. The caller receives the result only after the message and the tracking event have been
 * issued.
 */
private fun onCancelReturnFailure(
    snackbarHandler: SnackbarManager,
    returnId: String,
    returnsCancellingResultPusher: ResultBackNavigator<Boolean>,
    errorResId: Int
) {
    snackbarHandler.showSnackbar(errorResId)
    ReturnsTracking.trackReturnAction(ReturnAction.CANCEL_RETURN, returnId, isSucceeded = false)
    returnsCancellingResultPusher.navigateBack(result = false)
}

private fun onCancelReturnSuccess(
    snackbarHandler: SnackbarManager,
    isCancelled: Boolean,
    returnId: String,
    returnsCancellingResultPusher: ResultBackNavigator<Boolean>
) {
    // The success text follows the same isCancelled choice as the title and confirm label, so all
    // three come from one string set.
    val messageText = if (isCancelled) ResourceIds.cancelledReturnSuccess else ResourceIds.cancelReturnSuccess
    snackbarHandler.showSuccessSnackbar(messageText)
    ReturnsTracking.trackReturnAction(ReturnAction.CANCEL_RETURN, returnId, isSucceeded = true)
    // A true result tells the previous destination that the cancel succeeded.
    returnsCancellingResultPusher.navigateBack(result = true)
}
