package app.products

import product.data.ProductRepository
import productapi.ProductApiService
import retrofit2.Retrofit

interface ProductApi {


    /**
     * Returns null when no result is available, so callers must handle a missing product.
     */
    suspend fun getProductDetails(
        id: Long,
        idType: String,
        relatedProducts: Boolean
    ): TransformToUiResult?

    suspend fun getProductsByCategory(
        categoryId: String,
        subCategoryId: Int?,
        recommendations: Boolean
    ): TransformToUiResult
    /**
     * Searches for products using the provided keyword, price bounds and filters.
     *
     * @return A list of transformed search results as defined by the `TransformToUiResult` class.
     */
    suspend fun searchProducts(
        categoryId: String,
        priceFrom: Double?,
        priceTo: Double?,
        filterColors: List<String>?,
        filterSizes: List<String>?,
        dynamicFilters: Map<String, List<String>>,
        sortMethod: Int?
    ): List<TransformToUiResult>



    suspend fun getProductAvailability(code: String, type: Int?, flag: Boolean): TransformToUiResult

    /**
     * Retrieves a list of products within a specified price range in a given currency.
     *
     * @param currency The currency code in which the prices are given.
     * @param startPrice The minimum price of the range, or null.
     * @param endPrice The maximum price of the range, or null.
     *
     * @return A list of transformed search results.
     */
    suspend fun getProductsByPriceRange(
        currency: String,
        startPrice: Double?,
        endPrice: Double?
    ): List<TransformToUiResult>

    /**
     * Named companion, so callers can write ProductApi.createProductApi directly.
     */
    companion object ProductApiFactory {
        fun createProductApi(
            retrofit: Retrofit,
            productDetailsTransformer: ProductDetailsTransformer,
            shopProductTransformer: TransformToRemoteResult,
            productAvailabilityTransformer: TransformToRemoteResult
        ): ProductApi {
            // Every call builds a new ProductApiService and ProductRepository; keep the returned
            // ProductDataSource instead of calling this repeatedly.
            val service = retrofit.create(ProductApiService::class.java)
            val repository = ProductRepository(service)
            return ProductDataSource(
                productRepository = repository,
                productDetailsTransformer = productDetailsTransformer,
                shopProductTransformer = shopProductTransformer,
                productAvailabilityTransformer = productAvailabilityTransformer
            )
        }
    }
}
