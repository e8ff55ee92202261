/*
 * Declares an argument-free destination that shows RegulationsScreen and passes it the navigator
 * for further moves.
 */
package app.navigation

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.payment4.RegulationsScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.compose.runtime.Composable

object BelneTraInStoreDestination : ScreenDestination {
    val screenName: String = "pay_po_in_store_screen"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator: DestinationsNavigator = this.destinationsNavigator
        RegulationsScreen(navigator)
    }

    /**
     * baseRoute and route both equal screenName, since there are no arguments to append.
     */
    override val baseRoute: String = BelneTraInStoreDestination.screenName
    override val route: String = baseRoute
}
