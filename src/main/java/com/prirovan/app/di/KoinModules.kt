package com.prirovan.app.di

import app.navigation.routes.FeatureFlagCacheStore
import app.network4.RetryInterceptor
import app.network4.TimeoutInterceptor
import featureflags.FeatureFlagsStore
import org.koin.dsl.module
import storage.AppStorage

val interceptorsModule = module {
    single<FeatureFlagCacheStore> {
        // FeatureFlagsStore is passed lazily through inject, so it resolves on first use, while
        // AppStorage resolves when this singleton is built.
        FeatureFlagCacheStore(
            appStorage = get<AppStorage>(),
            featureFlagsStore = inject<FeatureFlagsStore>(),
        )
    }

    single<TimeoutInterceptor> {
        TimeoutInterceptor()
    }

    single<RetryInterceptor> {
        RetryInterceptor()
    }
}
