/*
 * Pairs one page of returns with the pagination data for that page.
 */
package app.data

import com.prirovan.core.data.CoreReturn

data class CoreReturnPage(
    val returns: List<CoreReturn>,
    val pagination: Pagination
)
