/*
 * Recursively flattens a navigation graph and its nested graphs into one map keyed by route. It
 * then resolves a back stack entry to the graph registered for its destination's route or its
 * parent's route.
 */
package app.navigation3

import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.NavGraphSpec as NavigationGraph

/**
 * Index of navigation graphs by route, including all nested graphs.
 */
class NavGraphIndex {

    private val graphsByRoute = mutableMapOf<String, NavigationGraph>()

    private fun addGraph(navGraph: NavigationGraph) {
        val previous = graphsByRoute.put(navGraph.route, navGraph)
        // Adding the same instance again passes; a different graph with an equal route throws
        // IllegalArgumentException after put has already replaced the earlier entry.
        require(previous === null || previous === navGraph) {
            "Registering multiple navigation graphs with same route ('${navGraph.route}') is not allowed."
        }
    }

    fun register(navGraph: NavigationGraph) {
        addGraph(navGraph)
        navGraph.nestedNavGraphs.forEach { nestedGraph ->
            register(nestedGraph)
        }
    }

    fun findGraph(navBackStackEntry: NavBackStackEntry): NavigationGraph? {
        val route = navBackStackEntry.destination.route!!
        return graphsByRoute[route]
    }

    fun findParentGraph(navBackStackEntry: NavBackStackEntry): NavigationGraph? {
        // A destination without a parent yields null; the parent's route is asserted non-null.
        val parent = navBackStackEntry.destination.parent ?: return null
        return graphsByRoute[parent.route!!]
    }
}
