/*
 * Defines the help desk subject destination, keyed by two required integers: a category id and an
 * index within it. buildRoute puts both into path segments in the same order as the route pattern.
 * argsFrom reads them back from the bundle and throws if either is missing. Content passes them,
 * the navigator, and a HelpDeskViewModel and SnackbarManager taken from the dependencies to the
 * imported help screen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.helpdesk2.helpDeskScreen as InformationDeskHelpScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskViewModel
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object HelpDeskSubjectDestination : NavDestination<HelpDeskSubjectDestination.NavArgs> {

    override val baseRoute = "help_desk_subject_screen"

    /**
     * Both placeholders are path segments, so neither can be omitted, and their order must match
     * buildRoute.
     */
    override val route: String =
        "$baseRoute/{categoryId}/{index}"

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        val navArgs = navArgs
        val categoryId = navArgs.categoryId
        val index = navArgs.index
        val navigator = destinationsNavigator

        val helpDeskVm = dependencies.require<HelpDeskViewModel>()
        val snackbarManager = dependencies.require<SnackbarManager>()

        // categoryId is passed as sectionIndex and index as subjectIndex; the names differ but the
        // values go through unchanged.
        InformationDeskHelpScreen(
            sectionIndex = categoryId,
            subjectIndex = index,
            destinationsNavigator = navigator,
            helpDeskViewModel = helpDeskVm,
            snackbarHandler = snackbarManager
        )
    }

    override fun argsFrom(bundle: Bundle?) = NavArgs(
        categoryId = DestinationsIntNavType.safeGet(bundle, "categoryId")
            ?: throw RuntimeException("'categoryId' argument is mandatory, but was not present!"),
        index = DestinationsIntNavType.safeGet(bundle, "index")
            ?: throw RuntimeException("'index' argument is mandatory, but was not present!")
    )

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("categoryId") {
                type = DestinationsIntNavType
            },
            navArgument("index") {
                type = DestinationsIntNavType
            },
        )

    /**
     * For example, categoryId 3 and index 1 produce help_desk_subject_screen/3/1, with each number
     * serialized by DestinationsIntNavType in the order the route pattern expects.
     */
    fun buildRoute(
        categoryId: Int,
        index: Int
    ) = Direction(buildString {
        append(baseRoute).append("/")
        append(DestinationsIntNavType.serializeValue(categoryId)).append("/")
        append(DestinationsIntNavType.serializeValue(index))
    })

    data class NavArgs(
        val categoryId: Int,
        val index: Int,
    )
}
