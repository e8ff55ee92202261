/*
 * Shows the pending-payment status screen and, while it stays composed, collects the view model's
 * shared checkout effects to drive navigation. CheckoutScreen turns navigator calls into
 * callbacks, and observeCheckoutEvents feeds each effect through a CheckoutEventCollector inside a
 * LaunchedEffect, so collection stops when the screen leaves composition.
 */
package app.checkout3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkbox.LoaderContainer
import app.resources2.ResourceIds
import com.prirovan.app.common.design.states.StatusLottieResources
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.presentation.checkout.CheckoutEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
private fun PaymentPendingContent() {
    Box(Modifier.fillMaxSize()) {
        StatusScreenContent(resource = StatusLottieResources.getLottieResources().card,
            title = stringResource(ResourceIds.paymentPendingTitle),
            description = stringResource(ResourceIds.paymentPendingSubtitle))

        // Drawn after the status content in the same Box, so it sits over that content at the
        // bottom centre.
        LoaderContainer(
            Modifier.align(Alignment.BottomCenter),
            32.dp
        )
    }
}

@Composable
fun CheckoutScreen(
    destinationsNavigator: DestinationsNavigator, viewModel: CheckoutViewModel = koinViewModel()
) {
    // The success callback forwards the effect's cash-on-delivery flag to the summary route, while
    // the error callback opens the checkout success route.
    observeCheckoutEvents(checkoutPaymentTakesLongerEvent = viewModel.sharedEvents,
        navBack = { destinationsNavigator.popBackStack() },
        navToCheckoutSummarySuccess = {
            destinationsNavigator.addCheckoutSummaryRoute(it)
        },
        navToCheckoutSummaryError = {
            destinationsNavigator.addCheckoutSuccessRoute()
        })

    PaymentPendingContent()
}

@Composable
private fun observeCheckoutEvents(
    checkoutPaymentTakesLongerEvent: Flow<CheckoutEffect>,
    navBack: () -> kotlin.Unit,
    navToCheckoutSummarySuccess: (Boolean) -> kotlin.Unit,
    navToCheckoutSummaryError: () -> kotlin.Unit
) {
    // Keyed on Unit, so collection starts once per composition entry and keeps the callbacks
    // captured then, even if later recompositions pass new lambdas.
    LaunchedEffect(Unit) {
        val collector = CheckoutEventCollector(
            navBack = navBack,
            navToCheckoutSummarySuccess = navToCheckoutSummarySuccess,
            navToCheckoutSummaryError = navToCheckoutSummaryError
        )
        checkoutPaymentTakesLongerEvent.collect(collector)
    }
}
