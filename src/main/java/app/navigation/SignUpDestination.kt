/*
 * Builds the sign-up destination, which takes a required authentication source and an optional
 * callback id. asRoute puts the source in the path through an enum adapter and the id in a query
 * parameter. argsFrom rebuilds NavArgs and fails when the source is missing. Content builds the
 * dependencies and fetches a SnackbarManager from them. It then sets up a result navigator back to
 * the caller and three result recipients for screens opened during sign-up, and passes all of them
 * to signUpRoute.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.EnumAdapters
import signup.signUpRoute
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaNavResult
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object SignUpDestination : ArgsScreenDestination<SignUpDestination.NavArgs> {
    override val baseRoute: String = "sign_up_screen"

    /**
     * authSource is a path segment and therefore needed for a match; callbackId is an optional
     * query key.
     */
    override val route: String = buildString {
        append("${baseRoute}/")
        append("{authSource}?")
        append("callbackId={callbackId}")
    }

    data class NavArgs(val authSource: AnalyticsAuthSource, val callbackId: String? = null)

    override val arguments: List<NamedNavArgument> get() {
        return listOf(
            navArgument("authSource") {
                // A custom enum adapter; the same one serializes the value in asRoute and parses
                // it in argsFrom, so the two stay compatible.
                type = EnumAdapters.authSourceAdapter()
            },
            navArgument("callbackId") {
                type = DestinationsStringNavType
                // Nullable with a null default, so a route without callbackId yields a null id.
                nullable = true
                defaultValue = null
            }
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // Throws when the enum cannot be read from the bundle, because NavArgs requires a non-null
        // source.
        val authSource: AnalyticsAuthSource = (EnumAdapters.authSourceAdapter().safeGet(bundle, "authSource") as AnalyticsAuthSource?) ?: throw RuntimeException("'authSource' argument is mandatory, but was not present!")
        val callbackId: String? = DestinationsStringNavType.safeGet(bundle, "callbackId")
        return NavArgs(authSource = authSource, callbackId = callbackId)
    }

    fun asRoute(authSource: AnalyticsAuthSource, callbackId: String? = null): Direction {
        // Unlike the Long and Float nav types in the other destinations, the string serializer is
        // given the argument name as well as the value.
        return Direction("$baseRoute/${EnumAdapters.authSourceAdapter().serializeValue(authSource)}?callbackId=${DestinationsStringNavType.serializeValue("callbackId", callbackId)}")
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // Built first because the SnackbarManager below is looked up from these dependencies with
        // require.
        val dependencies = buildDependencies()
        val navArgs: NavArgs = navArgs
        val authSource: AnalyticsAuthSource = navArgs.authSource
        val callbackId: String? = navArgs.callbackId
        val navigationNavigator = destinationsNavigator
        val snackbarManager = dependencies.require<SnackbarManager>()
        // Sends an AuthNavResult back to whichever screen opened sign-up.
        val resultBackNavigator = resultBackNavigator<AuthNavResult>()
        // Results coming back from the screens opened during sign-up.
        val alreadySignedUpRecipient = resultRecipient<AlreadySignedUpSheetDestination, AuthNavResult>()
        // Terms and privacy policy both report ZalroRiaNavResult. They are kept apart only
        // by the screen class passed as the second argument.
        val termsRecipient = resultRecipient<AcceptTermsScreen, ZalroRiaNavResult>()
        val privacyPolicyRecipient = resultRecipient<AcceptPrivacyPolicyDestination, ZalroRiaNavResult>()

        // The callback id is handed over as the email parameter and is null when the route had no
        // callbackId.
        signUpRoute(
            authSource = authSource,
            email = callbackId,
            destinationsNavigator = navigationNavigator,
            snackbarHandler = snackbarManager,
            signUpResultPusher = resultBackNavigator,
            alreadySignedUpResultReceiver = alreadySignedUpRecipient,
            acceptTermsResultReceiver = termsRecipient,
            acceptPrivacyPolicyResultReceiver = privacyPolicyRecipient,
        )
    }
}
