/*
 * Supplies the app's shared objects through plain factory methods that take their dependencies as
 * parameters: HTTP clients, Retrofit instances, API services, preferences, form validation,
 * sign-out handling and deep-link holders. The parameter types line up into chains.
 * provideCacheDir feeds provideHttpCache, and provideResources plus provideFlavor feed
 * provideCertificatePinner. Those results and the interceptors go into provideApiClient, whose
 * OkHttpClient provideApiRetrofit pairs with the session base URL. A separate maps chain runs
 * provideBaseOkHttpClient, then provideMapsRetrofit, then provideGoogleApi2. Pinning and Retrofit
 * construction are delegated to GoogleMapsNetworkFactory.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import app.analytics.DmaAnalytics
import app.analytics2.setCustomerUserProperties
import app.settings2.AppPreferences
import app.core.VersionName
import app.core.BuildType
import app.core.DeepLinkHandler
import app.core.PendingDeepLinkHolder
import app.core.getSimCountry
import app.core.removeAllOccurrences
import app.session.SessionProvider
import app.form2.FormErrorMapper
import app.forms.FieldRule
import app.forms.FieldRulesBuilder
import app.forms.FormStateHolder
import app.forms.Validator
import app.forms.RuleBuilderUtils.addRules
import app.market.GetAppLanguageUseCase
import app.market.config.ConfigCache
import app.navigation.routes.AppUpdatesNavigator
import app.navigation.routes.FeatureFlagCacheStore
import app.navigation.routes.MaintenanceNavigator
import app.navigation.routes.MarketUnavailableNavigator
import app.network2.NetworkClientFactory
import app.network3.GeocodeApi
import app.network3.StoreApi
import app.network4.RetryInterceptor
import app.network4.StagingHeaderInterceptor
import app.network4.TimeoutInterceptor
import app.network4.HttpClientFactory
import app.valvaza.model.ScopedStorage
import phone.format.getCountryCallingCode
import app.presentation.utils.TextTruncation
import app.presentation.utils.PhoneNumbers
import app.presentation.utils.vatinPattern
import app.resources2.BuildConfigValues
import app.session2.SignOutHandler
import app.storage.AppStorage
import app.text.sanitize
import app.tracking2.AnalyticsTracker
import app.tracking2.setCustomerId
import widget.UserIdWidgetUpdater
import callback2.LocaleHelper
import campaign.network.addCampaignItemTypes
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Moshi
import core.network.MoshiConfig
import core.network.NetworkModule
import core.network.withCertificatePinner
import core.network.withInterceptor
import core.network.withLoggingInterceptor
import dispatch.DefaultDispatcherProvider
import dispatch.DispatcherProvider
import com.chuckerteam.chucker.api.ChuckerInterceptor as HttpCacheClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import translation.TranslationManager
import java.io.File

/**
 * Holds no fields, so each provider builds its result anew on every call unless the callee returns
 * an existing instance, as FirebaseMessaging.getInstance does.
 */
class AppModule2 {

    /**
     * The flavor decides whether pins are added at all; the returned pinner is what
     * provideApiClient receives as its certificatePinner argument.
     */
    fun provideCertificatePinner(resources: Resources, flavor: BuildType): CertificatePinner =
        GoogleMapsNetworkFactory.certificatePinner(
            resources,
            flavor
        )

    // 10 MiB HTTP cache
    fun provideHttpCache(directory: File) =
        Cache(directory, 10485760L)

    /**
     * Android may clear this directory when storage runs low, so the HTTP cache built on it can
     * lose entries at any time and must be treated as disposable.
     */
    fun provideCacheDir(context: Context): File = context.cacheDir

    fun provideResources(context: Context): Resources = context.resources

    /**
     * The service's relative paths resolve against whatever base URL the passed Retrofit carries,
     * which is the maps URL when it comes from provideMapsRetrofit.
     */
    fun provideGoogleApi2(retrofit: Retrofit): GeocodeApi =
        GoogleMapsNetworkFactory.createGeocodeApi(
            retrofit
        )

