/*
 * Defines an argument-free destination for the newsletter consent screen. It wires in the
 * navigator, a SnackbarManager taken from the scope's dependencies, and a recipient for
 * NewsletterSubscriptionResult values sent back from NewsletterSubscriptionSheet.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.newsletter.NewsletterConsentRoute
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.consent.NewsletterSubscriptionResult
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ConsentsScreen : NoArgsScreenDestination {

    override val baseRoute: String = "consents_screen"

    /**
     * With no arguments, route equals baseRoute, so createRoute can return the object itself as
     * its Direction.
     */
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies = buildDependencies()

        NewsletterConsentRoute(
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = dependencies.require<SnackbarManager>(),
            emailResultReceiver = resultRecipient<NewsletterSubscriptionSheet, NewsletterSubscriptionResult>()
        )
    }

    fun createRoute(): Direction {
        return this
    }
}
