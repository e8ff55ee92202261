/*
 * Turns each scan result from the view model into a UI action: a found product opens its product
 * screen, and any other result shows an error snackbar whose callback puts the view model back
 * into scanning.
 */
package app.scanner

import com.prirovan.app.R
import app.ui.theme2.SnackbarHandler
import com.prirovan.core.data.toCoreShopProduct
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.FlowCollector

internal class ScanEventCollector(
    private val navigator: DestinationsNavigator,
    private val snackbarHandler: SnackbarHandler,
    private val sharedViewModel: ProductScanViewModel
) : FlowCollector<ProductScanViewModel.ScanResult> {
    override suspend fun emit(value: ProductScanViewModel.ScanResult) {
        handleEvent(value)
    }

    /**
     * The product-found check is the only one, so every other result type lands in the error
     * branch.
     */
    private fun handleEvent(event: ProductScanViewModel.ScanResult) {
        if (event is ProductScanViewModel.ScanResult.ProductFound) {
            navigator.navigateToProduct(event.product.toCoreShopProduct())
        } else {
            snackbarHandler.showSnackbar(R.string.scanner_product_error) {
                sharedViewModel.setScanning()
            }
        }
    }
}
