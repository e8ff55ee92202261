/*
 * Builds NextPagePagingSource instances that share this factory's error mapper. Callers supply the
 * page loader and an optional starting page, which is 0 by default.
 */
package core.paging

import app.error.ApiErrorMapper

abstract class PagingSourceFactory(private val mapErrorUseCase: ApiErrorMapper) {
    fun createPagingSource(
        onNextPage: suspend (page: Int) -> CorePagedResult,
        initialPage: Int = 0
    ): NextPagePagingSource =
        NextPagePagingSource(
            onNextPage = onNextPage,
            mapErrorUseCase = mapErrorUseCase,
            initialPage = initialPage
        )
}
