package com.prirovan.app.di

import app.brand.BrandRepository
import app.cache.FeatureFlagsStore
import app.data.AppPreferences
import app.market.config.ConfigCache
import app.market2.MarketConfigStore
import app.di.AppModule
import app.di.AppModule2
import app.di.RetrofitHolder
import app.navigation2.MainNavigator
import app.network2.AuthService
import app.network2.NetworkClientFactory
import app.network3.StoreApi
import app.session2.SignOutHandler
import app.settings2.ClearPreferencesMigration
import app.storage.AppStorage
import com.prirovan.app.presentation.common.FeatureFlagsCommonViewModel
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Moshi
import dispatch.DispatcherProvider
import domain.flags.GetFeatureFlagsUseCase
import app.analytics.DmaAnalytics
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import app.account.FirebaseTokenUpdater
import app.fendavik.PushTokenSender
import widget.UserIdWidgetUpdater
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The back end's HTTP stack (the "lpp" Retrofit the API modules take), the market configuration,
 * the preferences, and the feature flags read from the back end.
 */
internal val appModule2 = AppModule2()

internal val appModule = AppModule()

val dataModule = module {
    single<Moshi> { appModule2.provideMoshi() }

    single<DispatcherProvider> { appModule2.provideEmptyTracker() }

    single<AppStorage> { AppStorage() }

    // The API client: the authenticator refreshes the token on a 401, the header interceptor adds
    // the app, device, store and Authorization headers.
    single<Cache> { appModule2.provideHttpCache(appModule2.provideCacheDir(androidContext())) }

    single<CertificatePinner> { appModule2.provideCertificatePinner(appModule2.provideResources(androidContext()), get()) }

    single<ChuckerInterceptor> { appModule2.provideChuckerInterceptor(androidContext()) }

    single<OkHttpClient> {
        appModule2.provideApiClient(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    single<Retrofit>(named("lpp")) { appModule2.provideApiRetrofit(get(), get(), get()) }

    // The shop back end's Retrofit is also the one API factories take without a qualifier.
    single<Retrofit> { get(named("lpp")) }

    single<RetrofitHolder> { appModule.provideRetrofitWrapper(get(named("lpp"))) }

    // Sign-out: the callback resets the analytics ids and refreshes the user-id widget.
    single<SignOutHandler> { appModule2.provideSignOutHandler(get(), get(), get(), get()) }

    // The auth API is created from the lpp Retrofit on first use.
    single<AuthService> {
        appModule.provideSessionRepository(
            androidContext(), lazy { get<RetrofitHolder>() }, get(), get(), get<MainNavigator>(), lazy { get<SignOutHandler>() }
        )
    }

    single<NetworkClientFactory> { get<AuthService>() as NetworkClientFactory }

    single<DmaAnalytics> { appModule2.provideDmaAnalytics() }

    single<FirebaseMessaging> { appModule2.provideFirebaseMessaging() }

    single<StoreApi> { appModule2.provideGeocodingApi(get(named("lpp"))) }

    single<ConfigCache> {
        ConfigCache(get(), appModule2.provideMarketPreferences(androidContext()))
    } bind MarketConfigStore::class

    single<app.settings2.AppPreferences> {
        val prefs = appModule2.provideReservedPreferences(androidContext())
        app.settings2.AppPreferences(prefs, ClearPreferencesMigration(prefs), get())
    } bind AppPreferences::class

    single<BrandRepository> { BrandRepository(get(), get(), get(), get()) } bind FeatureFlagsStore::class

    factory<GetFeatureFlagsUseCase> { GetFeatureFlagsUseCase(get()) }

    viewModel { FeatureFlagsCommonViewModel(get()) }

    // The user-id widget's refresh (AccountRefresher, sign-out) and the push-token sync with
    // the back end and the personalisation tracker.
    single<UserIdWidgetUpdater> { UserIdWidgetUpdater(androidContext()) }
    factory<PushTokenSender> { PushTokenSender(get(), get(), get(), get()) }
    factory<FirebaseTokenUpdater> { FirebaseTokenUpdater(get(), get(), get(), get(), get()) }
}
