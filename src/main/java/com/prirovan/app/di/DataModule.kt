package com.prirovan.app.di

import app.brand.BrandRepository
import app.cache.FeatureFlagsStore
import app.data.AppPreferences
import app.market.config.ConfigCache
import app.navigation.routes.FeatureFlagCacheStore
import app.network3.StoreApi
import app.network4.RetryInterceptor
import app.network4.TimeoutInterceptor
import app.session.SessionProvider
import app.settings2.ClearPreferencesMigration
import app.storage.AppStorage
import com.prirovan.app.presentation.common.FeatureFlagsCommonViewModel
import com.prirovan.core.data.adapter.CoreLocalDateAdapter
import com.prirovan.core.data.adapter.CoreLocalDateTimeAdapter
import com.prirovan.core.data.adapter.CoreLocalTimeAdapter
import com.squareup.moshi.Moshi
import core.network.NetworkModule
import dispatch.DefaultDispatcherProvider
import dispatch.DispatcherProvider
import domain.flags.GetFeatureFlagsUseCase
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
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
    single<Moshi> {
        Moshi.Builder()
            .add(CoreLocalDateAdapter())
            .add(CoreLocalTimeAdapter())
            .add(CoreLocalDateTimeAdapter())
            .build()
    }

    single<DispatcherProvider> { DefaultDispatcherProvider.instance }

    single<AppStorage> { AppStorage() }

    single<OkHttpClient> {
        NetworkModule.createOkHttpClientBuilder()
            .addInterceptor(get<FeatureFlagCacheStore>())
            .addInterceptor(get<TimeoutInterceptor>())
            .addInterceptor(get<RetryInterceptor>())
            .build()
    }

    single<Retrofit>(named("lpp")) {
        NetworkModule.createRetrofitBuilder(get(), get())
            .baseUrl(get<SessionProvider>().baseUrl())
            .build()
    }

    single<StoreApi> { get<Retrofit>(named("lpp")).create() }

    single<ConfigCache> {
        ConfigCache(get(), androidContext().getSharedPreferences("market_preferences", android.content.Context.MODE_PRIVATE))
    }

    single<app.settings2.AppPreferences> {
        val prefs = androidContext().getSharedPreferences("reserved_persistent_preferences", android.content.Context.MODE_PRIVATE)
        app.settings2.AppPreferences(prefs, ClearPreferencesMigration(prefs), get())
    } bind AppPreferences::class

    single<BrandRepository> { BrandRepository(get(), get(), get(), get()) } bind FeatureFlagsStore::class

    factory<GetFeatureFlagsUseCase> { GetFeatureFlagsUseCase(get()) }

    viewModel { FeatureFlagsCommonViewModel(get()) }
}
