/*
 * Shows a web page under a top bar and turns links the page opens into in-app navigation. The web
 * view's loading callback sets a remembered flag that shows a loader and hides the page, and both
 * back actions return true to the caller. Each intercepted request goes to DeepLinkHandler with a
 * product callback and a link callback, which open the product screen or the category products
 * screen.
 */
package app.webview3

import android.webkit.WebResourceRequest
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import app.ui.appbar.TopBar
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.core.DeepLinkHandler
import app.navigation.CategoryProductsScreen
import app.navigation.ProductScreen
import app.webview2.UrlWebView
import app.checkbox.ColoredLoader
import resources.R

@Composable
fun WebViewScreen(url: String, title: String?, source: CategoriesSource=CategoriesSource.DASHBOARD,
    resultBackNavigator: ResultBackNavigator<Boolean>, destinationsNavigator: DestinationsNavigator, icon: Int = R.drawable.ic_logo) {

    // A null title falls back to the default_title string, and this shadowing value is also what
    // link navigation passes on.
    val title = title?: stringResource(R.string.default_title)
    // Remembered so the flag survives recomposition; it starts false, so the page stays visible
    // until the web view reports loading.
    val isLoading = remember { mutableStateOf(false) }

    // System back and the top bar arrow both report true, so the caller gets the same result
    // either way.
    BackHandler(onBack = {
        resultBackNavigator.navigateBack(result = true)
    })
    Column(modifier = Modifier.statusBarsPadding().fillMaxSize()) {
        TopBar(onNavBack = { resultBackNavigator.navigateBack(result = true) },
            title = title, navIconRes = icon)
        if (isLoading.value) {
            ColoredLoader()
        }
        // The page stays hidden while it is loading
        val alpha = if (isLoading.value) 0f else 1f
        // Alpha only hides the web view; it stays composed, so the page keeps loading behind the
        // loader.
        Box(modifier = Modifier.alpha(alpha)) {
            UrlWebView(
                modifier = Modifier.fillMaxSize(),
                url = url,
                onLoading = { loading -> isLoading.value = loading },
                shouldOverrideUrl = { request ->
                    shouldOverrideUrl(request, title, destinationsNavigator, source, destinationsNavigator::navToProduct)
                }
            )
        }
    }
}

private fun handleLink(destinationsNavigator: DestinationsNavigator, categoriesSource: CategoriesSource, title: String, url: String) {
    destinationsNavigator.navigate(CategoryProductsScreen.createRoute(categoriesSource, url, title))
}

private fun DestinationsNavigator.navToProduct(productId: String) {
    navigate(ProductScreen.buildRoute(productId))
}

private fun shouldOverrideUrl(request: WebResourceRequest?,
                              title: String,
                              destinationsNavigator: DestinationsNavigator,
                              categoriesSource: CategoriesSource, onProductClick: (String) -> Unit): Boolean {
    // A null request or URL yields false; inside the link callback, it is that callback's own
    // string, not the outer Uri.
    return request?.url?.let {
        DeepLinkHandler.handleDeepLink(it, onProductClick, {
            handleLink(destinationsNavigator, categoriesSource, title, it)
        }, null)
    }?: false
}
