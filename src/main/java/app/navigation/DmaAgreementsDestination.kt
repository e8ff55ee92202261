package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.dma.settings.DmaAgreementScreen
import app.dma.settings.DmaAgreementsDestinationType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object DmaAgreementsDestination : AppDestination {
    override val route: String = "dma_agreements_dialog"
    /**
     * startWithSettings is a required path segment. parseArgs throws when it is absent.
     */
    override val routePattern: String = "$route/{startWithSettings}"
    override val navType: DestinationStyle = DmaAgreementsDestinationType
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("startWithSettings") { type = DestinationsBooleanNavType }
        )

    @Composable
    override fun sk.b_2.Content() {
        val args = g() as NavArgs
        DmaAgreementScreen(
            startWithSettings = args.startWithSettings,
            navigator = e(),
        )
    }

    override fun parseArgs(bundle: Bundle?): NavArgs {
        val startWithSettings = DestinationsBooleanNavType.safeGet(bundle, "startWithSettings") ?: throw RuntimeException("'startWithSettings' argument is mandatory, but was not present!")
        return NavArgs(
            startWithSettings = startWithSettings,
        )
    }

    /**
     * Builds route + "/" + the encoded flag, the single segment that routePattern expects.
     */
    fun buildRoute(startWithSettings: Boolean): Direction {
        val sb = StringBuilder()
        sb.append(route)
        sb.append("/")
        sb.append(DestinationsBooleanNavType.serializeValue(startWithSettings))
        return Direction(sb.toString())
    }

    data class NavArgs(
        val startWithSettings: Boolean,
    )
}