    /**
     * Unlike provideApiClient, this client gets no HTTP cache, authenticator or auth interceptor,
     * only the Chucker interceptor (imported under the alias HttpCacheClient) before
     * GoogleMapsNetworkFactory finishes and builds it.
     */
    fun provideBaseOkHttpClient(
        context: Context,
        chuckerInterceptor: HttpCacheClient
    ): OkHttpClient = GoogleMapsNetworkFactory.createOkHttpClient(
        NetworkModule.createOkHttpClientBuilder()
            .addInterceptor(chuckerInterceptor),
        context
    )

    /**
     * Shares the same Moshi instance as the API Retrofit, so the campaign item adapters registered
     * in provideMoshi apply to maps responses too.
     */
    fun provideMapsRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit =
        GoogleMapsNetworkFactory.createMapsRetrofit(
            NetworkModule.createRetrofitBuilder(
                okHttpClient,
                moshi
            )
        )

    /**
     * True when the system night mode is active.
     */
    fun isDarkTheme(context: Context): Boolean {
        // uiMode packs the device type and night flags into one int; for example 0x21 (night yes
        // plus normal type) masked with 0x30 leaves 0x20, which equals UI_MODE_NIGHT_YES.
        val mode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * The language is applied first so that TranslationManager wraps a context whose configuration
     * already carries the chosen locale.
     */
    fun provideLocalizedContext(
        context: Context,
        getAppLanguageUseCase: GetAppLanguageUseCase
    ): Context =
        TranslationManager
            .wrapContext(LocaleHelper.applyLanguage(context, getAppLanguageUseCase.getAppLanguage()))

    /**
     * Returns StoreApi built by GoogleMapsNetworkFactory.createStoreApi on whichever Retrofit is
     * passed, so its base URL comes from that Retrofit.
     */
    fun provideGeocodingApi(retrofit: Retrofit): StoreApi =
        GoogleMapsNetworkFactory.createStoreApi(retrofit)

    /**
     * MainScope combines a SupervisorJob with Dispatchers.Main, so one failing child does not
     * cancel its siblings; nothing here cancels it, and provideDeeplinkObserver runs its work in
     * it.
     */
    fun provideAppScope(): CoroutineScope = MainScope()

    /**
     * Android keeps one SharedPreferences object per file name in a process, so repeated calls
     * share the same "market_preferences" data.
     */
    fun provideMarketPreferences(
        context: Context
    ): SharedPreferences =
        context.getSharedPreferences(
            "market_preferences",
            Context.MODE_PRIVATE
        )

    /**
     * The campaign item adapters must be registered before build(), because a built Moshi cannot
     * take new adapters.
     */
    fun provideMoshi(): Moshi =
        MoshiConfig.buildMoshi()
            .addCampaignItemTypes()
            .build()

    /**
     * Application interceptors run in the order they are added. Chucker is outermost and sees each
     * request before the auth interceptor adds its values, while the retry interceptor, added last
     * among them, repeats only the network exchange beneath it. The authenticator runs only when a
     * server asks for credentials. The staging interceptor comes from a lambda gated on
     * PROMOTION_BACKEND. The last two auth arguments describe the device, e.g. "14 (34)" and
     * "Google Pixel 8". cache may be null and is passed straight to the builder.
     */
    internal fun provideApiClient(
        cache: Cache?,
        certificatePinner: CertificatePinner,
        appUpdatesInterceptor: AppUpdatesNavigator,
        cacheControlInterceptor: FeatureFlagCacheStore,
        maintenanceInterceptor: MaintenanceNavigator,
        marketUnavailableInterceptor: MarketUnavailableNavigator,
        timeoutInterceptor: TimeoutInterceptor,
        retryingInterceptor: RetryInterceptor,
        chuckerInterceptor: HttpCacheClient,
        authInterceptors: NetworkClientFactory
    ): OkHttpClient =
        NetworkModule
            .createOkHttpClientBuilder(cache)
            .addInterceptor(chuckerInterceptor)
            .authenticator(authInterceptors.authenticator)
            .addInterceptor(
                authInterceptors.createInterceptor(
                    87,
                    "1.0.3",
                    7,
                    "12",
                    Build.VERSION.RELEASE + " (${Build.VERSION.SDK_INT})",
                    Build.MANUFACTURER + " " + Build.MODEL,
                )
            )
            .addInterceptor(appUpdatesInterceptor)
            .addInterceptor(cacheControlInterceptor)
            .addInterceptor(maintenanceInterceptor)
            .addInterceptor(marketUnavailableInterceptor)
            .withInterceptor(BuildConfigValues.PROMOTION_BACKEND) { provideNoOpInterceptor() }
            .addInterceptor(timeoutInterceptor)
            .withCertificatePinner(
                disabled = true,
                certificatePinner = certificatePinner
            )
            .addInterceptor(retryingInterceptor)
            .withLoggingInterceptor(
                enabled = false
            )
            .build()

    /**
     * Uses a separate file name from provideMarketPreferences, so clearing one set of preferences
     * leaves the other untouched.
     */
    fun provideReservedPreferences(
        context: Context
    ): SharedPreferences =
        context.getSharedPreferences(
            "reserved_persistent_preferences",
            Context.MODE_PRIVATE
        )

    /**
     * The string is the calling code that getCountryCallingCode returns for the SIM's country, not
     * an HTTP header value.
     */
    fun provideUserAgent(
        context: Context
    ): String =
        getCountryCallingCode(context.getSimCountry())

    /**
     * Unlike cacheDir, files here are kept until the app deletes them or is uninstalled.
     */
    fun provideFilesDir(context: Context): File = context.filesDir

    /**
     * Passed to withInterceptor inside a lambda, so a StagingHeaderInterceptor is constructed only
     * if that lambda is invoked.
     */
    private fun provideNoOpInterceptor(): Interceptor = StagingHeaderInterceptor()

    /**
     * baseUrl() is read once while the Retrofit is built, so later changes in SessionProvider do
     * not reach this instance.
     */
    fun provideApiRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi,
        baseUrlProvider: SessionProvider
    ): Retrofit =
        GoogleMapsNetworkFactory.createRetrofit(
            NetworkModule.createRetrofitBuilder(okHttpClient, moshi),
            baseUrlProvider.baseUrl()
        )

