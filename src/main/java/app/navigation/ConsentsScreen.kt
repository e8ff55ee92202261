package app.navigation

import androidx.compose.runtime.Composable
import app.newsletter.NewsletterConsentScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.consent.NewsletterSubscriptionResult
import qk.c_2
import rk.d_2
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ConsentsScreen : NoArgsScreenDestination {

    override fun a(): String {
        return l()
    }

    override fun l(): String {
        return "consents_screen"
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies = buildDependencies()

        NewsletterConsentScreen(
            navigator = destinationsNavigator,
            snackbarManager = (dependencies as c_2).f(SnackbarManager::class, false) as SnackbarManager,
            receiver = d_2.d(navBackStackEntry, NewsletterSubscriptionSheet::class.java, NewsletterSubscriptionResult::class.java)
        )
    }

    fun createRoute(): Direction {
        // Takes no arguments, so the object itself is the route.
        return this
    }
}
