package com.prirovan.app.di

import app.brand.BrandRepository
import app.cache.FeatureFlagsStore
import app.data.AppPreferences
import app.market.config.ConfigCache
import app.market2.MarketConfigStore
import app.navigation.routes.FeatureFlagCacheStore
import app.di.RetrofitHolder
import app.navigation2.MainNavigator
import app.network2.AuthService
import app.network2.NetworkClientFactory
import app.network3.StoreApi
import app.network4.RetryInterceptor
import app.network4.TimeoutInterceptor
import app.network4.StagingHeaderInterceptor
import app.core.BuildType
import core.network.withInterceptor
import core.network.withLoggingInterceptor
import app.session.SessionProvider
import app.session2.SignOutHandler
import app.settings2.ClearPreferencesMigration
import app.storage.AppStorage
import com.prirovan.app.presentation.common.FeatureFlagsCommonViewModel
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Moshi
import core.network.MoshiConfig
import core.network.NetworkModule
import deviceid.DeviceIdProvider
import dispatch.DefaultDispatcherProvider
import dispatch.DispatcherProvider
import domain.flags.GetFeatureFlagsUseCase
import android.os.Build
import auth.api.AuthService as AuthApi
import app.analytics.DmaAnalytics
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import app.account.FirebaseTokenUpdater
import app.fendavik.PushTokenSender
import widget.UserIdWidgetUpdater
import app.tracking2.AnalyticsTracker
import app.tracking2.setCustomerId
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create

/**
 * The back end's HTTP stack (the "lpp" Retrofit the API modules take), the market configuration,
 * the preferences, and the feature flags read from the back end.
 */
val dataModule = module {
    // AppModule2.provideMoshi; the campaign item types join when campaign/network comes in.
    single<Moshi> { MoshiConfig.buildMoshi().build() }

    single<DispatcherProvider> { DefaultDispatcherProvider.instance }

    single<AppStorage> { AppStorage() }

    // AppModule2.provideApiClient: the authenticator refreshes the token on a 401, the header
    // interceptor adds the app, device, store and Authorization headers.
    // AppModule2.provideHttpCache: 10 MiB in the cache directory.
    single<Cache> { Cache(androidContext().cacheDir, 10485760L) }

    single<OkHttpClient> {
        val authInterceptors = get<NetworkClientFactory>()
        NetworkModule.createOkHttpClientBuilder(get<Cache>())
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
            .addInterceptor(get<app.navigation.routes.AppUpdatesNavigator>())
            .addInterceptor(get<FeatureFlagCacheStore>())
            .addInterceptor(get<app.navigation.routes.MaintenanceNavigator>())
            .addInterceptor(get<app.navigation.routes.MarketUnavailableNavigator>())
            // AppModule2: the staging header on stage builds, the logging interceptor off.
            .withInterceptor(get<BuildType>().isStage) { StagingHeaderInterceptor() }
            .addInterceptor(get<TimeoutInterceptor>())
            .addInterceptor(get<RetryInterceptor>())
            .withLoggingInterceptor(enabled = false)
            .build()
    }

    single<Retrofit>(named("lpp")) {
        NetworkModule.createRetrofitBuilder(get(), get())
            .baseUrl(get<SessionProvider>().baseUrl())
            .build()
    }

    // The shop back end's Retrofit is also the one API factories take without a qualifier.
    single<Retrofit> { get(named("lpp")) }

    single<RetrofitHolder> { RetrofitHolder(retrofit = get(named("lpp"))) }

    // AppModule2.provideSignOutHandler: the callback resets the analytics ids and refreshes the
    // user-id widget (the customer user properties join with CustomerUserProperties).
    single<SignOutHandler> {
        val updateWidgetUseCase = get<UserIdWidgetUpdater>()
        SignOutHandler(get(), get(), get()) {
            AnalyticsTracker.setUserId(null)
            AnalyticsTracker.setCustomerId(null)
            updateWidgetUseCase.broadcastUpdate()
        }
    }

    // AppModule.provideSessionRepository: the auth API is created from the lpp Retrofit on first use.
    single<AuthService> {
        val clearDataUseCase = lazy { get<SignOutHandler>() }
        AuthService.create(
            storage = get(),
            moshi = get(),
            onSignOut = { clearDataUseCase.value.signOut(); get<MainNavigator>().navigateToMain() },
            authApi = { get<RetrofitHolder>().retrofit.create(AuthApi::class.java) },
            generateUUID = { DeviceIdProvider.getDeviceId(androidContext()) },
        )
    }

    single<NetworkClientFactory> { get<AuthService>() as NetworkClientFactory }

    single<DmaAnalytics> { DmaAnalytics() }

    // AppModule2.provideFirebaseMessaging
    single<FirebaseMessaging> { FirebaseMessaging.getInstance() }

    single<StoreApi> { get<Retrofit>(named("lpp")).create() }

    single<ConfigCache> {
        ConfigCache(get(), androidContext().getSharedPreferences("market_preferences", android.content.Context.MODE_PRIVATE))
    } bind MarketConfigStore::class

    single<app.settings2.AppPreferences> {
        val prefs = androidContext().getSharedPreferences("reserved_persistent_preferences", android.content.Context.MODE_PRIVATE)
        app.settings2.AppPreferences(prefs, ClearPreferencesMigration(prefs), get())
    } bind AppPreferences::class

    single<BrandRepository> { BrandRepository(get(), get(), get(), get()) } bind FeatureFlagsStore::class

    factory<GetFeatureFlagsUseCase> { GetFeatureFlagsUseCase(get()) }

    viewModel { FeatureFlagsCommonViewModel(get()) }

    // P13: the user-id widget's refresh (AccountRefresher, sign-out) and the push-token sync with
    // the back end and the personalisation tracker.
    single<UserIdWidgetUpdater> { UserIdWidgetUpdater(androidContext()) }
    factory<PushTokenSender> { PushTokenSender(get(), get(), get(), get()) }
    factory<FirebaseTokenUpdater> { FirebaseTokenUpdater(get(), get(), get(), get(), get()) }
}
