/*
 * Every CacheRepositoryApi call is passed straight to one PersistentPickupPointCache, which this
 * class builds from the given AppPreferences store. Reads and saves therefore go through the same
 * cache over the same store.
 */
package app.cache3

import app.data.PickupPointSnapshot
import app.settings2.AppPreferences
import com.prirovan.core.data.CorePickupPointType
import pickup.cache.CacheRepositoryApi
import pickup.cache.PersistentPickupPointCache

class CacheRepository(
    persistentCacheStore: AppPreferences,
) : CacheRepositoryApi {

    private val cache = PersistentPickupPointCache(
        cacheStore = persistentCacheStore
    )

    override fun getPickupPoints() = cache.getPickupPoints()

    override fun getPickupPointTypes() = cache.getPickupPointTypes()

    override fun getPickupPointsByType(pickupPointType: CorePickupPointType) =
        cache.getPickupPointsByType(pickupPointType)

    override fun saveData(data: PickupPointSnapshot) {
        cache.saveData(data)
    }
}
