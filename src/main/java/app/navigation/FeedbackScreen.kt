/*
 * Declares a destination that carries one mandatory Boolean, storeFeedbackCount, in its route
 * path. createRoute serializes the value into the path, and argsFrom reads it back out of the
 * bundle. Content hands the value, the navigator, a Boolean back-navigator and the snackbar
 * manager to the feedback composable.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import feedback.FeedbackScreen as feedbackScreen
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator

object FeedbackScreen : ArgsScreenDestination<FeedbackScreen.NavArgs> {
    override val baseRoute = "feedback_screen"
    /**
     * The argument is a path segment rather than a query parameter, so a route without it does not
     * match this pattern.
     */
    override val route = "$baseRoute/{storeFeedbackCount}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("storeFeedbackCount") {
                type = DestinationsBooleanNavType
            },
        )

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // A missing key throws instead of falling back to a default, so any direction built
        // outside createRoute must include the value.
        val storeFeedbackCount = DestinationsBooleanNavType.safeGet(bundle, "storeFeedbackCount") ?: throw RuntimeException("'storeFeedbackCount' argument is mandatory, but was not present!")
        return NavArgs(
            storeFeedbackCount = storeFeedbackCount
        )
    }

    data class NavArgs(
        val storeFeedbackCount: Boolean
    )
    /**
     * Builds the baseRoute followed by a slash and the value serialized by the same nav type that
     * argsFrom uses to read it, which keeps the two sides consistent.
     */
    fun createRoute(
        storeFeedbackCount: Boolean
    ): Direction = Direction("${baseRoute}" + "/${
        DestinationsBooleanNavType.serializeValue(storeFeedbackCount)
    }")

    
    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val scopeResolver = buildDependencies()
    	val storeFeedbackCount = navArgs.storeFeedbackCount
val navigator = destinationsNavigator
/**
 * Lets the feedback screen return a Boolean result to whichever screen opened it when it navigates
 * back.
 */
val feedbackScreenResultPusher = resultBackNavigator<Boolean>()
		val snackbarManager = scopeResolver.require<SnackbarManager>()
feedbackScreen(
	storeFeedbackCount,
destinationsNavigator = navigator,
successResultPusher = feedbackScreenResultPusher,
snackbarHandler = snackbarManager
)
    }
}
