/*
 * Adapts a list of destinations into a navigation graph spec, indexed by route, with optional
 * nested graphs.
 */
package navigation

import app.navigation.NavDestination
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    private val destinations: List<NavDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList(),
) : NavGraphSpec {
    /**
     * If two destinations share a route, the later one in the list wins.
     */
    override val destinationsByRoute = destinations.associateBy { it.route }
}
