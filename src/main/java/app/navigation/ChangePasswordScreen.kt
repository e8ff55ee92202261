package app.navigation

import androidx.compose.runtime.Composable
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

public object ChangePasswordScreen : ScreenDestination {
	override val baseRoute: String = "change_password_screen"

	/**
	 * With no arguments, the route is the base route unchanged.
	 */
	override val route: String = baseRoute

	@Composable
	override fun DestinationScope<Unit>.Content() {
		val resolver = buildDependencies()
		app.changepassword.ChangePasswordScreen(
			navigator = destinationsNavigator,
			// navigator used to send the Boolean result back
			resultNavigator = resultBackNavigator<Boolean>(),
			// required (non-optional) dependency lookup
			snackbarManager = resolver.require<SnackbarManager>()
		)
	}

	/**
	 * The destination itself is returned as its route, since nothing needs to be encoded.
	 */
	public fun createRoute(): Direction = this
}
