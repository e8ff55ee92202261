/*
 * Shows a full-screen payment-failure status: an error animation, the checkout error title and
 * message, and a bottom button that returns to the dashboard. The button and the system back press
 * both run the same dashboard navigation, and that navigation never asks for the rate-app prompt.
 */
package app.checkout3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.analytics2.AnalyticsEvents
import app.navigation.CheckoutSummaryErrorScreen
import app.resources2.ResourceIds
import app.ui.button.LoadingButton
import androidx.compose.material3.Divider
import app.checkbox.PageContent
import com.prirovan.app.common.design.states.StatusLottieResources
import com.prirovan.app.common.design.states.StatusScreenContent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The NavController entry point fixes withRateAppPrompt to false, so leaving this screen never
 * counts a feedback request, unlike leaving the summary screen.
 */
@Composable
fun CheckoutSuccessScreen(navController: NavController) {
    CheckoutSuccessContent(
        navToDashboard = { navController.navigateToDashboard(withRateAppPrompt = false) }
    )
}

@Composable
private fun CheckoutSuccessContent(navToDashboard: () -> Unit) {
    // A back press runs the dashboard navigation in place of the default single pop.
    BackHandler(onBack = navToDashboard)
    Box(modifier = Modifier.fillMaxSize()) {
        StatusScreenContent(
            resource = StatusLottieResources.getLottieResources().error,
            title = stringResource(ResourceIds.checkoutErrorTitle),
            description = stringResource(ResourceIds.checkoutErrorMessage)
        )
        // The Column is aligned to the bottom of the Box, so the divider and button sit over the
        // lower part of the status content. The 50dp bottom padding keeps the button away from the
        // screen edge.
        Column(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
            Divider()
            LoadingButton(
                text = stringResource(ResourceIds.backToDashboard),
                onClick = navToDashboard,
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 50.dp)
            )
        }
    }
    // Reports the payment failure event as this page's analytics data.
    PageContent(AnalyticsEvents.getPaymentFailureEvent())
}

/**
 * Opens the error destination through DestinationsNavigator rather than through the NavController
 * that the screen receives.
 */
fun DestinationsNavigator.addCheckoutSuccessRoute() = navigate(CheckoutSummaryErrorScreen)
