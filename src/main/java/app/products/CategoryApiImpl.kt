package app.products

import product.data.ProductRemoteDataSource

class CategoryApiImpl(
    private val categoryRepository: ProductRemoteDataSource,
    private val subcategoryTransformer: TransformToRemoteResult,
    private val latestDepartmentTransformer: TransformToRemoteResult,
    private val categoryTreeTransformer: TransformToRemoteResult,
    private val extendedCategoryTreeTransformer: TransformToRemoteResult
) : CategoryApi {



    /**
     * Retrieves all category trees using the provided transformer.
     */
    override suspend fun getCategoryTrees(): List<TransformToCategoryModel> {
        // Maps one to one, so the result keeps the count and order of the fetched list.
        return categoryRepository.fetchAllProducts().map(categoryTreeTransformer::invoke)
    }

    /**
     * Fetches subcategories of a given category ID and applies the transformation.
     */
    override suspend fun getSubcategories(id: String): List<TransformToCategoryModel> {
        // The id goes unchanged to fetchProductById; each item is shaped by
        // subcategoryTransformer, not the tree transformer.
        return categoryRepository.fetchProductById(id).map(subcategoryTransformer::invoke)
    }



}
