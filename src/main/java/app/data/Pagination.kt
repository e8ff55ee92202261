package app.data

/**
 * Paging position of a list, as the back end's PaginationApi gives it.
 */
data class Pagination(
    val totalCount: Int,
    val limit: Int,
    val offset: Int,
)
