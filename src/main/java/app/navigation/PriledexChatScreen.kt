/*
 * Declares a destination with no arguments whose content only calls showFragmentContainer. toRoute
 * returns the object itself as its Direction.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.helpdesk2.showFragmentContainer
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object PriledexChatScreen : ScreenDestination {
    override val baseRoute = "priledex_chat_screen"
    override val route = baseRoute

    fun toRoute(): Direction = this
    @Composable
    override fun DestinationScope<Unit>.Content() {
        showFragmentContainer()
    }
}
