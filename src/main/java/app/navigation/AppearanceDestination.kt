package app.navigation

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import ui.AppearanceScreen

object AppearanceDestination : ScreenDestination {
    override val baseRoute: String = "appearance_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AppearanceScreen(destinationsNavigator = destinationsNavigator)
    }

    /**
     * There are no route arguments, so the object itself serves as its Direction.
     */
    fun asNavigable(): Direction = this
}
