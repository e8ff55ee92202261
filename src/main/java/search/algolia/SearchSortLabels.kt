/*
 * Extends the search use case with the product Algolia repository and turns each sort method into
 * a label read from the given context.
 */
package search.algolia

import android.content.Context
import app.resources2.ResourceIds
import app.ui.model.SearchUseCase
import com.prirovan.core.data.CoreSearchProductsFiltersSortMethod
import dispatch.DispatcherProvider

class SearchSortLabels(
    private val localizedContext: Context,
    algoliaRepository: AlgoliaProductSearch,
    dispatcher: DispatcherProvider
) : SearchUseCase(algoliaRepository = algoliaRepository, dispatcher = dispatcher) {
    /**
     * The when names every enum value with no else branch, so adding a sort method stops compiling
     * until it gets a label.
     */
    override fun mapSortMethodLabel(sortMethod: CoreSearchProductsFiltersSortMethod): String {
        return localizedContext.getString(
            when (sortMethod) {
                CoreSearchProductsFiltersSortMethod.PRICE_ASC -> ResourceIds.sortPriceAscending
                CoreSearchProductsFiltersSortMethod.PRICE_DESC -> ResourceIds.sortPriceDescending
                CoreSearchProductsFiltersSortMethod.DEFAULT -> ResourceIds.sortDefault
            }
        )
    }

    override val marketCode: Nothing? = null
}
