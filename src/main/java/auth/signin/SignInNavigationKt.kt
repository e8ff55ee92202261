/*
 * Gates composable content behind the sign-in check. While the view model reports AuthFailed, the
 * screen shows a loader. When a NavToSignIn event arrives, it navigates to the sign-in route with
 * a dashboard analytics source and the given cancel mode. Once the state becomes Valid, it renders
 * content.
 */
package auth.signin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkbox.ColoredLoader
import app.navigation.SignInDestination
import com.prirovan.app.presentation.auth.signIn.SignInCancelMode
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.onSubscription
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun SignInCancelScreen(
    destinationsNavigator: DestinationsNavigator,
    mode: SignInCancelMode = SignInCancelMode.NAVIGATE_TO_DASHBOARD,
    viewModel: SignInCancelViewModel = koinViewModel(),
    content: @Composable () -> Unit, // The content to show once signed in
) {
    // Keyed on Unit, so collection starts once when the screen enters composition and restarts
    // only if it leaves and re-enters.
    LaunchedEffect(Unit) {
        // checkSignedIn runs only after this collector has subscribed, so a NavToSignIn emitted by
        // it reaches the collector instead of being dropped by the replay-less flow.
        viewModel.events.onSubscription { viewModel.checkSignedIn() }
            .collect { event ->
                when (event) {
                    SignInCancelViewModel.SignInCancelEvent.NavToSignIn -> {
                        destinationsNavigator.navigateToDashboard(
                            mode,
                        )
                    }
                }
            }
    }

    return when (viewModel.state.collectAsStateWithLifecycle().value) {
        // The loader stays on screen while the navigation triggered by the event takes place.
        SignInCancelViewModel.AuthState2.AuthFailed -> ColoredLoader()
        SignInCancelViewModel.AuthState2.Valid -> content()
    }
}

/**
 * Builds the sign-in route with source DASHBOARD and the caller's cancel mode, then navigates to
 * it.
 */
private fun DestinationsNavigator.navigateToDashboard(
    mode: SignInCancelMode,
) {
    navigate(
        SignInDestination.buildRoute(
            AnalyticsAuthSource.DASHBOARD,
            cancelMode = mode,
        ),
    )
}
