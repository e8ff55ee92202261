/*
 * Defines a navigation destination with no arguments that shows the account password change
 * screen. Content resolves a SnackbarManager from the destination's dependencies and gives the
 * screen a navigator for returning a Boolean result to the caller.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

public object ChangePasswordScreen : ScreenDestination {
	override val baseRoute: String = "change_password_screen"

	override val route: String = baseRoute

	@Composable
	override fun DestinationScope<Unit>.Content() {
		val resolver = buildDependencies()
		account.password.ChangePasswordScreen(
			destinationsNavigator = destinationsNavigator,
			// navigator used to send the Boolean result back
			editDataResultPusher = resultBackNavigator<Boolean>(),
			// required (non-optional) dependency lookup
			snackbarHandler = resolver.require<SnackbarManager>()
		)
	}

	/**
	 * The route has no placeholders, so the object itself serves as the Direction.
	 */
	public fun createRoute(): Direction = this
}
