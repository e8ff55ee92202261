package app.navigation

import androidx.compose.runtime.Composable
import app.map.ui.ScreenStateContent
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object OpenLocationSettingsSheet : NoArgsScreenDestination {

    override val baseRoute: String = "open_location_settings_sheet"
    /**
     * No arguments, so the route is the bare baseRoute and this object can serve as its own
     * Direction.
     */
    override val route: String = baseRoute
    /**
     * Shown as a bottom sheet rather than a full screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ScreenStateContent(destinationsNavigator)
    }

    // The destination itself is the direction, as it takes no arguments.
    fun createRoute(): Direction {
        return this
    }
}

/** Opens the sheet that asks to turn on the device location in the system settings. */
fun com.ramcosta.composedestinations.navigation.DestinationsNavigator.navToOpenLocationSettingsSheet() {
    navigate(OpenLocationSettingsSheet.createRoute())
}