    /**
     * Uses the same literal as the version string passed to the auth interceptor in
     * provideApiClient.
     */
    fun provideAppVersion(): VersionName = VersionName("1.0.3")

    fun provideFormErrorMapper(context: Context): FormErrorMapper =
        FormErrorMapper(context)

    fun provideValidator(
        validationMessageFactory: FormErrorMapper,
        marketCacheStore: ConfigCache
    ): FormStateHolder {
        // Registers rules by field key: "postcode" is sanitized and then ellipsized using the
        // default store id. The phone pair is parsed with the market country code, then joined
        // back as prefix plus number, where the leading "" turns each part into a string by
        // concatenation. The vatin pair rewrites the number based on the prefix flag.
        val mainUtilRules =
            FieldRulesBuilder()
                .addRule(
                    "postcode",
                    FieldRule.transform { postCode: String ->
                        with(TextTruncation) { postCode.sanitize().ellipsize(marketCacheStore.defaultStoreId) }
                    }
                )
                .addRules(
                    "phonePrefix",
                    "phoneNumber",
                    rule = FieldRule.merged(
                        "phoneNumber",
                        { parts -> "" + parts[0] + parts[1] },
                        Validator.DEFAULT.validator(),
                        "phonePrefix" to { phone: String ->
                            with(PhoneNumbers) { phone.parsePhoneNumber(marketCacheStore.countryCode).orEmpty().prefix }
                        },
                        "phoneNumber" to { phone: String ->
                            with(PhoneNumbers) { phone.parsePhoneNumber(marketCacheStore.countryCode).orEmpty().number }
                        },
                    )
                )
                .addRules(
                    "vatin",
                    "vatinPrefix",
                    rule =
                        FieldRule.dependent(
                            "vatin",
                            "vatinPrefix",
                            { fields ->
                                // Prepends the market's VAT prefix when requested, otherwise strips it
                                val withPrefix = fields["vatinPrefix"].toBoolean()
                                // A missing "vatinPrefix" gives null, and null.toBoolean() is
                                // false, so the prefix is stripped unless the field holds "true"
                                // in any letter case.
                                val vatin = fields["vatin"].orEmpty()

                                // A null pattern for the store leaves the entered vatin unchanged.
                                vatinPattern(marketCacheStore.defaultStoreId)
                                    ?.let { prefix: String ->

                                        if (withPrefix)
                                            // Every occurrence is removed, not only a leading one.
                                            // For example, with prefix "DE" and vatin "de123",
                                            // "123" becomes "DE123" when withPrefix is true and
                                            // stays "123" otherwise.
                                            prefix + vatin.removeAllOccurrences(
                                                value = prefix,
                                                ignoreCase = true
                                            )
                                        else
                                            vatin.removeAllOccurrences(
                                                value = prefix,
                                                ignoreCase = true
                                            )
                                    }
                                    ?: vatin
                            },
                            Validator.DEFAULT.validator()
                        )
                )
                .build()
        // The holder receives the built rules along with the mapper that turns validation failures
        // into messages.
        return FormStateHolder(mainUtilRules, validationMessageFactory)
    }

