package app.product

import app.navigation.ProductScreen
import com.prirovan.core.data.CoreShopProduct
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Opens the product page of a product from a list (its sku and what the list already shows).
 */
fun navigateToProduct(navigator: DestinationsNavigator, product: CoreShopProduct) {
    navigator.navigate(ProductScreen.buildRoute(product = product))
}
