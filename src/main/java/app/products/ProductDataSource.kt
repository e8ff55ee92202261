package app.products

import product.data.ProductRepository

/**
 * Delegates each ProductApi call to productRepository and converts the results with the matching
 * transformer.
 */
class ProductDataSource(
    private val productRepository: ProductRepository,
    private val productDetailsTransformer: ProductDetailsTransformer,
    private val shopProductTransformer: ShopProductTransformer,
    private val productAvailabilityTransformer: ProductAvailabilityTransformer
)

: ProductApi {


    override suspend fun getProductsByPriceRange(
        store: String?,
        fromPrice: Double?,
        tooPrice: Double?
    ): List<Product> {
        // The store value is sent as the search query, and both price bounds pass through
        // unchanged, null included. Each hit is mapped by productAvailabilityTransformer.
        return productRepository.searchProducts(
            query = store,
            minPrice = fromPrice,
            maxPrice = tooPrice
        ).map(productAvailabilityTransformer)
    }

    override suspend fun updateProductAvailability(
        productId: Long,
        storeId: String?,
        available: Boolean
    ) {
        return productRepository.updateAvailability(storeId = storeId, productId = productId, available = available)
    }


    override suspend fun getProductsByCategory(
        categoryId: String?,
        page: Int?,
        usePublicApi: Boolean
    ): ProductDetailsResponse {

            val response = productRepository.fetchProductDetails(
                categoryId = categoryId,
                page = page

            )
            // The usePublicApi flag never reaches the repository; only the transformer receives
            // it.
            return productDetailsTransformer(response, usePublicApi)
        }



    override suspend fun searchProducts(
        query: String?,
        minPrice: Double?,
        maxPrice: Double?,
        categories: List<Int>?,
        manufacturers: List<Int>?,
        specialFilters: Map<String, Boolean>?,
        limit: Int?
    ): List<ShopProductModel> {
        // Only the products list of the filtered result is kept, and each entry is mapped by
        // shopProductTransformer.
        return productRepository.searchProductsFiltered(
            query = query,
            minPrice = minPrice,
            maxPrice = maxPrice,
            categories = categories,
            manufacturers = manufacturers,
            specialFilters = specialFilters,
            limit = limit
        ).products.map(shopProductTransformer)
    }

    override suspend fun updateAvailability(
        productId: String?,
        page: Int?,
        publicApi: Boolean
    ): ProductDetailsResponse {
        // Arguments are passed by position: productId first, then page.
        val response = productRepository.fetchMobileProductDetails(productId, page)
        return productDetailsTransformer(response, publicApi)
    }
}
