/*
 * Reacts to the view model's scan results as a flow collector. A found product is converted to a
 * core shop product and opens the product screen, while a miss only hides the soft keyboard.
 */
package app.scanner

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavOptionsBuilder
import app.navigation.ProductScreen
import app.navigation.ScannerDestination
import com.prirovan.core.data.toCoreShopProduct
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventCollector(private val navigator: DestinationsNavigator, private val keyboardController: SoftwareKeyboardController?) : FlowCollector<ProductScanViewModel.ScanResult> {

    private fun navigateHome(options: NavOptionsBuilder) {
        // popUpTo without the inclusive flag removes the screens above the scanner destination but
        // keeps the scanner itself, so going back from the product screen returns to the scanner.
        options.popUpTo(ScannerDestination.route)
    }

    override suspend fun emit(value: ProductScanViewModel.ScanResult) {
        when (value) {
            is ProductScanViewModel.ScanResult.ProductFound -> navigator.navigate(
                ProductScreen.buildRoute(
                    product = value.product.toCoreShopProduct()
                )
            ) {
                navigateHome(this)
            }
            ProductScanViewModel.ScanResult.ProductNotFound -> {
                // The controller may be null, and then a miss has no effect here.
                keyboardController?.hide()
            }
        }
    }

}
