/*
 * Exposes CacheControlInterceptor under this name, passing storage and a lazily resolved
 * feature-flag store straight through.
 */
package app.navigation.routes

import app.network4.CacheControlInterceptor
import app.storage.AppStorage
import app.cache.FeatureFlagsStore

class FeatureFlagCacheStore(
    cache: AppStorage,
    featureRepository: Lazy<FeatureFlagsStore>,
) : CacheControlInterceptor(cache, featureRepository)
