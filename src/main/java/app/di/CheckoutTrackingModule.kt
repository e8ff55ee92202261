/*
 * Builds the checkout payment component. The PayU merchant name is read from string resources,
 * then PaymentRepositoryFactory receives the Retrofit and storage, a PayU config built on demand,
 * fixed stub sets from StubFactory, a TeaserSorter and a screen-view callback. The callback
 * forwards each screen view to the analytics tracker under the checkout content group.
 */
package app.di

import android.content.Context
import app.market.config.ConfigCache
import app.payment.model.PayuMerchantConfig
import app.payment.viewflow.FeatureFlags
import app.payment.viewflow.PaymentRepositoryFactory
import app.valvaza.model.ScopedStorage
import app.resources2.R
import app.teaser3.TeaserSorter
import app.tracking2.AnalyticsTracker
import app.analytics.events2.ScreenViewTracking.sendScreenView
import com.prirovan.core.analytics.tracking.data.AnalyticsContentGroupScreen
import retrofit2.Retrofit

class CheckoutTrackingModule {

    fun provideTrackingComponent(
        retrofit: Retrofit,
        storage: ScopedStorage,
        androidContext: Context,
        marketCacheStore: ConfigCache
    ): FeatureFlags {
        val payuMerchantName = androidContext.getString(R.string.payu_merchant_name)

        return createTrackingComponent(retrofit, storage, marketCacheStore, payuMerchantName)
    }

    /**
     * The config lambda reads payUPosId each time it is invoked, so a changed market config is
     * picked up on the next call. screenClassName goes through toString(), so a null arrives as
     * the text "null".
     */
    private fun createTrackingComponent(
        retrofit: Retrofit,
        storage: ScopedStorage,
        marketCacheStore: ConfigCache,
        payuMerchantName: String
    ): FeatureFlags =
        PaymentRepositoryFactory().createPaymentRepository(
            retrofit,
            storage,
            { createPayuConfig(marketCacheStore, payuMerchantName) },
            StubFactory.booleanStubs(marketCacheStore),
            StubFactory.integerStubs(),
            StubFactory.nullStubs(),
            StubFactory.voidStubs(),
            StubFactory.eventNameStubs(),
            TeaserSorter(),
            { viewName: String, screenClassName: Any? ->
                trackScreenView(viewName, screenClassName.toString())
            }
        )

    private fun createPayuConfig(
        marketCacheStore: ConfigCache,
        payuMerchantName: String
    ) = PayuMerchantConfig(
        marketCacheStore.payUPosId,
        payuMerchantName,
        true
    )

    private fun trackScreenView(viewName: String, screenClassName: String) {
        AnalyticsTracker.sendScreenView(
            viewName,
            screenClassName,
            AnalyticsContentGroupScreen.CHECKOUT.group
        )
    }
}
