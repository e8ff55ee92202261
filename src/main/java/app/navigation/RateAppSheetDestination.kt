package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import navargs.BooleanNavType
import navigation.navArgument
import zenlabex.RateAppSheetScreen
import spec.BottomSheet
import spec.DestinationType
import spec.NavRoute
import spec.navRouteOf

object RateAppSheetDestination :
    ArgsDestination<RateAppSheetDestination.NavArgs> {

    override val baseRoute = "rate_app_sheet"

    /**
     * The placeholder name must match the navArgument name and the key read in argsFrom, or the
     * value is never found.
     */
    override val route = "$baseRoute/{storeFeedbackCount}"

    override val style: DestinationType = BottomSheet

    override val arguments
        get() = listOf(
            navArgument("storeFeedbackCount") {
                type = BooleanNavType
            }
        )

    /**
     * Fills the single path segment with the serialized Boolean, matching the {storeFeedbackCount}
     * slot.
     */
    operator fun invoke(storeFeedbackCount: Boolean): NavRoute =
        navRouteOf(baseRoute + "/" + BooleanNavType.serializeValue(storeFeedbackCount))

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val args = this.args

        RateAppSheetScreen(
            storeFeedbackOnly = args.storeFeedbackCount,
            navigator = navigator
        )
    }

    /**
     * Throws rather than defaulting when the Boolean is missing from the bundle.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        val storeFeedbackCount = BooleanNavType.get(bundle, "storeFeedbackCount")
            ?: throw RuntimeException("'storeFeedbackCount' argument is mandatory, but was not present!")
        return NavArgs(storeFeedbackCount)
    }

    data class NavArgs(
        val storeFeedbackCount: Boolean
    )
}
