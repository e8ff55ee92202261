/*
 * Exposes ProductSearchHandler unchanged, built on the given search use case.
 */
package search.algolia

import app.ui.model.ProductSearchHandler
import app.ui.model.SearchUseCase

public class ProductSearchInteractor(
    searchUseCase: SearchUseCase
) : ProductSearchHandler(searchUseCase)
