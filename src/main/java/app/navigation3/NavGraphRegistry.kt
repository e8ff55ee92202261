package app.navigation3

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import com.ramcosta.composedestinations.spec.NavGraphSpec as NavigationGraph

/**
 * Global index of navigation graphs, holding one [NavGraphIndex] per [NavController].
 */
object NavGraphRegistry {

    /**
     * Entries stay until [remove]; until then this object keeps every registered controller
     * referenced.
     */
    private val graphsByController = mutableMapOf<NavController, NavGraphIndex>()

    fun register(navController: NavController, navGraph: NavigationGraph) {
        // A later call for the same controller is ignored, even with a different graph.
        if (graphsByController.containsKey(navController)) {
            return
        }
        val index = NavGraphIndex()
        index.register(navGraph)
        graphsByController[navController] = index
    }

    /**
     * Finds the graph index of the controller whose graph route matches the given entry.
     * When several controllers match, prefers the one holding this entry on its back stack,
     * else falls back to the first match.
     */
    fun find(navBackStackEntry: NavBackStackEntry): NavGraphIndex? {
        val currentRoot = navBackStackEntry.destination.hierarchy.last()

        val matching = graphsByController.keys.filter { it.graph.route == currentRoot.route }
        if (matching.size == 1) return indexFor(matching.first())
        if (matching.isEmpty()) return null

        val found = matching.find { controller ->
            runCatching {
                // getBackStackEntry throws when the route is not on that back stack; runCatching
                // turns this, and a null route, into no match.
                controller.getBackStackEntry(navBackStackEntry.destination.route ?: return@runCatching null)
            }.getOrNull() == navBackStackEntry
        }
        // Without a back-stack match, the earliest-registered matching controller wins, since the
        // map keeps insertion order.
        return found?.let { indexFor(it) } ?: indexFor(matching.first())
    }

    fun indexFor(navController: NavController): NavGraphIndex? {
        return graphsByController[navController]
    }

    fun remove(navController: NavController) {
        graphsByController.remove(navController)
    }
}
