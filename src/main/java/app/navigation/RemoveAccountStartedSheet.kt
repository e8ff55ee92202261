package app.navigation

import androidx.compose.runtime.Composable
import app.account2.ConfirmDialogScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import tk.c_2
import com.ramcosta.composedestinations.spec.Direction

object RemoveAccountStartedSheet : NoArgsScreenDestination {

    override fun e(): c_2 {
        return tk.d_2.a
    }

    override fun a(): String {
        return l()
    }

    override fun l(): String {
        return "remove_account_started_sheet"
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ConfirmDialogScreen(
            resultPusher = resultBackNavigator<Boolean>()
        )
    }

    fun createRoute(): Direction {
        return this
    }
}
