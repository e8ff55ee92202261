/*
 * Market configuration store whose init runs a preference migration when the stored data is older
 * than version 2, and whose store map comes from MarketConfigs.
 */
package app.market.config

import android.content.SharedPreferences
import app.core.migrateIfOutdated
import app.data.getStoreId
import app.market2.MarketConfigStore
import com.prirovan.core.data.CoreMarketConfiguration
import com.squareup.moshi.Moshi

class ConfigCache(
    moshi: Moshi,
    prefs: SharedPreferences
) : MarketConfigStore(moshi, prefs) {
    init {
        val minVersion = 2
        prefs.migrateIfOutdated(minVersion) { _ ->
            prefsEditor
        }
    }

    override val defaultStoreId: Int
        get() {
            val config = configuration
            // With no configuration, or no store id in it, the default falls back to 87.
            return config?.getStoreId() ?: 87
        }
    override val stores: Map<Int, CoreMarketConfiguration>
        get() = MarketConfigs.getActiveConfigs() as Map<Int, CoreMarketConfiguration>
}
