/*
 * Works out the search screen state from a paged list's refresh load state and its item count.
 */
package search

import com.prirovan.core.data.net.error.LppException
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

fun LazyPagingItems<*>.toSearchState(): SearchState =
    when (val loading = this.loadState.refresh) {
        is LoadState.Error -> SearchState.SearchError(loading.error as LppException)
        is LoadState.Loading -> SearchState.SearchLoading
        is LoadState.NotLoading -> when {
            // If earlier pages are still unloaded, the list counts as loading even though the
            // refresh has finished.
            this.loadState.prepend.endOfPaginationReached.not() -> SearchState.SearchLoading
            this.itemCount > 0 -> SearchState.SearchLoaded
            else -> SearchState.SearchEmpty
        }
    }
