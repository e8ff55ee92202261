/*
 * Assembles a FeatureFlags payment repository. createPaymentRepository derives PaymentApi from
 * Retrofit and pairs the teaser title and logo lookups into PayPalTitlesAndLogos, then delegates
 * to buildPaymentRepository. buildPaymentRepository creates the container through
 * PaymentModule.createCommonContainer and registers a listener that turns view events into
 * onPaymentViewOpened calls. It then wraps everything in a PaymentRepository. Every call of
 * buildPaymentRepository asks for a new container and registers its own listener.
 */
package app.payment.viewflow

import app.payment.api.PaymentApi
import payment.domain.PaymentDomainConfigProvider
import app.payment.events.PaymentEvent
import app.payment.events.PaymentEventListener
import app.payment.events.PaymentViewEvent
import app.payment.provider.BaseProviderLookup
import paypal.brand.PayPalTitlesAndLogos
import app.payment6.PaymentCountProvider
import app.payment6.PaymentProvider
import app.payment.view.PaymentEventNames as PaymentViewNameSwitch
import app.payment.view.resolve
import app.valvaza.model.ScopedStorage
import app.teaser3.TeaserSortPolicy
import payment.wiring.PaymentModule
import retrofit2.Retrofit

class PaymentRepositoryFactory {
    /**
     * Retrofit.create generates the PaymentApi implementation from the interface. The title and
     * logo lookups are combined into one resource object, and every other argument is passed
     * through unchanged.
     */
    fun createPaymentRepository(
        retrofit: Retrofit,
        storage: ScopedStorage,
        paymentDomainConfigProvider: PaymentDomainConfigProvider,
        paymentProviderAvailableSwitch: PaymentProvider,
        paymentMethodTeaserTitleResourceSwitch: BaseProviderLookup,
        paymentMethodTeaserLogoResourceSwitch: BaseProviderLookup,
        paymentProviderLogoResourceSwitch: PaymentCountProvider,
        paymentViewNameSwitch: PaymentViewNameSwitch,
        paymentMethodTeaserSortStrategy: TeaserSortPolicy,
        onPaymentViewOpened: (String, Any?) -> Unit,
    ): FeatureFlags = buildPaymentRepository(
        paymentApi = retrofit.create(PaymentApi::class.java),
        storage = storage,
        paymentDomainConfigProvider = paymentDomainConfigProvider,
        paymentProviderAvailableSwitch = paymentProviderAvailableSwitch,
        paymentMethodTeaserResources = PayPalTitlesAndLogos(
            titles = paymentMethodTeaserTitleResourceSwitch,
            logos = paymentMethodTeaserLogoResourceSwitch,
        ),
        paymentProviderLogoResourceSwitch = paymentProviderLogoResourceSwitch,
        paymentViewNameSwitch = paymentViewNameSwitch,
        paymentMethodTeaserSortStrategy = paymentMethodTeaserSortStrategy,
        onPaymentViewOpened = onPaymentViewOpened,
    )

    /**
     * Accepts an already built API and resource object. This makes it the entry point when no
     * Retrofit instance is involved.
     */
    fun buildPaymentRepository(
        paymentApi: PaymentApi,
        storage: ScopedStorage,
        paymentDomainConfigProvider: PaymentDomainConfigProvider,
        paymentProviderAvailableSwitch: PaymentProvider,
        paymentMethodTeaserResources: PayPalTitlesAndLogos,
        paymentProviderLogoResourceSwitch: PaymentCountProvider,
        paymentViewNameSwitch: PaymentViewNameSwitch,
        paymentMethodTeaserSortStrategy: TeaserSortPolicy,
        onPaymentViewOpened: (String, Any?) -> Unit,
    ): FeatureFlags {
        val paymentViewEventListener = PaymentViewEventListener(paymentViewNameSwitch, onPaymentViewOpened)
        val commonContainer = PaymentModule.createCommonContainer(paymentApi, paymentDomainConfigProvider, paymentMethodTeaserResources)
        // The listener is attached before the repository is returned, so view events handled
        // through this container after construction reach onPaymentViewOpened.
        commonContainer.paymentViewEventHandler.addListener(paymentViewEventListener)
        return PaymentRepository(
            paymentApi = paymentApi,
            storage = storage,
            commonContainer = commonContainer,
            paymentProviderLogoResourceSwitch = paymentProviderLogoResourceSwitch,
            paymentMethodTeaserSortStrategy = paymentMethodTeaserSortStrategy,
            paymentProviderAvailableSwitch = paymentProviderAvailableSwitch,
        )
    }

    /**
     * Ignores every event that is not a PaymentViewEvent. For a view event, the viewId is resolved
     * to a name. If resolve returns null, the event is dropped. Otherwise the callback receives
     * the resolved name together with the event's payload.
     */
    private class PaymentViewEventListener(
        private val paymentViewNameSwitch: PaymentViewNameSwitch,
        private val onPaymentViewOpened: (String, Any?) -> Unit,
    ) : PaymentEventListener {
        override fun onEvent(event: PaymentEvent) {
            if (event is PaymentViewEvent) {
                paymentViewNameSwitch.resolve(event.viewId)?.let { onPaymentViewOpened(it, event.payload) }
            }
        }
    }
}
