/*
 * Compose effects that report screen views through trackScreenView: one logs a single view when a
 * screen enters composition, the other logs each later pager page change under a class path built
 * from page id and name.
 */
package app.analytics.screen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop

@Composable
fun trackScreenEffect(
    screenName: String?,
    screenClass: String?,
    contentGroup: String,
) {
    if (screenName != null && screenClass != null) {
        // The Unit key logs once per entry into composition, not on recomposition; a null name or
        // class logs nothing.
        LaunchedEffect(Unit) {
            trackScreenView(screenName, screenClass, contentGroup)
        }
    }
}

@Composable
fun trackPagerScreens(
    screenName: String,
    screenClass: String,
    contentGroup: String,
    pagerState: PagerState,
    pageName: (Int) -> String?,
    pageId: (Int) -> Long? = { null },
) {
    LaunchedEffect(pagerState) {
        // The initial page is skipped; only page changes are reported.
        snapshotFlow { pagerState.currentPage }
            .drop(1)
            .collect { currentPage ->
                val id = pageId(currentPage)
                // Example: class Home, id 7, page Feed gives Home/7/Feed; with no id, Home/Feed.
                trackScreenView(
                    screenName,
                    "$screenClass${if (id != null) "/$id" else ""}/${pageName(currentPage)}",
                    contentGroup,
                )
            }
    }
}
