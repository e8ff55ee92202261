/*
 * Shows the checkout success screen and decides where the user goes from it. CheckoutSummaryScreen
 * picks the analytics screen info from isOrdersFlow and passes two navigation lambdas to the
 * private content composable. Each lambda asks the view model's tryIncrementCount whether to add
 * the rate-app sheet, and each first unwinds the back stack to the dashboard. The back gesture and
 * the bottom button take the dashboard path, while the link in the body text takes the orders
 * path.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.analytics2.AnalyticsEvents
import app.analytics.data.ScreenInfo
import app.navigation.AccountScreen
import app.navigation.CheckoutSummarySuccessDestination
import app.navigation.DashboardScreen
import app.navigation.OrdersScreen
import app.navigation.RateAppSheetDestination
import app.resources2.ResourceIds
import app.ui.button.LoadingButton
import androidx.compose.material3.Divider
import app.ui.text.AnnotatedClickableText
import app.checkbox.PageContent
import app.ui.util.configureNavigation
import com.prirovan.app.common.design.states.StatusLottieResources
import com.prirovan.app.common.design.states.StatusScreenContent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.navigate
import org.koin.androidx.compose.koinViewModel

@Composable
private fun CheckoutSummaryContent(
    analyticsScreenData: ScreenInfo?,
    navToOrders: () -> Unit,
    navToDashboard: () -> Unit,
    style: CheckoutSummarySuccessStyle = defaultCheckoutSummarySuccessStyle()
) {
    // Back goes through navToDashboard, so it unwinds to the dashboard instead of popping only
    // this screen.
    BackHandler(onBack = navToDashboard)
    Box(modifier = Modifier.fillMaxSize()) {
        StatusScreenContent(
            resource = StatusLottieResources.getLottieResources().success,
            title = stringResource(ResourceIds.checkoutSuccessTitle),
            content = {
                AnnotatedClickableText(
                    modifier = Modifier.padding(horizontal = 48.dp),
                    text = stringResource(ResourceIds.checkoutSuccessOrdersInfo),
                    onClick = navToOrders,
                    annotatedTextRes = ResourceIds.checkoutSuccessOrdersLink,
                    style = style.bodyTextStyle.copy(color = style.textColor, textAlign = TextAlign.Center),
                    annotationColor = style.annotationTagColor
                )
            }
        )
        // Declared after the status content and aligned to BottomCenter, so the divider and button
        // sit over the bottom of the full-size Box.
        Column(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
            Divider()
            LoadingButton(
                text = stringResource(ResourceIds.backToDashboard),
                onClick = navToDashboard,
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 50.dp)
            )
        }
    }
    PageContent(analyticsScreenData)
}

@Composable
fun CheckoutSummaryScreen(
    isOrdersFlow: Boolean,
    navController: NavController,
    viewModel: CheckoutSummaryViewModel = koinViewModel()
) {
    // True selects the account event and false selects the guest event.
    val screenInfo = if (isOrdersFlow) AnalyticsEvents.getAccountEvent() else AnalyticsEvents.getGuestEvent()
    // tryIncrementCount runs only when a lambda is invoked, not on recomposition, so every tap
    // makes one call.
    CheckoutSummaryContent(
        analyticsScreenData = screenInfo,
        navToOrders = { navController.navigateToOrders(withRateAppPrompt = viewModel.tryIncrementCount()) },
        navToDashboard = { navController.navigateToDashboard(withRateAppPrompt = viewModel.tryIncrementCount()) }
    )
}

fun DestinationsNavigator.addCheckoutSummaryRoute(isOrdersFlow: Boolean) {
    navigate(CheckoutSummarySuccessDestination(isOrdersFlow))
}

fun NavController.navigateToDashboard(withRateAppPrompt: Boolean) {
    // With inclusive = false the dashboard stays and everything above it is removed, including
    // this screen.
    popBackStack(route = DashboardScreen.route, inclusive = false)
    if (withRateAppPrompt) {
        // Pushed after the pop, so the sheet sits directly above the dashboard.
        navigate(RateAppSheetDestination(true).route)
    }
}

private fun NavController.navigateToOrders(withRateAppPrompt: Boolean) {
    popBackStack(route = DashboardScreen.route, inclusive = false)
    // Runs after the pop and before orders is pushed, so orders opens under the account and
    // dashboard setup.
    configureNavigation(AccountScreen.routeName, parent = DashboardScreen)
    navigate(OrdersScreen.createRoute().route)
    // The sheet is pushed last, so it sits above the orders screen.
    if (withRateAppPrompt) {
        navigate(RateAppSheetDestination(true).route)
    }
}
