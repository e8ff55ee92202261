package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.payment4.WebScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object BelneTraInStoreExternalTermsScreen :
    ScreenDestination<BelneTraInStoreExternalTermsScreen.NavArgs> {

    override fun a(): String {
        // "{url}" must match the argument name declared below and read in j.
        return l() + "/{url}"
    }

    override fun l(): String {
        return "pay_po_in_store_external_terms_screen"
    }

    override fun getArguments() = listOf(
        navArgument("url") {
            type = DestinationsStringNavType
        },
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        WebScreen(
            url = navArgs.url,
            navigator = destinationsNavigator,
        )
    }

    override fun j(input: Bundle?): NavArgs {
        val url = DestinationsStringNavType.safeGet(input, "url")
            ?: throw RuntimeException("'url' argument is mandatory, but was not present!")
        return NavArgs(url)
    }

    fun createRoute(url: String): Direction {
        // Encoded with the same DestinationsStringNavType that j decodes with, so the url round-trips.
        return Direction(l() + "/" + DestinationsStringNavType.serializeValue("url", url))
    }

    data class NavArgs(
        val url: String,
    )
}
