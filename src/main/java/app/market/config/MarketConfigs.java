/*
 * Holds static market configurations keyed by market id, built once in the static initializer. A
 * production map and a staging map each hold a single CoreMarketConfiguration for id 87, and
 * getActiveConfigs exposes the production map.
 */
package app.market.config;

import com.prirovan.core.data.CoreMarketConfiguration;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

public abstract class MarketConfigs {
    private static final Map productionConfigs;
    private static final Map stagingConfigs;
    private static final Map activeConfigs;

    static {
        // One boxed key is shared by both maps, so lookups use Integer 87.
        Integer marketId = 87;
        Map production = MapsKt.mapOf(TuplesKt.to(marketId, new CoreMarketConfiguration(87, "pl", "pl", "1039504", "https://www.store.example/pl/pl", 52.232855d, 20.921114d, "YOUR_APP_ID")));
        productionConfigs = production;
        Map staging = MapsKt.mapOf(TuplesKt.to(marketId, new CoreMarketConfiguration(87, "pl", "PL", "388247", "http://www.staging.example/pl/pl", 52.232855d, 20.921114d, "YOUR_APP_ID")));
        stagingConfigs = staging;
        // The production configuration is the one in use
        activeConfigs = production;
    }

    public static final Map getActiveConfigs() {
        return activeConfigs;
    }
}
