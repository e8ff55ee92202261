/*
 * Registers a Koin module of singletons: a feature-flag cache store, timeout and retry
 * interceptors, and three screen navigators. Each instance is created the first time it is
 * requested and shared after that, and its constructor arguments are resolved from the same Koin
 * graph.
 */
package com.prirovan.app.di

import app.navigation.routes.FeatureFlagCacheStore
import app.navigation.routes.AppUpdatesNavigator
import app.navigation.routes.MaintenanceNavigator
import app.navigation.routes.MarketUnavailableNavigator
import app.network4.RetryInterceptor
import app.network4.TimeoutInterceptor
import app.cache.FeatureFlagsStore
import org.koin.dsl.module
import app.storage.AppStorage

val interceptorsModule = module {
    single<FeatureFlagCacheStore> {
        FeatureFlagCacheStore(
            cache = get<AppStorage>(),
            featureRepository = inject<FeatureFlagsStore>(),
        )
    }

    single<TimeoutInterceptor> {
        TimeoutInterceptor()
    }

    single<RetryInterceptor> {
        RetryInterceptor()
    }

    // The api-status header opens the app-update screen, 503 the maintenance screen, 423 the
    // market-unavailable screen.
    single<AppUpdatesNavigator> {
        AppUpdatesNavigator(get())
    }

    single<MaintenanceNavigator> {
        MaintenanceNavigator(get())
    }

    single<MarketUnavailableNavigator> {
        MarketUnavailableNavigator(get(), get())
    }
}
