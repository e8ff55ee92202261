/*
 * Declares a dialog destination for DmaAgreementScreen that takes one required boolean path
 * argument. argsFrom reads that argument back from the bundle and hands it to the screen as
 * settingsVisible. buildRoute encodes the same argument into the path, so both must use the same
 * key and NavType.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.dma.settings.DmaAgreementScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object DmaAgreementsDestination : ArgsDestination<DmaAgreementsDestination.NavArgs> {
    override val baseRoute: String = "dma_agreements_dialog"
    /**
     * startWithSettings is a required path segment. argsFrom throws when it is absent.
     */
    override val route: String = "$baseRoute/{startWithSettings}"
    /**
     * DestinationStyle.Dialog.Default makes the navigation library show this destination as a
     * dialog instead of a full screen.
     */
    override val style: DestinationStyle = DestinationStyle.Dialog.Default
    /**
     * The argument is neither nullable nor given a default, so it has to appear in the path for
     * the route to match.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("startWithSettings") { type = DestinationsBooleanNavType }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        DmaAgreementScreen(
            settingsVisible = navArgs.startWithSettings,
            destinationsNavigator = destinationsNavigator,
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // The elvis throw turns a missing value into an exception while the args are built,
        // instead of handing the screen a fallback value.
        val startWithSettings = DestinationsBooleanNavType.safeGet(bundle, "startWithSettings") ?: throw RuntimeException("'startWithSettings' argument is mandatory, but was not present!")
        return NavArgs(
            startWithSettings = startWithSettings,
        )
    }

    /**
     * Builds route + "/" + the encoded flag, the single segment that the route expects.
     */
    fun buildRoute(startWithSettings: Boolean): Direction {
        // For example, buildRoute(true) yields the base route, a slash and the encoded true, which
        // argsFrom reads back as true.
        val sb = StringBuilder()
        sb.append(baseRoute)
        sb.append("/")
        sb.append(DestinationsBooleanNavType.serializeValue(startWithSettings))
        return Direction(sb.toString())
    }

    data class NavArgs(
        val startWithSettings: Boolean,
    )
}
