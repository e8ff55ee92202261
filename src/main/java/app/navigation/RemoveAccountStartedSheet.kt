/*
 * Declares an argument-free bottom-sheet destination that shows ConfirmDialog and gives it a
 * Boolean result back navigator. RemoveAccountScreen registers the matching recipient for this
 * sheet and the Boolean type, so the types on both sides must stay in step.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.account2.ConfirmDialog
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object RemoveAccountStartedSheet : NoArgsScreenDestination {

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val baseRoute: String = "remove_account_started_sheet"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ConfirmDialog(
            resultPusher = resultBackNavigator<Boolean>()
        )
    }

    fun createRoute(): Direction {
        return this
    }
}
