/*
 * Exposes a FeatureFlagsStore under the brand name, passing its API, dispatcher provider and both
 * cache stores straight to the superclass without adding behaviour.
 */
package app.brand

import app.cache.FeatureFlagsStore
import app.market.config.ConfigCache
import app.network3.StoreApi
import app.settings2.AppPreferences
import dispatch.DispatcherProvider

class BrandRepository(
    brandApi: StoreApi,
    dispatcherProvider: DispatcherProvider,
    marketCacheStore: ConfigCache,
    persistentCacheStore: AppPreferences,
) : FeatureFlagsStore(
    brandApi, dispatcherProvider, marketCacheStore, persistentCacheStore
)
