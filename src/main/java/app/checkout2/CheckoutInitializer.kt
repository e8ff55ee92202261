/*
 * Resets the checkout view model first, then fills it with freshly fetched initial data, in that
 * order.
 */
package app.checkout2

class CheckoutInitializer(
    private val checkoutManager: CheckoutViewModel,
    private val getCheckoutInitialDataUseCase: GetCheckoutInitialDataUseCase,
) {
    suspend fun initializeCheckout() {
        checkoutManager.reset()
        checkoutManager.loadInitialData(getCheckoutInitialDataUseCase.getCheckoutInitialData())
    }
}
