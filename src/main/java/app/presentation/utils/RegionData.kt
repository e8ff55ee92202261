package app.presentation.utils

import app.data.getCountryCode
import app.market.config.MarketConfigs
import com.prirovan.core.data.CoreMarketConfiguration

/**
 * Whether addresses in the market of this store id must carry the region fields: the Romanian
 * market's addresses name a region (county), the others don't.
 */
fun Int.requiresRegionData(): Boolean =
    (MarketConfigs.getActiveConfigs()[this] as? CoreMarketConfiguration)?.getCountryCode().equals("RO", ignoreCase = true)
