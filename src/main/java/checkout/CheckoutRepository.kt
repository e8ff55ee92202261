/*
 * Specializes CheckoutUseCase for this app. Clearing the cart is delegated to CartService.clear,
 * and the delivery-method mapping for the default store serves as checkout extras. checkout
 * resolves a payment provider key for the order and builds the API request with
 * CheckoutRequestMapper. It then hands that request to the base checkout.
 */
package checkout

import app.cart2.CartService
import app.checkout2.CheckoutReadyToOrder
import app.market.config.DeliveryMethodMapping
import app.market2.MarketConfigStore
import app.network3.StoreApi
import app.payment.selection.GetPaymentMethodKeyUseCase
import app.returns.CheckoutUseCase
import app.settings2.AppPreferences

class CheckoutRepository(
    api: StoreApi,
    getOrdersUseCase: CheckoutOrdersRepository,
    persistentStorage: AppPreferences,
    marketCacheStore: MarketConfigStore,
    private val cartDomain: CartService,
    getOrderPaymentProviderUseCase: GetPaymentMethodKeyUseCase,
) : CheckoutUseCase(
    api = api,
    clearCart = { cartDomain.clear() },
    getOrdersUseCase = getOrdersUseCase,
    persistentStorage = persistentStorage
) {
    override fun getCheckoutExtras() = marketMap

    private val paymentProviderUseCase = getOrderPaymentProviderUseCase

    // Computed once, when the repository is constructed, from the store id read at that moment;
    // getCheckoutExtras returns this same map on every call.
    private val marketMap =
        DeliveryMethodMapping.deliveryMethodsForMarket(marketCacheStore.defaultStoreId)

    // If getPaymentMethodKey returns null for the order's scope and method, the !! throws
    // NullPointerException before any request is built or sent.
    suspend fun checkout(
        order: CheckoutReadyToOrder,
    ) = super.checkout(
        request = CheckoutRequestMapper.toCheckoutRequest(
            order = order,
            paymentProvider = paymentProviderUseCase.getPaymentMethodKey(
                paymentScope = order.paymentScope,
                paymentMethod = order.chosenPaymentMethod,
            )!!,
        ),
    )
}
