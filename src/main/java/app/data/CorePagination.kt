/*
 * Paging window over a result set; the empty companion lets other code attach factory extensions.
 */
package app.data

data class CorePagination(
    val totalCount: Int,
    val limit: Int,
    val offset: Int
) {
    companion object
}
