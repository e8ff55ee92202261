/*
 * Fetches the subcategories of a category from CategoryApi and casts the result to a list of
 * CoreSubcategory.
 */
package product.filters

import app.products.CategoryApi
import com.prirovan.core.data.CoreSubcategory

class CategoryRepository(
    private val categoryDomain: CategoryApi,
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCategory(categoryId: String) =
        categoryDomain.getSubcategories(categoryId) as List<CoreSubcategory>

}
