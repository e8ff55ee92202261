/*
 * Reports screen views to analytics from a ScreenInfo, passing its screen name, its path as screen
 * class and its category name as content group. PageContent reports a single screen, while
 * PagedContent also passes the pager state and per-index name and id lookups.
 */
package app.checkbox

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.analytics.data.ScreenInfo
import app.analytics.screen.trackPagerScreens
import app.analytics.screen.trackScreenEffect

@Composable
fun PageContent(data: ScreenInfo?) {
    // A null ScreenInfo reports nothing.
    data ?: return
    trackScreenEffect(
        screenName = data.screenName,
        screenClass = data.path,
        contentGroup = data.category.name,
    )
}

@Composable
fun PagedContent(
    data: ScreenInfo,
    pagerState: PagerState,
    pageName: (Int) -> String?,
    pageId: (Int) -> Long? = { null },
) {

    trackPagerScreens(
        screenName = data.screenName,
        screenClass = data.path,
        contentGroup = data.category.name,
        pagerState = pagerState,
        pageName = pageName,
        pageId = pageId
    )
}
