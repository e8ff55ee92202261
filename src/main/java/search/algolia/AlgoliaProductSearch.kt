/*
 * Binds the base Algolia search repository to fixed product settings, passing the store API and
 * config cache straight through.
 */
package search.algolia

import app.market.config.ConfigCache
import app.network3.StoreApi
import app.ui.model.AlgoliaSearchRepository

public class AlgoliaProductSearch(
    api: StoreApi,
    marketCacheStore: ConfigCache
) : AlgoliaSearchRepository(
    api = api,
    algoliaAppId = "YOUR_ALGOLIA_APP_ID",
    algoliaBrandPrefix = "PRODUCT_HOU",
    coreMarketCacheStore = marketCacheStore
)
