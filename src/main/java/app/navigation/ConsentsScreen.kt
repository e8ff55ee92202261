package app.navigation

import androidx.compose.runtime.Composable
import app.newsletter.NewsletterConsentScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.consent.NewsletterSubscriptionResult
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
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
            snackbarManager = dependencies.require<SnackbarManager>(),
            receiver = resultRecipient<NewsletterSubscriptionSheet, NewsletterSubscriptionResult>()
        )
    }

    fun createRoute(): Direction {
        // Takes no arguments, so the object itself is the route.
        return this
    }
}
