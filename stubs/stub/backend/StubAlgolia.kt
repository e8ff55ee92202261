/*
 * Stand-in for the Algolia search servers that the Algolia client (app/ui/model/AlgoliaSearchRepository)
 * calls: `POST 1/indexes/{index}/query`, answered from the stub catalogue. Index "{prefix}_{locale}"
 * searches the products (suffix _FINAL_PRICE_ASC / _FINAL_PRICE_DESC sorts them by price), index
 * "..._query_suggestions" gives the product names that match as query suggestions. The query's
 * `filters` (groups joined with AND, values in a group with OR: `sizes:'S'`, `final_price:10 TO 50`)
 * narrow the hits; facets and price stats are counted over the hits, and hits are paged.
 */
package stub.backend

internal class StubAlgolia(private val backend: StubBackend) {

    /** The answer to an Algolia request, or null when the path is not one of these. */
    fun answer(method: String, path: String, body: Map<*, *>?): Any? {
        val parts = path.trimStart('/').split('/')
        if (parts.size != 4 || parts[0] != "1" || parts[1] != "indexes" || parts[3] != "query" || method != "POST") return null
        val index = java.net.URLDecoder.decode(parts[2], Charsets.UTF_8)
        // The client sends the query as JSON fields, or as one url-encoded "params" string.
        val params: Map<String, Any?> = (body?.get("params") as? String)?.split('&')?.filter { it.isNotEmpty() }?.associate {
            java.net.URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to java.net.URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        } ?: body.orEmpty().mapKeys { it.key.toString() }
        val query = params["query"]?.toString().orEmpty().trim()
        val page = params["page"]?.toString()?.toDoubleOrNull()?.toInt() ?: 0
        val hitsPerPage = params["hitsPerPage"]?.toString()?.toDoubleOrNull()?.toInt() ?: 20
        val words = query.lowercase().split(' ').filter { it.isNotBlank() }
        val matching = backend.products.filter { product ->
            val text = "${product.name} ${product.color} ${product.sku}".lowercase()
            words.all { it in text }
        }
        if (index.endsWith("_query_suggestions")) {
            val names = matching.map { it.name.lowercase() }.distinct()
            return searchBody(names.map { mapOf("query" to it, "objectID" to it) }, names.size, 0, names.size.coerceAtLeast(1), query)
        }
        val filtered = matching.filter { matches(it, params["filters"]?.toString().orEmpty()) }
        val sorted = when {
            index.endsWith("_FINAL_PRICE_ASC") -> filtered.sortedBy { it.price }
            index.endsWith("_FINAL_PRICE_DESC") -> filtered.sortedByDescending { it.price }
            else -> filtered
        }
        val hits = sorted.drop(page * hitsPerPage).take(hitsPerPage).map { hitOf(it) }
        val facets = mapOf(
            "sex" to sorted.groupingBy { sexOf(it) }.eachCount(),
            "color" to sorted.groupingBy { it.color }.eachCount(),
            "sizes" to sorted.flatMap { it.stock.keys }.groupingBy { it }.eachCount(),
            "price_range_point" to sorted.groupingBy { priceRangeOf(it) }.eachCount(),
        )
        val stats = sorted.map { it.price }.takeIf { it.isNotEmpty() }?.let {
            mapOf("final_price" to mapOf("min" to it.min(), "max" to it.max(), "avg" to it.average(), "sum" to it.sum()))
        }
        return searchBody(hits, sorted.size, page, (sorted.size + hitsPerPage - 1) / hitsPerPage, query) +
            mapOf("facets" to facets) + (stats?.let { mapOf("facets_stats" to it) } ?: emptyMap())
    }

    private fun searchBody(hits: List<Map<String, Any?>>, nbHits: Int, page: Int, nbPages: Int, query: String) = mapOf(
        "hits" to hits, "nbHits" to nbHits, "page" to page, "nbPages" to nbPages, "hitsPerPage" to hits.size,
        "processingTimeMS" to 1, "exhaustiveNbHits" to true, "query" to query, "params" to "",
    )

    /** The root category's name, lower case ("woman", "man"): the products' "sex" facet. */
    private fun sexOf(product: StubBackend.Product): String =
        backend.categories.firstOrNull { root -> root.id == product.categoryId || root.children.any { it.id == product.categoryId } }
            ?.name?.lowercase().orEmpty()

    /** The hundred the price falls in, e.g. "100-200". */
    private fun priceRangeOf(product: StubBackend.Product): String =
        (product.price / 100).toInt().let { "${it * 100}-${(it + 1) * 100}" }

    private fun matches(product: StubBackend.Product, filters: String): Boolean =
        filters.split(" AND ").filter { it.isNotBlank() }.all { group ->
            group.trim().removePrefix("(").removeSuffix(")").split(" OR ").any { term ->
                val key = term.substringBefore(':').trim()
                val value = term.substringAfter(':').trim()
                when {
                    key == "final_price" -> value.split(" TO ").mapNotNull { it.trim().toDoubleOrNull() }
                        .let { it.size == 2 && product.price in it[0]..it[1] }
                    else -> value.removeSurrounding("'").let { wanted ->
                        when (key) {
                            "sex" -> sexOf(product) == wanted
                            "color" -> product.color == wanted
                            "sizes" -> wanted in product.stock.keys
                            "price_range_point" -> priceRangeOf(product) == wanted
                            "promotion" -> wanted == "false"
                            else -> false
                        }
                    }
                }
            }
        }

    private fun hitOf(product: StubBackend.Product): Map<String, Any?> = mapOf(
        "objectID" to product.id.toString(), "id" to product.id, "name" to product.name, "sku" to product.sku,
        "currency" to "PLN", "regular_price" to product.price, "final_price" to product.price,
        "photos" to mapOf("categoryPhoto" to "${backend.url}images/${product.sku}.png",
            "categoryPhotoBack" to "${backend.url}images/${product.sku}.png"),
        "color" to product.color, "sizes" to product.stock.keys.toList(), "sex" to sexOf(product), "stickers" to emptyList<Any>(),
    )
}
