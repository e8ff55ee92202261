/*
 * Declares the bottom-sheet destination for cancelling a return, addressed by a complaint flag and
 * a return id, both required path segments. createRoute writes the two values in the same order as
 * the {isComplaint}/{returnId} placeholders, argsFrom reads them back from the Bundle and throws
 * if either is absent, and Content passes them to the refund screen. The sheet's outcome goes back
 * to the previous destination as a Boolean through resultBackNavigator, so whoever opens it reads
 * a Boolean result.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.ui.theme2.SnackbarManager
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object ReturnCancellingScreen : AppNavDestination<ReturnCancellingScreen.ReturnCancellingNavArgs> {

    data class ReturnCancellingNavArgs(
        val isComplaint: Boolean,
        val returnId: String
    ) {
        override fun toString(): String = "NavArgs(isComplaint=$isComplaint, returnId=$returnId)"
    }

    override val baseRoute = "return_cancelling_sheet"

    override val route: String = "$baseRoute/{isComplaint}/{returnId}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isComplaint") {
                type = DestinationsBooleanNavType
            },
            navArgument("returnId") {
                type = DestinationsStringNavType
            },
        )

    @Composable
    override fun DestinationScope<ReturnCancellingNavArgs>.Content() {
        val dependencies = buildDependencies()
        val args = navArgs

        app.refund.ReturnCancellingScreen(
            isCancelled = args.isComplaint,
            returnId = args.returnId,
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = dependencies.require<SnackbarManager>(),
            returnsCancellingResultPusher = resultBackNavigator<Boolean>(),
        )
    }

    override fun argsFrom(bundle: Bundle?): ReturnCancellingNavArgs {
        // Both arguments are path segments, so a bundle lacking either one cannot come from a
        // matched route, and argument construction stops with an exception.
        val isComplaint = DestinationsBooleanNavType.safeGet(bundle, "isComplaint")
            ?: throw RuntimeException("'isComplaint' argument is mandatory, but was not present!")
        val returnId = DestinationsStringNavType.safeGet(bundle, "returnId")
            ?: throw RuntimeException("'returnId' argument is mandatory, but was not present!")
        return ReturnCancellingNavArgs(
            isComplaint = isComplaint,
            returnId = returnId
        )
    }

    fun createRoute(isComplaint: Boolean, returnId: String): Direction {
        // createRoute(true, "R7") gives return_cancelling_sheet/true/R7; the segment order must
        // match route, or each value would be read as the other argument.
        return Direction(
            "$baseRoute/${DestinationsBooleanNavType.serializeValue(isComplaint)}" +
                    "/${DestinationsStringNavType.serializeValue("returnId", returnId)}",
        )
    }
}
