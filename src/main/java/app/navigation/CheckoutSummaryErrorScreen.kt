package app.navigation

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope

object CheckoutSummaryErrorScreen : NoArgsScreenDestination {

    override val baseRoute: String = "checkout_summary_error_screen"
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Calls the composable function that shares this object's simple name; the call syntax
        // resolves to that function, not this object.
        app.navigation.CheckoutSummaryErrorScreen(navController)
    }
}
