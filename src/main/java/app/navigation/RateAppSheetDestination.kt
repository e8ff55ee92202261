/*
 * Declares the rate-app bottom sheet with one mandatory boolean path argument and shows
 * RateAppSheetScreen in it. invoke writes the flag into the path, and argsFrom reads it back and
 * throws when it is absent. Content passes the value to the screen as dismissible, along with the
 * destinations navigator.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction
import zenlabex.RateAppSheetScreen

object RateAppSheetDestination :
    ArgsDestination<RateAppSheetDestination.NavArgs> {

    override val baseRoute = "rate_app_sheet"

    override val route = "$baseRoute/{storeFeedbackCount}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments
        get() = listOf(
            navArgument("storeFeedbackCount") {
                type = DestinationsBooleanNavType
            }
        )

    /**
     * For example, invoke(false) yields "rate_app_sheet/" followed by the serialized false, which
     * fills the storeFeedbackCount placeholder.
     */
    operator fun invoke(storeFeedbackCount: Boolean): Direction =
        Direction(baseRoute + "/" + DestinationsBooleanNavType.serializeValue(storeFeedbackCount))

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        RateAppSheetScreen(
            dismissible = navArgs.storeFeedbackCount,
            destinationsNavigator = destinationsNavigator
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // A null result throws, so NavArgs is never built without the flag.
        val storeFeedbackCount = DestinationsBooleanNavType.safeGet(bundle, "storeFeedbackCount")
            ?: throw RuntimeException("'storeFeedbackCount' argument is mandatory, but was not present!")
        return NavArgs(storeFeedbackCount)
    }

    data class NavArgs(
        val storeFeedbackCount: Boolean
    )
}
