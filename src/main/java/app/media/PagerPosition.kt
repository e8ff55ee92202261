package app.media

import e1.y_2

/**
 * currentPage and pageCount are fixed when the object is built; pagerState stays private.
 */
internal class PagerPosition(
   private val pagerState: y_2,
   val currentPage: Int,
   val pageCount: Int
)
