package app.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.EnumAdapters
import android.os.Bundle
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import app.auth.signin2.SignInScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction
import host.SheetHostState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import navigation.ScopeProvider
import navigation.ScopeResolver
import results.ResultPusher
import results.ViewModelHelper
import destination.scope.ContentScope
import app.ui.theme2.SnackbarManager
import androidx.compose.runtime.Composable

/**
 * Sheet shown for an account that already exists. Email and auth source are path segments, and
 * callbackId is an optional query parameter.
 */
object AlreadySignedUpSheetDestination : NavDestination {
    override val screenName: String = "already_signed_up_sheet"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("email") {
                type = DestinationsStringNavType
            },
            navArgument("authSource") {
                type = EnumAdapters.authSourceAdapter()
            },
            navArgument("callbackId") {
                // callbackId is the only optional argument. Being nullable with a null default
                // lets a route with an empty query value still match.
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

    /**
     * Throws RuntimeException when email or authSource is absent. A missing callbackId stays null.
     */
    override fun fromBundle(bundle: Bundle?): NavArgs {
        val email: String = DestinationsStringNavType.get(bundle, "email") ?: throw RuntimeException(
                "'email' argument is mandatory, but was not present!"
            )
        val authSource: AnalyticsAuthSource = EnumAdapters.authSourceAdapter().get(bundle, "authSource") ?: throw RuntimeException(
                "'authSource' argument is mandatory, but was not present!"
            )
        val callbackId: String? = DestinationsStringNavType.get(bundle, "callbackId")
        return NavArgs(
            email = email,
            authSource = authSource,
            callbackId = callbackId
        )
    }

    /**
     * Names and order here must match the arguments list and buildRoute: email, then authSource in
     * the path, then callbackId in the query.
     */
    override val routePattern: String = AlreadySignedUpSheetDestination.screenName + "/{email}/{authSource}?callbackId={callbackId}"

    @Composable
    override fun ContentScope.Content() {
        val dependencies: ScopeProvider = scopeProvider
        // The cast holds only while args come from this destination's fromBundle.
        val navArgs = args as NavArgs
        val email: String = navArgs.email
        val authSource: AnalyticsAuthSource = navArgs.authSource
        val callbackId: String? = navArgs.callbackId
        val navigator: DestinationsNavigator = this.navigator
        val resolver = dependencies as ScopeResolver
        val snackbarManager: SnackbarManager = resolver.resolve(SnackbarManager::class, false) as SnackbarManager
        val resultDestination: SheetHostState = resolver.resolve(SheetHostState::class, false) as SheetHostState
        // Pushes an AuthNavResult back to the previous entry, so the receiver must expect that
        // type.
        val signInResult: ResultPusher = ViewModelHelper.resultPusher(
            destination,
            AuthNavResult::class.java,
            navController,
            backStackEntry
        )
        SignInScreen(email, authSource, callbackId, navigator, snackbarManager, resultDestination, signInResult)
    }

    /**
     * Each value goes through the same type or adapter declared in arguments, so fromBundle can
     * read it back.
     */
    fun buildRoute(
        email: String,
        authSource: AnalyticsAuthSource,
        callbackId: String?
    ) = Direction(screenName + "/" + DestinationsStringNavType.serializeArgument("email", email) + "/" + EnumAdapters.authSourceAdapter().serialize(authSource) + "?callbackId=" + DestinationsStringNavType.serializeArgument("callbackId", callbackId))

    /**
     * Marks this route as a sheet destination, not a plain screen.
     */
    override val routeType: DestinationStyle = DestinationStyleBottomSheet
}
