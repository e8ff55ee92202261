/*
 * Defines a bottom-sheet destination with no arguments that shows ExitDialog. The dialog gets the
 * scope's destinationsNavigator so it can navigate from inside the sheet, and invoking the object
 * returns itself as the Direction.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.checkout.ExitDialog
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object CheckoutInterruptSheetRoute : ScreenDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "checkout_interrupt_sheet"

    override val route = baseRoute

    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ExitDialog(destinationsNavigator)
    }
}
