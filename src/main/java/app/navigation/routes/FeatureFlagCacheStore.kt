package app.navigation.routes

import app.network4.CacheControlInterceptor
import app.storage.AppStorage
import wl.k_2

/**
 * Supplies storage and repository to CacheControlInterceptor and adds no behaviour.
 */
class FeatureFlagCacheStore(
    cache: AppStorage,
    featureRepository: k_2,
) : CacheControlInterceptor(cache, featureRepository)