    fun provideDmaAnalytics(): DmaAnalytics =
        DmaAnalytics()

    /**
     * SessionProvider gets every configured environment plus a literal URL and decides what
     * baseUrl() later returns.
     */
    fun provideBaseUrlProvider(
        context: Context
    ): SessionProvider =
        SessionProvider(
            context,
            BuildConfigValues.ENVIRONMENTS.toList(),
            "https://mobile-api.shop.example/api/"
        )

    /**
     * Builds the interceptor that both provideBaseOkHttpClient and provideApiClient add first in
     * their chains.
     */
    fun provideChuckerInterceptor(context: Context): HttpCacheClient =
        HttpClientFactory.createHttpClient(context)

    fun provideSignOutHandler(
        storage: ScopedStorage,
        persistentCacheStore: AppPreferences,
        volatileStorage: AppStorage,
        updateWidgetUseCase: UserIdWidgetUpdater
    ): SignOutHandler =
        SignOutHandler(storage, persistentCacheStore, volatileStorage) {
            // Reset the analytics identifiers, then refresh the widget
            AnalyticsTracker.setUserId(null)
            AnalyticsTracker.setCustomerId(null)
            AnalyticsTracker.setCustomerUserProperties(null)
            // The widget broadcast runs last, after all three tracker values have been cleared by
            // passing null.
            updateWidgetUseCase.broadcastUpdate()
        }

    /**
     * Pending deep links are held in the app-wide MainScope, so their work outlives any single
     * screen.
     */
    fun provideDeeplinkObserver(appScope: CoroutineScope): PendingDeepLinkHolder =
        PendingDeepLinkHolder(appScope)

    fun provideDeepLinkHandler(deeplinkObserver: PendingDeepLinkHolder): DeepLinkHandler =
        DeepLinkHandler(deeplinkObserver)

    fun provideEmptyTracker(): DispatcherProvider = DefaultDispatcherProvider.instance

    /**
     * Returns the messaging singleton of the default Firebase app, which must already be
     * initialized or the call throws.
     */
    fun provideFirebaseMessaging(): FirebaseMessaging =
        FirebaseMessaging.getInstance()

    /**
     * Provide the Flavor to the application.
     * @see [BuildType]
     */
    fun provideFlavor(): BuildType = BuildType("release")
}
