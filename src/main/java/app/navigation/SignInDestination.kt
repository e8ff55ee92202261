/*
 * Defines the sign-in destination, with a required auth source in the path and an optional
 * callback id and cancel mode in the query. buildRoute always writes both query keys, and the
 * arguments list gives them the defaults null and NAVIGATE_UP. argsFrom rebuilds NavArgs from the
 * bundle with the same adapters. Content passes everything to SignInScreen, along with a
 * back-navigator that returns an AuthNavResult and two recipients that receive ZalroRiaNavResult
 * from the terms and privacy policy screens.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.auth.signin2.SignInScreen
import app.bundle.serializers.EnumAdapters
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.auth.signIn.SignInCancelMode
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaNavResult
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SignInDestination : NavDestination<SignInDestination.NavArgs> {

    override val baseRoute = "sign_in_screen"

    /**
     * Each query parameter takes the form key={key}, joined by &, and buildRoute writes the same
     * layout.
     */
    override val route: String =
        "$baseRoute/{authSource}?callbackId={callbackId}&cancelMode={cancelMode}"

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        val navArgs = navArgs
        val authSource = navArgs.authSource
        val callbackId = navArgs.callbackId
        val cancelMode = navArgs.cancelMode
        val navigator = destinationsNavigator

        val snackbarManager: SnackbarManager =
            dependencies.require<SnackbarManager>()

        // Both recipients expect the same ZalroRiaNavResult type, so they are told apart only by
        // the destination type argument and by the SignInScreen parameter each one is passed to.
        val authResultRf = resultBackNavigator<AuthNavResult>()
        val zalroRiaVm =
            resultRecipient<AcceptTermsScreen, ZalroRiaNavResult>()
        val acceptPrivacyPolicyVm =
            resultRecipient<AcceptPrivacyPolicyDestination, ZalroRiaNavResult>()

        SignInScreen(
            authSource = authSource,
            providerLabel = callbackId,
            cancelMode = cancelMode,
            destinationsNavigator = navigator,
            snackbarHandler = snackbarManager,
            signInResultPusher = authResultRf,
            acceptTermsResultReceiver = zalroRiaVm,
            acceptPrivacyPolicyResultReceiver = acceptPrivacyPolicyVm
        )
    }

    override fun argsFrom(bundle: Bundle?) = NavArgs(
        authSource = EnumAdapters.authSourceAdapter().safeGet(bundle, "authSource") as AnalyticsAuthSource?
            ?: throw RuntimeException("'authSource' argument is mandatory, but was not present!"),
        callbackId = DestinationsStringNavType.safeGet(bundle, "callbackId"),
        cancelMode = EnumAdapters.signInCancelModeAdapter().safeGet(bundle, "cancelMode") as SignInCancelMode?
            ?: throw RuntimeException("'cancelMode' argument is not mandatory and not nullable but was not present!")
    )

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("authSource") {
                type = EnumAdapters.authSourceAdapter()
            },
            navArgument("callbackId") {
                type = DestinationsStringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("cancelMode") {
                type = EnumAdapters.signInCancelModeAdapter()
                // Matches the defaults in buildRoute and NavArgs, so an omitted cancelMode means
                // NAVIGATE_UP whichever way the destination is reached.
                defaultValue = SignInCancelMode.NAVIGATE_UP
            },
        )

    fun buildRoute(
        authSource: AnalyticsAuthSource,
        callbackId: String? = null,
        cancelMode: SignInCancelMode = SignInCancelMode.NAVIGATE_UP
    ) = Direction(buildString {
        append(baseRoute).append("/")
        append(EnumAdapters.authSourceAdapter().serializeValue(authSource))
        append("?")
        // callbackId is written even when it is null, and the trailing & separates it from
        // cancelMode.
        append("callbackId").append("=").append(DestinationsStringNavType.serializeValue("callbackId", callbackId)).append("&")
        append("cancelMode").append("=").append(EnumAdapters.signInCancelModeAdapter().serializeValue(cancelMode))
    })

    data class NavArgs(
        val authSource: AnalyticsAuthSource,
        val callbackId: String? = null,
        val cancelMode: SignInCancelMode = SignInCancelMode.NAVIGATE_UP,
    )
}
