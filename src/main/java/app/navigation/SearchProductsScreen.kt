/*
 * Defines the product search destination, whose single query argument is the search phrase.
 * buildRoute encodes the phrase into the route, the arguments list declares it with an
 * empty-string default, and argsFrom pulls it back into NavArgs. Content resolves the snackbar
 * manager and the search view model from the dependency scope. It also sets up a result
 * back-navigator for sending a String to the previous screen, plus recipients for sort method,
 * sign-in and sign-up results, and passes them all to SearchScreen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.search.SearchScreen
import app.search.SearchViewModel
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.core.data.CoreShopProductsFiltersItem
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object SearchProductsScreen : ArgsScreenDestination<SearchProductsScreen.NavArgs> {

    data class NavArgs(
        val searchPhrase: String = ""
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val scopeResolver = buildDependencies()
        val arguments = navArgs
        val searchPhrase = arguments.searchPhrase
        val navigator = destinationsNavigator
        val navController = this.navController
        /**
         * Unlike the recipients below, this sends a String result back to the destination that
         * opened search; SearchScreen receives it as backToShopResultPusher.
         */
        val searchResult =
            resultBackNavigator<String>()

        val filterResult =
            resultRecipient<ProductsSortMethodsSheetDestination, CoreShopProductsFiltersItem>()

        val signInResult =
            resultRecipient<SignInDestination, AuthNavResult>()

        val signUpResult =
            resultRecipient<SignUpDestination, AuthNavResult>()

        val snackbarManager = scopeResolver.require<SnackbarManager>()
        /**
         * The view model comes from the same resolver, so the dependency scope must provide a
         * SearchViewModel as well as the snackbar manager.
         */
        val viewModel = scopeResolver.require<SearchViewModel>()
        SearchScreen(
            searchPhrase = searchPhrase,
            destinationsNavigator = navigator,
            navController = navController,
            backToShopResultPusher = searchResult,
            sortMethodResultReceiver = filterResult,
            signInResultReceiver = signInResult,
            signUpResultReceiver = signUpResult,
            snackbarHandler = snackbarManager,
            viewModel = viewModel
        )
    }

    fun buildRoute(searchPhrase: String): Direction = Direction(
        baseRoute + "?searchPhrase=" + DestinationsStringNavType.serializeValue("searchPhrase", searchPhrase)
    )

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(name = "searchPhrase") {
                type = DestinationsStringNavType
                // The argument is not nullable, so this empty default is what lets a route without
                // the query still resolve to a value.
                defaultValue = ""
            },
        )

    override val baseRoute: String = "search_products_screen"

    // Route template with the query argument as a placeholder
    override val route: String = "$baseRoute?searchPhrase={searchPhrase}"

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // A missing value raises RuntimeException instead of falling back to the empty-string
        // default in NavArgs.
        val searchPhrase = DestinationsStringNavType.safeGet(bundle, "searchPhrase")
            ?: throw RuntimeException("'searchPhrase' argument is not mandatory and not nullable but was not present!")
        return NavArgs(searchPhrase = searchPhrase)
    }
}
