package app.navigation

import app.refund.NavigateUpScreen
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import spec.DestinationType
import spec.NavRoute
import spec.SheetDestinationType
import androidx.compose.runtime.Composable

/**
 * Sheet without arguments whose content is only a bar for navigating up.
 */
object UnavailableOptionsSheetDestination : ScreenDestination {
    override val screenName: String = "unavailable_options_bottom_sheet"

    override val routePattern: String = UnavailableOptionsSheetDestination.screenName

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator: DestinationsNavigator = this.navigator
        NavigateUpScreen.NavigateUpBar(navigator)
    }

    override val routeType: DestinationType = SheetDestinationType

    /**
     * Returns the object itself as its route, so callers can write
     * UnavailableOptionsSheetDestination() without arguments.
     */
    operator fun invoke(): NavRoute = this
}
