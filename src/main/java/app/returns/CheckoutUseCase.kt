/*
 * Places an order with a phone-sanitized request and maps the response into order details, using
 * delivery extras from the subclass. It may then refresh a stored first-purchase flag from the
 * order list, and it clears the cart once the order has been placed and mapped.
 */
package app.returns

import app.data.AppPreferences
import app.network3.StoreApi
import com.prirovan.core.data.CoreOrderDetails
import com.prirovan.core.data.net.CoreApiCheckoutRequest
import com.prirovan.core.data.CoreDeliveryMethodType
import com.prirovan.core.data.mapToCoreOrderDetails

abstract class CheckoutUseCase(
    private val api: StoreApi,
    private val clearCart: () -> Unit,
    private val getOrdersUseCase: OrderListApi,
    private val persistentStorage: AppPreferences,
) {

    private suspend fun storeSingleOrderFlag() {
        // runCatching swallows any failure of the order-list fetch, so checkout still returns and
        // the flag is left unchanged.
        runCatching {
            val orders = getOrdersUseCase.getOrderTeasers()
            // The flag stays true only with exactly one order, such as the one just placed; with
            // two orders it becomes false.
            persistentStorage.setFirstPurchase(orders.size == 1)
        }
    }

    suspend fun checkout(request: CoreApiCheckoutRequest): CoreOrderDetails {
        val response = api.placeOrder(request.sanitizeRequestPhone())
        val orderDetails = response.mapToCoreOrderDetails(getCheckoutExtras())

        // Once the flag is false, later checkouts skip the order-list fetch.
        if (persistentStorage.getFirstPurchase() == true) {
            storeSingleOrderFlag()
        }

        // should clear cart any case so - is done
        clearCart()
        return orderDetails
    }

    abstract fun getCheckoutExtras(): Map<CoreDeliveryMethodType, List<String>>
}
