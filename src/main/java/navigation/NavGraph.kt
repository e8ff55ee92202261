package navigation

import app.navigation.NavDestination
import tk.k_2
import tk.m_2

data class NavGraph(
    override val route: String,
    override val startRoute: m_2,
    private val destinations: List<NavDestination>,
    override val nestedNavGraphs: List<NavGraph> = emptyList(),
) : k_2 {
    /**
     * If two destinations share a route, the later one in the list wins.
     */
    override val destinationsByRoute = destinations.associateBy { it.route }
}
