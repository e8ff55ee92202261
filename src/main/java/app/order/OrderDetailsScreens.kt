package app.order

import app.navigation.ProductScreen
import com.prirovan.core.data.CoreOrderDetailsItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** Where order details and its products sheet go from an ordered product. */
object OrderDetailsScreens {
    /** Opens the product page of the ordered item's sku. */
    fun navigateToOrderItem(navigator: DestinationsNavigator, item: CoreOrderDetailsItem) {
        navigator.navigate(ProductScreen.buildRoute(sku = item.product.sku))
    }
}
