/*
 * Looks up navigation destinations by base route string in a fixed map, returning null when
 * absent.
 */
package app.routing

import com.ramcosta.composedestinations.spec.DestinationSpec as NavigationRoute

internal class RouteRegistry(private val map: Map<String, NavigationRoute<*>>) {
    fun findRoute(baseRoute: String): NavigationRoute<*>? {
        return map[baseRoute]
    }
}
