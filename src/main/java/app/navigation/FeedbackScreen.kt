package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.feedback.feedbackScreen
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.spec.Direction
import destination.navigation.ScopeResolver
import destination.navtype.NavTypes
import destination.result.ViewModelHelper
import destination.scope.ContentScope

/**
 * Route for the feedback screen, which carries one mandatory Boolean as a path segment.
 */
object FeedbackScreen : NavDestination {
    override val routeName = "feedback_screen"
    override val route = "$routeName/{storeFeedbackCount}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("storeFeedbackCount") {
                // This type must match the one used in createRoute and fromBundle, or the stored
                // value cannot be read back.
                type = NavTypes.BoolType
            },
        )

    /**
     * Throws when the argument is absent, because the path segment is not optional.
     */
    override fun fromBundle(bundle: Bundle?): NavArgs {
        val storeFeedbackCount = NavTypes.BoolType.get(bundle, "storeFeedbackCount") ?: throw RuntimeException("'storeFeedbackCount' argument is mandatory, but was not present!")
        return NavArgs(
            storeFeedbackCount = storeFeedbackCount
        )
    }

    data class NavArgs(
        val storeFeedbackCount: Boolean
    )
    /**
     * Produces "feedback_screen/" followed by the BoolType form of the flag.
     */
    fun createRoute(
        storeFeedbackCount: Boolean
    ): Direction = Direction("${routeName}" + "/${
        NavTypes.BoolType.serializeAsValue(storeFeedbackCount)
    }")

    
    @Composable
    override fun ContentScope.Content() {
        val scopeResolver = scopeProvider as ScopeResolver
    	val storeFeedbackCount = (navArgs as NavArgs).storeFeedbackCount
val navigator = navigator
/**
 * The boxed java.lang.Boolean class is used because Kotlin's Boolean::class.java is the primitive
 * type.
 */
val feedbackScreenResultPusher = ViewModelHelper.resultPusher(this@Content.storeOwner,
		                java.lang.Boolean::class.java, navController, backStackEntry)
		val snackbarManager = scopeResolver.resolve(SnackbarManager::class, throwIfNull = false) as SnackbarManager
feedbackScreen(
	storeFeedbackCount,
navigator = navigator,
feedbackScreenResultPusher = feedbackScreenResultPusher,
snackbarManager = snackbarManager
)
    }
}
