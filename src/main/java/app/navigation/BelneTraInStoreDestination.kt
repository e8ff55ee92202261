package app.navigation

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import belnetra.BelneTraInStoreScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.compose.runtime.Composable

/**
 * Screen without arguments. Its route is the bare screen name.
 */
object BelneTraInStoreDestination : ScreenDestination {
    override val screenName: String = "pay_po_in_store_screen"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator: DestinationsNavigator = this.navigator
        BelneTraInStoreScreen(navigator)
    }

    override val routePattern: String = BelneTraInStoreDestination.screenName
}
