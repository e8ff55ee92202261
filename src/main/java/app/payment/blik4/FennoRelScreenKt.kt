package app.payment.blik4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.payment.model.FennoRelChannel
import app.payment.polling.WaitForPaymentOptions
import app.resources2.ResourceIds
import com.prirovan.app.common.design.states.StatusScreenContent
import kotlinx.coroutines.flow.onSubscription
import org.koin.androidx.compose.koinViewModel

/**
 * Shows the pending BLIK view and reports the payment status once through onResolveStatus.
 */
@Composable
fun FennoRelScreen(
    options: WaitForPaymentOptions,
    type: FennoRelChannel,
    onResolveStatus: (Boolean) -> Unit,
    viewModel: WaitForPaymentViewModel = koinViewModel()) {

    // Start waiting only once the collector is subscribed, so no status is missed
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once per entry into composition, so leaving and re-entering
        // starts another waitForPayment call.
        viewModel.statusFlow
            .onSubscription {
                viewModel.waitForPayment(options)
            }
            .collect { status ->
                onResolveStatus(status)
            }
    }

    when (type) {
        FennoRelChannel.BLIK -> FennoRelPreview()
    }
}

@Composable
private fun FennoRelPreview() {
    // HELD OUT (StatusLottieResources holds no pending animation: pendingAnimation() and a looping StatusScreenContent are declared nowhere).
    StatusScreenContent(
        title = stringResource(ResourceIds.waiting_for_blik_title),
        description = stringResource(ResourceIds.blik_please_wait),
    )
}
