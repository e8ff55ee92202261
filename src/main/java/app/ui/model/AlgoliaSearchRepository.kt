/*
 * Runs product and suggestion searches against Algolia, using a search API key fetched from
 * StoreApi and then kept in memory. searchProducts gets the key, picks an index, and searches with
 * a Query. The index name joins the brand prefix, the locale tag from MarketConfigStore and a
 * suffix for the chosen sort. The Query is built by buildQuery, configureQuery and buildFilters.
 * searchSuggestions uses a separate query-suggestions index with a plain text query and returns
 * the suggestion strings.
 */
package app.ui.model

import app.data.SearchProductsFilters
import app.market2.MarketConfigStore
import app.network3.StoreApi
import app.pagination.PaginationUtils
import com.algolia.search.client.ClientSearch
import com.algolia.search.dsl.facets

import com.algolia.search.dsl.attributes.DSLAttributesSet
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import com.prirovan.core.data.CoreSearchProductsFiltersSortMethod
import com.prirovan.core.data.firstSelectedFilterItemName
import com.prirovan.core.data.selectedFilterItemNames
import app.data.extractQueries

abstract class AlgoliaSearchRepository(
    private val api: StoreApi,
    private val algoliaAppId: String,
    private val algoliaBrandPrefix: String,
    private val coreMarketCacheStore: MarketConfigStore,
) {

    /**
     * Set only after getSearchApiKey returns, so if that call throws, the key stays null and the
     * next search fetches it again.
     */
    private var searchApiKey: String? = null

    suspend fun fetchSearchApiKey(): String {
        searchApiKey?.let { return it }

        val key = api.getSearchApiKey().key
        searchApiKey = key
        return key
    }

    suspend fun searchProducts(
        query: String,
        page: Int,
        filters: SearchProductsFilters?,
        marketCode: String?,
    ): ResponseSearch {
        val client = algoliaClient(ApplicationID(algoliaAppId), APIKey(fetchSearchApiKey()))
        // Only the first selected sort method counts; findByName maps it, or its absence, to one
        // of the three enum cases handled below.
        val sortMethod = CoreSearchProductsFiltersSortMethod.findByName(
            filters?.sortMethods?.firstSelectedFilterItemName()
        )
        val indexSuffix = when (sortMethod) {
            CoreSearchProductsFiltersSortMethod.DEFAULT -> ""
            CoreSearchProductsFiltersSortMethod.PRICE_ASC -> "_FINAL_PRICE_ASC"
            CoreSearchProductsFiltersSortMethod.PRICE_DESC -> "_FINAL_PRICE_DESC"
        }
        // Example: with prefix "shop", locale tag "en" and PRICE_DESC, the index is
        // shop_en_FINAL_PRICE_DESC; DEFAULT searches shop_en.
        val indexName = IndexName("${algoliaBrandPrefix}_${coreMarketCacheStore.localeTag}$indexSuffix")

        val index = client.initIndex(indexName)
        // marketCode goes to buildQuery as keyGenderAll, the category name for which no sex filter
        // is added.
        val searchQuery = buildQuery(query, page, filters, marketCode)
        return index.search(searchQuery)
    }

    private fun configureQuery(page: Int, query: Query) {
        query.page = page
        query.hitsPerPage = PaginationUtils.PAGE_SIZE
        query.facets {
            configureFacets(this)
        }
    }

    private fun configureFacets(filters: DSLAttributesSet) {
        // The wildcard asks Algolia to return facet counts for every attribute.
        filters.run { +"*" }
    }

    private fun buildQuery(
        query: String,
        page: Int,
        filters: SearchProductsFilters?,
        keyGenderAll: String?,
    ): Query {
        val q = com.algolia.search.dsl.query(query) {
            configureQuery(page, this)
        }
        q.filters = buildFilters(filters, keyGenderAll)
        return q
    }

    /**
     * Each active filter becomes one clause, and the clauses are joined with AND; several values
     * in one group are OR-ed inside parentheses. Example: sizes M and L plus promotion gives
     * (sizes:'M' OR sizes:'L') AND (promotion:'true'). Null filters, or nothing selected, give an
     * empty string.
     */
    private fun buildFilters(filters: SearchProductsFilters?, keyGenderAll: String?): String {
        val parts = buildList {
            filters?.let { params ->
                params.categories.firstSelectedFilterItemName()?.takeIf { it != keyGenderAll }
                    ?.let { add(formatFacetFilter(key = "sex", value = it)) }

                // Added only when isPriceChanged is set, using the changed bounds; Algolia's TO
                // range includes both ends.
                params.rangePrices.takeIf { it.isPriceChanged }?.let { prices ->
                    add("(final_price:${prices.changedPriceFrom} TO ${prices.changedPriceTo})")
                }

                params.prices.selectedFilterItemNames().let { selectedPrices ->
                    if (selectedPrices.isNotEmpty()) {
                        add(selectedPrices.joinToString(" OR ", prefix = "(", postfix = ")") { value ->
                            formatFacetFilter(key = "price_range_point", value = value)
                        })
                    }
                }

                params.sizes.selectedFilterItemNames().let { selectedSizes ->
                    if (selectedSizes.isNotEmpty()) {
                        add(selectedSizes.joinToString(" OR ", prefix = "(", postfix = ")") { value ->
                            formatFacetFilter(key = "sizes", value = value)
                        })
                    }
                }

                params.colors.selectedFilterItemNames().let { selectedColors ->
                    if (selectedColors.isNotEmpty()) {
                        add(selectedColors.joinToString(" OR ", prefix = "(", postfix = ")") { value ->
                            formatFacetFilter(key = "color", value = value)
                        })
                    }
                }

                if (params.promotion) {
                    add("(${formatFacetFilter(key = "promotion", value = "true")})")
                }
            }
        }

        return parts.joinToString(separator = " AND ")
    }

    /**
     * Single quotes in the value are escaped with a backslash so the value stays inside its
     * quotes; O'Neil becomes color:'O\'Neil'.
     */
    private fun formatFacetFilter(key: String, value: String): String =
        "$key:'${value.replace("'", "\\'")}'"

    suspend fun searchSuggestions(
        query: String,
    ): List<String> {
        val client = algoliaClient(ApplicationID(algoliaAppId), APIKey(fetchSearchApiKey()))
        val index = client.initIndex(
            IndexName("${algoliaBrandPrefix}_${coreMarketCacheStore.localeTag}_query_suggestions"),
        )
        val result = index.search(Query(query))
        // extractQueries turns the suggestion hits, which may be null, into the returned strings.
        return result.hitsOrNull.extractQueries()
    }

}
