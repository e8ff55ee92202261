package components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.analytics.screen.trackScreenView

/**
 * Tracks a screen view each time the pager settles on a page, named after that page: the screen
 * name, then the page's name and id.
 */
@Composable
fun TrackPagerScreenView(
    screen: String,
    pagerState: PagerState,
    name: () -> String,
    id: () -> Any,
) {
    LaunchedEffect(pagerState.settledPage) {
        trackScreenView("$screen/${name()}", screen, id().toString())
    }
}
