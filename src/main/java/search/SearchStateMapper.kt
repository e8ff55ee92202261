package search

import com.prirovan.core.data.net.error.LppException
import j4.s_2
import k4.a_2

fun a_2.toSearchState(): SearchState =
    when (val loading = this.i().d()) {
        is s_2.a_2 -> SearchState.SearchError(loading.b() as LppException)
        is s_2.b_2 -> SearchState.SearchLoading
        is s_2.c_2 -> when {
            this.i().c().a().not() -> SearchState.SearchLoading
            // Only a positive count counts as loaded; otherwise the result is empty.
            this.g() > 0 -> SearchState.SearchLoaded
            else -> SearchState.SearchEmpty
        }
    }
