/*
 * Builds the checkout's starting data from a single store API call. It maps the cart and delivery
 * methods to core types and pairs each delivery method with a payment request derived from the
 * cart. The map of requests to payment teasers is passed to paymentDomain.refreshState. Delivery
 * methods whose request then loads empty teasers are dropped. The remaining methods drive the
 * saved-data lookup, and the company billing form configuration is bundled into the result.
 */
package app.checkout2

import app.form2.FormConfigFetcher
import app.form2.FormConfigurationLoader
import app.market.config.ConfigCache
import app.market.config.DeliveryMethodMapping
import app.network3.StoreApi
import app.payment.selection.toCartDeliveryScope
import app.payment.selection.toPaymentMethodTeaser
import app.payment.model.PaymentRequest
import app.payment.viewflow.FeatureFlags
import com.prirovan.app.data.CheckoutInitialData
import com.prirovan.core.data.net.FormType
import com.prirovan.core.data.toCoreDeliveryMethod
import com.prirovan.core.data.toCoreCart

class GetCheckoutInitialDataUseCase(
    private val api: StoreApi,
    private val paymentDomain: FeatureFlags,
    private val getCheckoutSavedDataUseCase: GetCheckoutSavedDataUseCase,
    private val getFormConfigurationUseCase: FormConfigFetcher,
    private val marketCacheStore: ConfigCache,
) {
    suspend fun getCheckoutInitialData(): CheckoutInitialData {
        val initialData = api.getCheckoutInitialData()

        val enabledDeliveryMethods = initialData.deliveryMethods
            .mapNotNull {
                it.toCoreDeliveryMethod(
                    DeliveryMethodMapping.deliveryMethodsForMarket(initialData.cart.storeId)
                )
            }

        val coreCart = initialData.cart.toCoreCart()
        val deliveryScopeByDeliveryMethod = enabledDeliveryMethods.associateWith { deliveryMethod ->
            deliveryMethod.toCartDeliveryScope(coreCart)
        }

        // Keyed by payment request, so two delivery methods yielding equal requests keep only the
        // later method's teasers.
        val paymentMethodCollections = deliveryScopeByDeliveryMethod.map { (deliveryMethod, paymentRequest) ->
            val methods = deliveryMethod.paymentMethodCollection
                .mapNotNull { it.toPaymentMethodTeaser() }

            paymentRequest to methods
        }.toMap()

        // Must run before the filter below, so every loadTeasers call there happens after this map
        // is handed over.
        paymentDomain.refreshState(paymentMethodCollections as Map<PaymentRequest, Any?>)

        val deliveryMethods = deliveryScopeByDeliveryMethod
            .filter { (_, paymentRequest) -> !paymentDomain.loadTeasers(paymentRequest).isEmpty }
            .map { (deliveryMethod, _) -> deliveryMethod }

        // Only the filtered methods are offered, so a saved method removed by the filter is not
        // restored.
        val savedData = getCheckoutSavedDataUseCase.getCheckoutSavedData(coreCart, deliveryMethods)

        // Form configuration check for the company form type of the default store.
        val billingForCompanyFormData = FormConfigurationLoader.loadBillingConfiguration(
            brandApi = getFormConfigurationUseCase,
            countryId = marketCacheStore.defaultStoreId,
            formType = FormType.company,
        )

        return CheckoutInitialData(
            coreCart,
            deliveryMethods,
            savedData,
            billingForCompanyFormData,
        )
    }
}
