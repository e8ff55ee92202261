package app.navigation

import androidx.compose.runtime.Composable
import app.navigation.TermsScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object TermsScreen : NoArgsScreenDestination {

    override fun a(): String {
        return l()
    }

    override fun l(): String {
        return "terms_screen"
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        TermsScreen(destinationsNavigator)
    }

    fun createRoute(): Direction {
        // Takes no arguments, so the route is this object, "terms_screen".
        return this
    }
}
