package app.navigation

import androidx.compose.runtime.Composable
import app.account2.ConfirmDialogScreen
import destination.scope.b_2
import tk.c_2
import tk.g_2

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
    override fun b_2<Unit>.k() {
        ConfirmDialogScreen(
            resultPusher = rk.d_2.b(d(), Boolean::class.javaObjectType, c(), a())
        )
    }

    fun createRoute(): g_2 {
        return this
    }
}
