/*
 * Defines a destination with no arguments that renders FilterScreen. It passes the scope's
 * navigator, plus a snackbar handler and a view model resolved from a dependency container that
 * Content builds. Invoking the object returns itself as the Direction.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.filters.FilterScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SearchProductsFiltersRoute : ScreenDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "search_products_filters_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        FilterScreen(
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = dependenciesContainer.require(),
            viewModel = dependenciesContainer.require()
        )
    }
}
