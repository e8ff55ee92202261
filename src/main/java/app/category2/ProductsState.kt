/*
 * Product list state with loading, none, loaded and error variants; each one carries the
 * subcategory list and current selection, so code reading ProductsState can use them without
 * checking the variant.
 */
package app.category2

import app.error.LppError
import com.prirovan.core.data.CoreSubcategory

sealed class ProductsState {

    /**
     * May be null, and every variant must supply it.
     */
    abstract val selectedSubcategory: CoreSubcategory?

    abstract val subcategories: List<CoreSubcategory>

    data class ProductsLoading(
        override val selectedSubcategory: CoreSubcategory?,
        override val subcategories: List<CoreSubcategory>
    ) : ProductsState()

    data class ProductsNone(
        override val selectedSubcategory: CoreSubcategory?,
        override val subcategories: List<CoreSubcategory>
    ) : ProductsState()

    data class ProductsLoaded(
        override val selectedSubcategory: CoreSubcategory?,
        override val subcategories: List<CoreSubcategory>
    ) : ProductsState()
    /**
     * The only variant that holds an LppError; the other three carry no error.
     */
    data class ProductsError(
        val error: LppError,
        override val selectedSubcategory: CoreSubcategory?,
        override val subcategories: List<CoreSubcategory>
    ) : ProductsState()

}
