/*
 * Turns a sign-in cancel mode into navigation: NAVIGATE_UP calls navigateUp on the navigator, and
 * NAVIGATE_TO_DASHBOARD navigates to DashboardScreen, passing false as second argument.
 */
package app.auth.signin2

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.navigation.DashboardScreen
import com.prirovan.app.presentation.auth.signIn.SignInCancelMode

fun SignInCancelMode.handleCancelMode(destinationsNavigator: DestinationsNavigator) {
    when (this) {
        SignInCancelMode.NAVIGATE_UP -> {
            destinationsNavigator.navigateUp()
        }
        SignInCancelMode.NAVIGATE_TO_DASHBOARD -> {
            destinationsNavigator.navigate(DashboardScreen, false)
        }
    }
}
