/*
 * Declares the profile settings screen as a destination without arguments. Its content wires
 * ProfileSettingsScreen to the navigator and to a SnackbarManager taken from this destination's
 * dependency container. It also passes two Boolean result recipients, one for
 * PersonalDataDestination and one for ChangePasswordScreen, so the profile screen can react when
 * either of them returns.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.account2.ProfileScreen as ProfileSettingsScreen
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object ProfileScreen : NoArgsDestination {
  override val baseRoute: String = "profile_screen"

  override val route: String = baseRoute

  // A destination without arguments is its own direction.
  operator fun invoke(): Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    val dependenciesContainer = buildDependencies()
    val navigator = destinationsNavigator
    // Each recipient gets only the Boolean results sent back by the destination named as its first
    // type argument.
    val emailPersonalData = resultRecipient<PersonalDataDestination, Boolean>()
    val emailPassword = resultRecipient<ChangePasswordScreen, Boolean>()
    ProfileSettingsScreen(
      destinationsNavigator = navigator,
      personalDataResultReceiver = emailPersonalData,
      changePasswordResultReceiver = emailPassword,
      snackbarHandler = dependenciesContainer.require<SnackbarManager>()
    )
  }
}
