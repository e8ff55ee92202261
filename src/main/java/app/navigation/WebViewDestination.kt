/*
 * Declares the navigation destination of the web-view screen: a route template with url, title and
 * source query arguments, their nav types, how NavArgs are rebuilt from a Bundle, and a helper
 * that builds a Direction to it. Content passes the parsed args, with a Boolean result navigator,
 * to WebViewScreen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.EnumAdapters
import app.webview3.WebViewScreen
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

/**
 * The generic web-view screen (WebViewScreen; AnalyticsEvents names it WebViewDestination): a page by its
 * URL under a top bar with [NavArgs.title]; leaving it hands true back to the caller
 * (ResultBackNavigator<Boolean>). A link to open in the app goes here with [route].
 */
object WebViewDestination : ArgsScreenDestination<WebViewDestination.NavArgs> {

    override val baseRoute: String = "web_view_screen"

    data class NavArgs(
        val url: String,
        val title: String? = null,
        val source: CategoriesSource = CategoriesSource.DASHBOARD,
    )

    /**
     * Each placeholder matches a navArgument name below. title and source have defaults, so a
     * concrete route may leave them out.
     */
    override val route: String = "$baseRoute?url={url}&title={title}&source={source}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("url") { type = DestinationsStringNavType },
            navArgument("title") {
                // title is optional; when it is missing or null, the screen gets null.
                type = DestinationsStringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("source") {
                // A missing source falls back to DASHBOARD, the same default argsFrom and NavArgs
                // use.
                type = EnumAdapters.categoriesSourceAdapter()
                defaultValue = CategoriesSource.DASHBOARD
            },
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val args = navArgs
        WebViewScreen(
            url = args.url,
            title = args.title,
            source = args.source,
            resultBackNavigator = resultBackNavigator<Boolean>(),
            destinationsNavigator = destinationsNavigator,
        )
    }

    /**
     * A bundle without url throws, a missing title stays null and a missing source becomes
     * DASHBOARD.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        url = DestinationsStringNavType.safeGet(bundle, "url")
            ?: throw RuntimeException("'url' argument is mandatory, but was not present!"),
        title = DestinationsStringNavType.safeGet(bundle, "title"),
        source = EnumAdapters.categoriesSourceAdapter().safeGet(bundle, "source") ?: CategoriesSource.DASHBOARD,
    )

    /**
     * target is sent as the title argument, and source is always DASHBOARD, so callers of this
     * helper cannot choose another source. Each value is serialized by its nav type before it goes
     * into the query string.
     */
    fun route(url: String, target: String? = null): Direction = Direction(
        baseRoute +
            "?url=" + DestinationsStringNavType.serializeValue("url", url) +
            "&title=" + DestinationsStringNavType.serializeValue("title", target) +
            "&source=" + EnumAdapters.categoriesSourceAdapter().serializeValue(CategoriesSource.DASHBOARD)
    )
}

/** The web-view destination under the name RedirectHandler and the product screen give it. */
typealias ConfirmResultKey = WebViewDestination
