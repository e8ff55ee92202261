/*
 * Declares a bottom sheet destination with no arguments that shows the sign-out screen.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.signout.SignOutScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object SignOutSheetDestination : NoArgsDestination {
    private const val ROUTE = "sign_out_sheet"
    /**
     * There are no arguments, so the pattern is the bare route and nothing needs to be serialized.
     */
    private const val ROUTE_PATTERN = ROUTE

    override val baseRoute: String get() = ROUTE
    override val route: String get() = ROUTE_PATTERN

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Only the navigator is passed, so the screen itself must handle any navigation away, such
        // as closing the sheet.
        SignOutScreen(destinationsNavigator)
    }

    /**
     * The sheet style is what makes this destination appear as a bottom sheet.
     */
    override val style: DestinationStyle =
        DestinationStyleBottomSheet

    // Without arguments the destination is its own direction.
    fun buildRoute(): Direction = this
}
