/*
 * Four outcomes of a search screen: loading, loaded with items, empty, or failed with its
 * exception.
 */
package search

import com.prirovan.core.data.net.error.LppException

sealed class SearchState {
    data object SearchLoading : SearchState()

    data object SearchLoaded : SearchState()

    data object SearchEmpty : SearchState()

    data class SearchError(val exception: LppException) : SearchState()
}
