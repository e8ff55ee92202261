/*
 * Registers a navigation destination that shows a web page for a url carried in the route path.
 * createRoute encodes the url into the path, argsFrom reads it back from the argument Bundle, and
 * Content passes it to WebScreen along with the navigator.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.payment4.WebScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object BelneTraInStoreExternalTermsScreen :
    ArgsScreenDestination<BelneTraInStoreExternalTermsScreen.NavArgs> {

    // "{url}" must match the argument name declared below and read in argsFrom.
    override val route: String get() = "$baseRoute/{url}"

    override val baseRoute: String get() = "pay_po_in_store_external_terms_screen"

    override val arguments get() = listOf(
        navArgument("url") {
            type = DestinationsStringNavType
        },
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        WebScreen(
            url = navArgs.url,
            destinationsNavigator = destinationsNavigator,
        )
    }

    override fun argsFrom(input: Bundle?): NavArgs {
        // An absent url fails fast with a RuntimeException, so WebScreen is never opened without a
        // page to load.
        val url = DestinationsStringNavType.safeGet(input, "url")
            ?: throw RuntimeException("'url' argument is mandatory, but was not present!")
        return NavArgs(url)
    }

    /**
     * For example, createRoute(u) yields baseRoute, then a slash, then the serialized u, which
     * fills the {url} slot of route.
     */
    fun createRoute(url: String): Direction {
        // Encoded with the same DestinationsStringNavType that j decodes with, so the url round-trips.
        return Direction(baseRoute + "/" + DestinationsStringNavType.serializeValue("url", url))
    }

    data class NavArgs(
        val url: String,
    )
}
