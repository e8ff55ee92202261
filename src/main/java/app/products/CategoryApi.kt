package app.products

import product.data.ProductRemoteDataSource
import productapi.ProductApiService
import retrofit2.Retrofit

interface CategoryApi {

    suspend fun getCategoryTrees(
    ): List<TransformToCategoryModel>



    suspend fun getSubcategories(id: String): List<TransformToCategoryModel>


    /**
     * The companion is named, so both CategoryApi.createCategoryApi and
     * CategoryApi.CategoryApiFactory.createCategoryApi reach the factory.
     */
    companion object CategoryApiFactory {
        /**
         * Creates an instance of [CategoryApi] using the provided Retrofit instance.
         * This function initializes the API service and wraps it with the data source implementation.
         *
         * @param retrofit The Retrofit instance used to create the ProductApiService.
         * @return An instance of [CategoryApi].
         */
        fun createCategoryApi(
            retrofit: Retrofit,
            subcategoryTransformer: TransformToRemoteResult,
            latestDepartmentCategoryTransformer: TransformToRemoteResult,
            categoryTreeTransformer: TransformToRemoteResult,
            extendedCategoryTreeTransformer: TransformToRemoteResult
        ): CategoryApi {
            // Every call creates a new service and data source from retrofit; keep the returned
            // instance to reuse them.
            val service = retrofit.create(ProductApiService::class.java)
            val repository = ProductRemoteDataSource(service)
            return CategoryApiImpl(
                categoryRepository = repository,
                subcategoryTransformer = subcategoryTransformer,
                latestDepartmentTransformer = latestDepartmentCategoryTransformer,
                categoryTreeTransformer = categoryTreeTransformer,
                extendedCategoryTreeTransformer = extendedCategoryTreeTransformer
            )
        }
    }
}
