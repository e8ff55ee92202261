/*
 * Pairs a pager state with a current page index and a page count.
 */
package app.media

import androidx.compose.foundation.pager.PagerState

internal class PagerPosition(
   private val pagerState: PagerState,
   val currentPage: Int,
   val pageCount: Int
)
