package app.routing

import navgraph.NavGraphWalker
import navhost.NavEngine
import navhost.NavGraph

internal class NavEngineBuilder(private val engineType: NavEngine.Type, navGraph: NavGraph) {
    private val entries = mutableMapOf<String, NavigationRoute<*>>()
    
    /**
     * Walks the graph once at construction and keeps only NavigationRoute nodes, keyed by route;
     * if two nodes share a route, the later one wins.
     */
    private val nodes = NavGraphWalker.nodesOf(navGraph).filterIsInstance<NavigationRoute<*>>().associateBy {
        it.route
    }

    fun build(): RouteRegistry {
        // Repeated calls overwrite the same keys, so the map's contents stay the same.
        entries.putAll(nodes)
        return RouteRegistry(entries)
    }
}
