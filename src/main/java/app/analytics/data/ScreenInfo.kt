package app.analytics.data

import com.prirovan.core.analytics.tracking.data.AnalyticsContentGroupScreen

/**
 * One screen as analytics reports it: the route it is found under, the name it is reported as
 * and its content group. The screen list in app.analytics2.AnalyticsEvents builds these as
 * ScreenEvent(route, name, group).
 */
data class ScreenInfo(
    val path: String,
    val screenName: String,
    val category: AnalyticsContentGroupScreen,
)

/** The screen whose route is [route] (its path), or null. */
fun List<ScreenInfo>.findScreenInfo(route: String): ScreenInfo? = firstOrNull { it.path == route }
