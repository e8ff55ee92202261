/*
 * Holds one composable lambda that stacks gallery indicators above a 16 dp spacer in a
 * top-aligned, horizontally centred column, using the pager position it is given.
 */
package app.product.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ProductGalleryIndicators
import app.media.PagerPosition
import app.media.SpacerHeight

object ProductAvailabilityComposables {
    internal val lambda: @Composable (PagerPosition) -> Unit = { pagerState ->
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The indicator count is the pager's page count and the highlighted index is its
            // current page, both read when the lambda composes.
            ProductGalleryIndicators(count = pagerState.pageCount, selectedIndex = pagerState.currentPage)
            SpacerHeight(height = 16.dp)
        }
    }
}
