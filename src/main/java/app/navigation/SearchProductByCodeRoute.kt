/*
 * Defines a destination with no arguments that renders ScannerScreen with the scope's navigator.
 * Unlike the sheet routes, it sets no style here, and invoking it returns itself as the Direction.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.scanner.ScannerScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SearchProductByCodeRoute : ScreenDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "search_product_by_code_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ScannerScreen(destinationsNavigator)
    }
}
