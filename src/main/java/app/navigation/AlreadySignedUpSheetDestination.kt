/*
 * Declares a bottom-sheet destination that carries an email, an analytics auth source and an
 * optional callback id, and shows SignInScreen with them. buildRoute encodes the three values into
 * a route string, the navigation library matches that string against route, and argsFrom rebuilds
 * NavArgs from the resulting Bundle before Content reads navArgs. The argument names in arguments,
 * route, argsFrom and buildRoute must stay identical, or values are lost or argsFrom throws.
 */
package app.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.EnumAdapters
import android.os.Bundle
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import app.auth.signin2.SignInScreen
import androidx.compose.material.ModalBottomSheetState
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import app.ui.theme2.SnackbarManager
import androidx.compose.runtime.Composable

object AlreadySignedUpSheetDestination : ArgsScreenDestination<AlreadySignedUpSheetDestination.NavArgs> {
    override val baseRoute: String = "already_signed_up_sheet"

    /**
     * The list is built afresh on each read. email and authSource have no default, so they must be
     * in the route. callbackId is nullable with a null default, so it can be left out of the
     * query.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("email") {
                type = DestinationsStringNavType
            },
            navArgument("authSource") {
                type = EnumAdapters.authSourceAdapter()
            },
            navArgument("callbackId") {
                type = DestinationsStringNavType
                nullable = true
                defaultValue = null
            }
        )

    data class NavArgs(
        val email: String,
        val authSource: AnalyticsAuthSource,
        val callbackId: String? = null
    )

    override fun argsFrom(bundle: Bundle?): NavArgs {
        val email: String = DestinationsStringNavType.safeGet(bundle, "email") ?: throw RuntimeException(
                "'email' argument is mandatory, but was not present!"
            )
        // The adapter's result is cast to a nullable AnalyticsAuthSource so that a missing value
        // reaches the elvis throw.
        val authSource: AnalyticsAuthSource = EnumAdapters.authSourceAdapter().safeGet(bundle, "authSource") as AnalyticsAuthSource? ?: throw RuntimeException(
                "'authSource' argument is mandatory, but was not present!"
            )
        // There is no check here, so an absent callbackId simply becomes null.
        val callbackId: String? = DestinationsStringNavType.safeGet(bundle, "callbackId")
        return NavArgs(
            email = email,
            authSource = authSource,
            callbackId = callbackId
        )
    }

    /**
     * email and authSource are path segments, while callbackId is a query parameter, which matches
     * its optional declaration above.
     */
    override val route: String = AlreadySignedUpSheetDestination.baseRoute + "/{email}/{authSource}?callbackId={callbackId}"

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        val email: String = navArgs.email
        val authSource: AnalyticsAuthSource = navArgs.authSource
        val callbackId: String? = navArgs.callbackId
        val navigator: DestinationsNavigator = destinationsNavigator
        val snackbarManager: SnackbarManager = dependencies.require<SnackbarManager>()
        // Lets SignInScreen hand an AuthNavResult back to the destination that opened this sheet.
        val signInResult = resultBackNavigator<AuthNavResult>()
        // The sheet state comes from the dependency container, not from navArgs, so the host must
        // supply it along with the SnackbarManager.
        val sheetState: ModalBottomSheetState = dependencies.require<ModalBottomSheetState>()
        SignInScreen(email, authSource, callbackId, navigator, snackbarManager, sheetState, signInResult)
    }

    fun buildRoute(
        email: String,
        authSource: AnalyticsAuthSource,
        callbackId: String?
    ) = Direction(baseRoute + "/" + DestinationsStringNavType.serializeValue("email", email) + "/" + EnumAdapters.authSourceAdapter().serializeValue(authSource) + "?callbackId=" + DestinationsStringNavType.serializeValue("callbackId", callbackId))

    override val style: DestinationStyle = DestinationStyleBottomSheet
}
