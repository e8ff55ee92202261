/*
 * Fetches category trees from the category API and returns them cast to a CategoryTree list.
 */
package app.category.domain

import app.products.CategoryApi

class CategoryLoader(
    private val categoryDomain: CategoryApi
) {

    suspend fun load(): List<CategoryTree> {
        @Suppress("UNCHECKED_CAST")
        return categoryDomain.getCategoryTrees() as List<CategoryTree>
    }

}
