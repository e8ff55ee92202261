/*
 * Binds the generic base cache to House items and supplies "house" as the name the base class asks
 * for.
 */
package app.house.cache

import app.cache.BaseCache
import app.network3.StoreApi
import java.io.File

class HouseCache(api: StoreApi, saveDir: File) :
    BaseCache<House>(api, saveDir) {

    override fun getCacheName() = "house"
}
