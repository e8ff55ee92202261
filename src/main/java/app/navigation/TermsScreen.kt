package app.navigation

import androidx.compose.runtime.Composable
import app.navigation.TermsScreen
import destination.scope.b_2
import tk.g_2

object TermsScreen : NoArgsScreenDestination {

    override fun a(): String {
        return l()
    }

    override fun l(): String {
        return "terms_screen"
    }

    @Composable
    override fun b_2<Unit>.k() {
        TermsScreen(e())
    }

    fun createRoute(): g_2 {
        // Takes no arguments, so the route is this object, "terms_screen".
        return this
    }
}
