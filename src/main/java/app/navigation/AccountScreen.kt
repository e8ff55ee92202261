package app.navigation

import androidx.compose.runtime.Composable
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.dashboard.account.accountScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient

object AccountScreen : NoArgsScreenDestination {

    override val baseRoute: String = "account_screen"
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Each require() call looks up a dependency by the requested type, so eventBus and
        // snackbarManager each need a matching entry here.
        val dependenciesContainer = buildDependencies()
        accountScreen(
            navigator = destinationsNavigator,
            navHostController = navController,
            eventBus = dependenciesContainer.require(),
            emailResultReceiverHome = resultRecipient<HomeScreen, Boolean>(),
            emailResultReceiverSignIn = resultRecipient<SignInScreen, AuthNavResult>(),
            emailResultReceiverSignUp = resultRecipient<SignUpScreen, AuthNavResult>(),
            snackbarManager = dependenciesContainer.require(),
        )
    }
}
