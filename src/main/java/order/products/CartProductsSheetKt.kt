/*
 * Shows an order's products in a sheet and routes taps to product pages. navToProducts opens that
 * sheet by packing the items into the OrderProductsSheetDestination route.
 */
package order.products

import androidx.compose.runtime.Composable
import app.checkout.cartsheet.CartProductsSheet
import app.checkout.cartsheet.CartProductsSheetItem
import com.prirovan.core.data.CoreOrderDetailsItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.navigation.OrderProductsSheetDestination
import app.navigation.ProductScreen
import app.sheet.SheetContainer

@Composable
fun OrderProductsSheet(
    destinationsNavigator: DestinationsNavigator,
    items: ArrayList<CoreOrderDetailsItem>
) {
    SheetContainer {
        // The state is remembered per items list. Tapping an item navigates to its product screen
        // by SKU.
        val state = rememberCartProductsSheetItems(items)
        CartProductsSheet(state) { item -> navToProduct(destinationsNavigator, item) }
    }
}

private fun navToProduct(destinationsNavigator: DestinationsNavigator, item: CartProductsSheetItem) {
    destinationsNavigator.navigate(
        ProductScreen.buildRoute(sku = item.product.sku),
    )
}

fun DestinationsNavigator.navToProducts(items: List<CoreOrderDetailsItem>) {
    // Copies the items into an ArrayList, the type that OrderProductsSheet takes.
    navigate(OrderProductsSheetDestination.createRoute(ArrayList(items)))
}
