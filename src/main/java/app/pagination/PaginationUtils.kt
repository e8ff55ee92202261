package app.pagination

/**
 * Pages of a loaded product list, for impression tracking: the page an item position falls on,
 * and the [from, to) index bounds of a page within the items loaded so far.
 */
object PaginationUtils {

    /**
     * Items per page: the page size the product searches request.
     */
    const val PAGE_SIZE = 50

    fun pageNumber(position: Int): Int = position / PAGE_SIZE

    /**
     * The end is exclusive and never past the loaded items, so the last page may be short.
     */
    fun pageBounds(page: Int, itemCount: Int): Pair<Int, Int> {
        val from = (page * PAGE_SIZE).coerceAtMost(itemCount)
        val to = ((page + 1) * PAGE_SIZE).coerceAtMost(itemCount)
        return from to to
    }
}
