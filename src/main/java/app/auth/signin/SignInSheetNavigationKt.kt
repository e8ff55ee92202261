/*
 * Connects the sign-in prompt to analytics and navigation. SignInSheet picks a title from the
 * sheet type, and each button records a tracking event for the auth source before navigating to
 * the sign-in or sign-up destination. The same authSource and optional callbackId pass unchanged
 * from the sheet into either route. navigateToSignInSheet opens this sheet as its own destination
 * and carries the type there so the title can be chosen.
 */
package app.auth.signin

import androidx.compose.runtime.Composable
import app.analytics.events2.AuthTracking
import app.navigation.SignInDestination
import app.navigation.SignInSheetDestination
import app.navigation.SignUpDestination
import com.prirovan.app.presentation.auth.common.SignInSheetType
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import androidx.compose.ui.res.stringResource
import app.resources2.ResourceIds

/**
 * Defaults to the wishlist title when no type is given, and callbackId stays null unless the
 * caller passes one; that null is forwarded to both routes as is.
 */
@Composable
fun SignInSheet(
    authSource: AnalyticsAuthSource,
    type: SignInSheetType = SignInSheetType.WISHLIST,
    callbackId: String? = null,
    destinationsNavigator: DestinationsNavigator,
) {
    val titleIds = signInSheetTitle(type = type)
    SignInPrompt(
        description = titleIds,
        signInButtonLabel = stringResource(id = ResourceIds.signInLabel),
        signUpButtonLabel = stringResource(id = ResourceIds.signUpLabel),
        signInButtonAction = {
            AuthTracking.trackLoginClick(authSource = authSource)
            navigateToSignIn(
                destinationsNavigator = destinationsNavigator,
                authSource = authSource,
                callbackId = callbackId
            )
        },
        signUpButtonAction = {
            AuthTracking.trackSignUpClick(authSource = authSource)
            navigateToSignUp(
                destinationsNavigator = destinationsNavigator,
                authSource = authSource,
                callbackId = callbackId
            )
        },
    )
}

private fun navigateToSignIn(
    destinationsNavigator: DestinationsNavigator,
    authSource: AnalyticsAuthSource,
    callbackId: String?,
) {
    destinationsNavigator.navigate(
        direction = SignInDestination.buildRoute(
            authSource = authSource,
            callbackId = callbackId
        )
    )
}

/**
 * Declared as an extension on the navigator so that any screen holding one can open the sheet; its
 * default null callbackId matches SignInSheet's default.
 */
fun DestinationsNavigator.navigateToSignInSheet(
    authSource: AnalyticsAuthSource,
    type: SignInSheetType,
    callbackId: String? = null,
) {
    navigate(
        direction = SignInSheetDestination.buildRoute(
            authSource = authSource,
            type = type,
            callbackId = callbackId,
        )
    )
}

private fun navigateToSignUp(
    destinationsNavigator: DestinationsNavigator,
    authSource: AnalyticsAuthSource,
    callbackId: String?,
) {
    destinationsNavigator.navigate(
        direction = SignUpDestination.asRoute(
            authSource = authSource,
            callbackId = callbackId
        )
    )
}
