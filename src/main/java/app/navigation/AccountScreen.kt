/*
 * Registers the account screen as a no-argument navigation destination. Its Content builds a
 * dependency container and takes the scroll-to-top event and snackbar handler from it by type. It
 * passes them to the account screen composable, together with the navigator, the nav controller
 * and result recipients for feedback, sign-in and sign-up results.
 */
package app.navigation

import androidx.compose.runtime.Composable
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.dashboard.account.AccountScreen as accountScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient

object AccountScreen : NoArgsScreenDestination {

    override val baseRoute: String = "account_screen"
    /**
     * With no arguments, the full route is just the base route, with no placeholder segments.
     */
    override val route: String = baseRoute
    val routeName get() = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        accountScreen(
            destinationsNavigator = destinationsNavigator,
            navController = navController,
            scrollToTopEvent = dependenciesContainer.require(),
            feedbackResultReceiver = resultRecipient<FeedbackScreen, Boolean>(),
            signInResultReceiver = resultRecipient<SignInDestination, AuthNavResult>(),
            signUpResultReceiver = resultRecipient<SignUpDestination, AuthNavResult>(),
            snackbarHandler = dependenciesContainer.require(),
        )
    }
}
