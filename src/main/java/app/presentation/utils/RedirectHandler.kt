package app.presentation.utils

import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavController
import app.core.DeepLinkHandler
import app.navigation.CartDestination
import app.navigation.CategoryProductsScreen
import app.navigation.ConfirmResultKey
import app.navigation.DashboardScreen
import app.navigation.ProductScreen
import app.resources2.ResourceIds
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource
import com.prirovan.core.data.CoreRedirect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.utils.destination
import com.ramcosta.composedestinations.utils.route

/**
 * Handles redirect navigation and category selection logic.
 * Provides centralized logic for category selection and checking category states.
 */
@Suppress("TooManyFunctions")
object RedirectHandler {

    fun DestinationsNavigator.handleRedirect(context: Context, uriHandler: UriHandler, redirect: CoreRedirect) {
        val url = redirect.url
        val id = redirect.categoryId
        val productSku = redirect.productSku
        // Priority is product SKU, then category id, then URL; a redirect with none of them does
        // nothing.
        when {
            productSku != null -> {
                navigate(ProductScreen.buildRoute(sku = productSku))
            }
            id != null -> {
                // A missing category name is passed on as an empty string.
                openCategory(id.toString(), redirect.categoryName.orEmpty())
            }
            url != null -> {
                val uri = Uri.parse(url)
                // URLs matching the external link pattern go to the UriHandler; all others open
                // in the app's web view.
                if (DeepLinkHandler.matcher.matches(context, uri, ResourceIds.external_link_pattern)) {
                    uriHandler.openUri(url)
                } else {
                    openUrl(url)
                }
            }
        }
    }

    fun DestinationsNavigator.openCategory(categoryId: String, categoryName: String) {
        navigate(
            CategoryProductsScreen.createRoute(
                categoriesSource = CategoriesSource.DASHBOARD,
                categoryId = categoryId,
                categoryName = categoryName,
            ),
        )
    }

    fun DestinationsNavigator.openUrl(url: String, target: String? = null) {
        navigate(
            ConfirmResultKey.route(
                url = url,
                target = target,
            ),
        )
    }
    /**
     * Checks if the current or previous destination is 'all' category.
     * @return true if the current or previous destination is for 'all' category, false otherwise.
     */
    fun NavController.isAllCategory(): Boolean {
        // Only the top two back-stack entries are checked.
        return (currentBackStackEntry?.destination() == DashboardScreen) ||
            (previousBackStackEntry?.destination() == DashboardScreen)
    }

    /** Selects 'all' category if it's not already selected. */
    fun NavController.selectAllCategory() {
        // If a Cart destination is already on the back stack, pop back to it and keep it;
        // otherwise navigate there, popping up to DashboardScreen.
        val item = currentBackStack.value.firstOrNull {
            val pattern = it.route().route
            pattern == CartDestination.routePattern
        }
        if (item != null) {
            popBackStack(CartDestination.routePattern, inclusive = false)
        } else {
            navigate(CartDestination.routePattern) { popUpTo(DashboardScreen.route) }
        }
    }
}
