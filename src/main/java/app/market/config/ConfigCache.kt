package app.market.config

import android.content.SharedPreferences
import app.core.SharedPrefsUtils
import app.data.storeId
import app.market2.MarketConfigStore
import com.prirovan.core.data.CoreMarketConfiguration
import com.squareup.moshi.Moshi

class ConfigCache(
    moshi: Moshi,
    prefs: SharedPreferences
) : MarketConfigStore(moshi, prefs) {
    /**
     * Runs on construction, so the version check happens before any getter below reads these
     * prefs.
     */
    init {
        val minVersion = 2
        SharedPrefsUtils.migrateIfOutdated(prefs, minVersion) { _ ->
            createEditor()
        }
    }

    override val defaultStoreId: Int
        get() {
            val config = configuration
            // With no stored configuration, store 87 is the fallback.
            return config?.storeId ?: 87
        }
    override val stores: Map<String, CoreMarketConfiguration>
        get() = MarketConfigs.getActiveConfigs()
}
