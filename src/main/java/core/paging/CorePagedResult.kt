package core.paging

data class CorePagedResult(
    val items: List<Any>,
    val currentPage: Int,
    private val pagesCount: Int,
    private val startFromZeroPage: Boolean
) {

    // Zero-based page numbers are shifted by one before comparing with the page count
    private val pageOffset = if (startFromZeroPage) 1 else 0

    /**
     * With zero-based pages and pagesCount 3, page 1 gives 2 < 3 (more pages), while page 2 gives
     * 3 < 3 (last page).
     */
    val hasNextPage: Boolean = currentPage + pageOffset < pagesCount

}
