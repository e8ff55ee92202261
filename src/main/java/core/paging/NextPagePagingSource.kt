/*
 * Wraps a suspending page-number fetch as a Paging 3 source keyed by page index, turning
 * hasNextPage into the next key and mapping non-cancellation failures through ApiErrorMapper into
 * LppException errors.
 */
package core.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.error.ApiErrorMapper
import com.prirovan.core.data.net.error.LppException
import java.util.concurrent.CancellationException

class NextPagePagingSource(
    private val onNextPage: suspend (page: Int) -> CorePagedResult,
    private val mapErrorUseCase: ApiErrorMapper,
    private val initialPage: Int
) : PagingSource<Int, Any>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // A null key on the first load starts at initialPage.
        val startPage = params.key ?: initialPage

        return try {
            val page = onNextPage(startPage)

            // The initial page has no previous page.
            val prevKey = if (startPage <= initialPage) null else startPage - 1

            // The next key comes from the result's own currentPage rather than startPage, so page
            // 3 with more pages gives key 4.
            val nextKey = if (page.hasNextPage) {
                page.currentPage + 1
            } else {
                null
            }

            LoadResult.Page(
                data = page.items,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (error: Throwable) {
            // Rethrown so coroutine cancellation propagates rather than becoming an error page.
            if (error is CancellationException) {
                throw error
            }
            LoadResult.Error(LppException(mapErrorUseCase.getError(error)))
        }
    }

    /**
     * Returning null makes every refresh restart at initialPage.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }
}
