/*
 * Builds Firebase screen_view events. trackRouteScreen cuts a navigation route down to its first
 * segment and skips ignored screens. It then looks up the screen's name and content group and can
 * rebuild the screen class from a template filled with bundle values. It sends the event only when
 * it finds a non-blank name. Activities and direct callers send through the same
 * sendScreenViewEvent, where a missing group falls back to OTHER.
 */
package app.analytics.events2

import android.app.Activity
import android.os.Bundle
import app.tracking2.AnalyticsTracker
import app.tracking2.extractCode
import com.prirovan.core.analytics.CoreAnalyticsException
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.tracking.data.AnalyticsContentGroupScreen
import com.prirovan.core.data.CoreShopProduct
import app.analytics.data.ScreenInfo
import app.analytics.data.findScreenInfo

object ScreenViewTracking {

    private val placeholderRegex = "\\{[A-Za-z]*\\}".toRegex()
    private val routeSeparatorRegex = "[?/&]".toRegex()

    // Replaces the {placeholder} segments of the route with the matching bundle values
    private fun buildParameterizedRoute(route: String, bundle: Bundle?): String {
        // For example, the template product/{item}?ref={src} splits on ?, / and & into product,
        // {item} and ref={src}. The first piece is the name, and each braced piece is filled from
        // the bundle key inside the braces. With item=5 and src=home the result is
        // product?5/ref=home.
        val splittedRoute = route.split(routeSeparatorRegex)
        val name = splittedRoute.first()

        val params = splittedRoute.asSequence()
            .filter { it.contains('{') && it.contains('}') }
            .map { entry ->
                bundle
                    ?.get(entry.substringAfter('{').substringBefore('}'))
                    ?.let { placeholderRegex.replace(entry, it.describeValue()) }
                    .orEmpty()
            }
            .filterNot(String::isEmpty)
            .joinToString(separator = "/")

        return "$name?$params"
    }

    private fun extractRouteName(route: String): String =
        route.split('/', '?').first()

    /**
     * A blank name is reported as an error and suppresses the event. A null name never reaches
     * this check and is skipped without a report.
     */
    private fun isScreenNameDefined(screenName: String, route: String): Boolean =
        if (screenName.isBlank()) {
            AnalyticsTracker.reportError(
                CoreAnalyticsException(
                    msg = "Screen name is undefined for route: $route. Did you forgot to add it in ScreenViewsTrackingData.kt?"
                )
            )
            false
        } else {
            true
        }

    fun AnalyticsTracker.sendScreenViewEvent(
        screenName: String,
        screenClass: String,
        screenGroup: String?
    ) {
        trackEvent(
            CoreEvent.FirebaseEvent(
                "screen_view",
                mutableMapOf(
                    "screen_name" to screenName,
                    "screen_class" to screenClass,
                    "content_group" to (screenGroup ?: AnalyticsContentGroupScreen.OTHER.group)
                )
            )
        )
    }

    fun AnalyticsTracker.sendScreenView(screenName: String, screenClass: String, screenGroup: String)
    {
        sendScreenViewEvent(screenName, screenClass, screenGroup)
    }

    fun Activity.trackActivityScreen(screenName: String) {
        AnalyticsTracker
            .sendScreenViewEvent(screenName, javaClass.simpleName, null)
    }

    private fun Any.describeValue(): String =
        when (this) {
            is CoreShopProduct ->
                "(sku=${code.extractCode()}, id = $id, finalPrice = $discount)"
            else -> toString()
        }

    // Function to track the screen view
    fun AnalyticsTracker.trackRouteScreen(
        route: String,
        bundle: Bundle?,
        screenData: ArrayList<ScreenInfo>,
        screensToParameterizeName: Map<String, Any>,
        screensToParameterizeClass: Map<String, String>,
        ignoredScreens: Set<String>
    ) {
        val name = extractRouteName(route)
        if (name in ignoredScreens) return

        val info = screenData.findScreenInfo(name)

        // HELD OUT (E_2, obfuscated, declared nowhere; its result is unused): E_2.a(screensToParameterizeName[route])

        val screenName = info?.screenName
        val screenGroup = info?.category?.group

        // Without a template for this screen, the full raw route, query included, becomes
        // screen_class.
        val screenClass = screensToParameterizeClass[name]
            ?.let { buildParameterizedRoute(it, bundle) }
            ?: route

        if (screenName != null && isScreenNameDefined(screenName, route)) {
            sendScreenViewEvent(screenName, screenClass, screenGroup)
        }
    }
}
