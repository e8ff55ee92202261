package product.filters

import app.products.CategoryApi

class CategoryRepository(
    private val categoryDomain: CategoryApi,
) {

    /**
     * Returns the result of getSubcategories for the id unchanged.
     */
    suspend fun fetchCategory(categoryId: String) =
        categoryDomain.getSubcategories(categoryId)

}
