/*
 * Declares a destination whose route carries one Int path segment, categoryId. invoke serializes
 * the Int into the path, and the library parses that segment using the arguments declaration.
 * argsFrom then rebuilds NavArgs from the resulting Bundle. Content passes categoryId to
 * HelpDeskScreen as the section index, along with a view model and a snackbar handler taken from
 * the scope's dependency container.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.helpdesk.HelpDeskScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object HelpDeskSectionRoute : NavDestination<HelpDeskSectionRoute.NavArgs> {

    override val baseRoute = "help_desk_section_screen"

    /**
     * The placeholder name must match the navArgument name and the Bundle key read in argsFrom.
     */
    override val route = "$baseRoute/{categoryId}"

    override val arguments get() = listOf(
        navArgument("categoryId") {
            type = DestinationsIntNavType
        }
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // Both require() calls below draw from this one container, which is built once per
        // composition of Content.
        val dependenciesContainer = buildDependencies()
        HelpDeskScreen(
            sectionIndex = navArgs.categoryId,
            viewModel = dependenciesContainer.require(),
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = dependenciesContainer.require()
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // When safeGet yields null, construction fails with RuntimeException, because there is no
        // default category.
        val categoryId = DestinationsIntNavType.safeGet(bundle, "categoryId")
            ?: throw RuntimeException("'categoryId' argument is mandatory, but was not present!")
        return NavArgs(categoryId = categoryId)
    }

    operator fun invoke(categoryId: Int): Direction {
        return Direction("$baseRoute/${DestinationsIntNavType.serializeValue(categoryId)}")
    }

    data class NavArgs(
        val categoryId: Int
    )
}
