/*
 * Declares an argument-free bottom-sheet destination whose only content is a NavigateUpBar given
 * the navigator.
 */
package app.navigation

import app.refund.NavigateUpBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction
import androidx.compose.runtime.Composable

object UnavailableOptionsSheetDestination : ScreenDestination {
    override val baseRoute: String = "unavailable_options_bottom_sheet"

    override val route: String = UnavailableOptionsSheetDestination.baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator: DestinationsNavigator = this.destinationsNavigator
        NavigateUpBar(navigator)
    }

    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * The object is itself a Direction, so calling UnavailableOptionsSheetDestination() returns
     * the object. It can then be passed to navigate like the buildRoute results elsewhere.
     */
    operator fun invoke(): Direction = this
}
