/*
 * Draws the app start screen as either a logo with an optional loader or an error screen,
 * depending on the ViewModel's UI state. It also turns the ViewModel's navigation events into
 * navigator calls. SplashScreen wires three ViewModel streams: events go through
 * collectSplashNavigation into SplashNavigationCollector, while uiState and barcodeState feed
 * SplashContent. Both navigation helpers pop the splash off the back stack as part of navigating,
 * so back does not return to it.
 */
package app.launch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.barcode.showBarcodeSheetForSource
import app.navigation.DashboardScreen
import app.navigation.SelectMarketDestination
import app.status.showErrorScreen
import app.ui.theme2.ThemeProvider
import app.resources2.Drawables
import app.checkbox.LoaderContainer
import app.media.AnimatedStateContent
import app.media.ResourceIconWithLabel
import com.prirovan.core.analytics.EventScreenSource
import app.launch.AppStartViewModel as SplashViewModel
import app.launch.AppStartViewModel.BarcodeState
import app.launch.AppStartViewModel.UiState as SplashState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

/**
 * The app start screen. Follows the navigation events of [SplashViewModel] and redirects
 * either to the dashboard or to [SelectMarketDestination].
 */
@Composable
fun SplashScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: SplashViewModel = koinViewModel(),
) {
    // The dashboard lambda navigates first and only then dispatches the pending deep link. The
    // market-selection path never dispatches it.
    collectSplashNavigation(
        splashNavigationEvent = viewModel.events,
        onDashboardAction = {
            destinationsNavigator.navToDashboard()
            viewModel.deeplinkObserver.dispatchPendingDeepLink()
        },
        onMarketSelectionAction = { destinationsNavigator.navToMarketSelection() }
    )
    // Both states are collected with collectAsStateWithLifecycle, so updates are only gathered
    // while the lifecycle is at least STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    val barcodeState by viewModel.barcodeState.collectAsStateWithLifecycle()

    // onRefresh receives the exact ErrorState being shown, because SplashContent wraps it as
    // onRefresh(state).
    SplashContent(
        splashState = uiState,
        onRefresh = viewModel::handleError,
        onBarcodeClick = { barcode, source -> destinationsNavigator.showBarcodeSheetForSource(barcode, source) },
        barcodeState = barcodeState
    )
}

@Composable
private fun collectSplashNavigation(
    splashNavigationEvent: Flow<SplashViewModel.NavEvent>,
    onDashboardAction: () -> Unit,
    onMarketSelectionAction: () -> Unit,
) {
    // A constant key starts the collection once, when the screen enters composition, and cancels
    // it when the screen leaves. Recomposition does not restart it, so the lambdas captured in the
    // first composition are the ones that stay in use.
    LaunchedEffect(Unit) {
        splashNavigationEvent.collect(SplashNavigationCollector(onDashboardAction, onMarketSelectionAction))
    }
}


@Composable
private fun SplashContent(
    splashState: SplashState,
    onRefresh: (SplashState.ErrorState) -> Unit,
    barcodeState: BarcodeState,
    style: SplashScreenStyle = splashScreenStyle(),
    onBarcodeClick: (String, EventScreenSource) -> Unit = { _, _ -> },
) {
    // Each branch below reads the lambda's state parameter rather than splashState.
    AnimatedStateContent(splashState) { state ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeProvider.colors.background),
            contentAlignment = Alignment.Center,
        ) {
            when (state) {
                is SplashState.ErrorState -> {
                    // A barcode id only exists when barcodeState is OnCustomer. For any other
                    // barcode state, null goes to the error screen.
                    val barcodeId =  (barcodeState as? BarcodeState.OnCustomer)?.barcodeId

                    // Barcode clicks from the error screen are always tagged with the OFFLINE
                    // source.
                    showErrorScreen(
                        state.error,
                        barcodeId,
                        onRefresh = { onRefresh(state) },
                        onBarcodeClick = { onBarcodeClick(it, EventScreenSource.OFFLINE) },
                    )

                }

                else -> {
                    // The logo is drawn for every non-error state, at a fixed 164.dp width and the
                    // style's height.
                    ResourceIconWithLabel(
                        iconRes = Drawables.logo,
                        modifier = Modifier
                            .size(width = 164.dp, height = style.brandLogoHeight)
                            .testTag("logoImage"),
                        tint = ThemeProvider.colors.primary,
                    )

                    // Only Loading adds the 32.dp loader, placed at the bottom of the Box and
                    // lifted by loaderBottomMargin. Other non-error states show the logo alone.
                    if (state == SplashState.Loading) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = style.loaderBottomMargin)
                                .size(32.dp)
                        ) {
                            LoaderContainer()
                        }
                    }

                }
            }
        }
    }
}


/**
 * Navigates the user to the market selection screen.
 */
private fun DestinationsNavigator.navToMarketSelection() {
    // The labelled this makes popBackStack() run on the outer navigator, not on the builder's
    // receiver: the splash leaves the back stack.
    navigate(SelectMarketDestination(),
        builder = {
            this@navToMarketSelection.popBackStack()
        }
    )
}

/**
 * Uses the same labelled-this popBackStack as navToMarketSelection, so the splash is removed while
 * the dashboard route opens.
 */
private fun DestinationsNavigator.navToDashboard() {
    navigate(DashboardScreen.createRoute()) {
        this@navToDashboard.popBackStack()
    }
}
