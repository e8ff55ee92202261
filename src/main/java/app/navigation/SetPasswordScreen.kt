/*
 * Defines a destination for setting a password, taking a required customer id in the path and an
 * optional reset token as a query parameter. createRoute builds that route string with the
 * library's Long and String nav types, argsFrom reads both values back from the bundle, and
 * Content passes them, with the navigator and a resolved SnackbarManager, to SetPasswordRoute.
 * Only customerId is mandatory, and a missing token stays null.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.setpassword.SetPasswordRoute
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object SetPasswordScreen : ArgsScreenDestination<SetPasswordScreen.NavArgs> {
	override val baseRoute: String = "set_password_screen"

	/**
	 * customerId sits in the path, so it must always be supplied, while resetToken is a query
	 * parameter and may be left out.
	 */
	override val route: String = "$baseRoute/{customerId}?resetToken={resetToken}"

	override val arguments: List<NamedNavArgument>
		get() = listOf(
			navArgument(name = "resetToken") {
				type = DestinationsStringNavType
				nullable = true
			},
			navArgument(name = "customerId") {
				type = DestinationsLongNavType
			}
		)

	@Composable
	override fun DestinationScope<NavArgs>.Content() {
		val resolver = buildDependencies()
		val args = navArgs
		SetPasswordRoute(
			resetToken = args.resetToken,
			customerId = args.customerId,
			navigator = destinationsNavigator,
			// required (non-optional) dependency lookup
			snackbarManager = resolver.require<SnackbarManager>()
		)
	}

	public fun createRoute(resetToken: String?, customerId: Long): Direction {
		return Direction("$baseRoute/${DestinationsLongNavType.serializeValue(customerId)}?resetToken=${DestinationsStringNavType.serializeValue("resetToken", resetToken)}")
	}

	override fun argsFrom(bundle: Bundle?): NavArgs {
		val resultResetToken = DestinationsStringNavType.safeGet(bundle, "resetToken")
		val resultCustomerId = DestinationsLongNavType.safeGet(bundle, "customerId")
		// Only the customer id is checked; the token passes through whether or not it is null.
		if (resultCustomerId != null) {
			return NavArgs(resetToken = resultResetToken, customerId = resultCustomerId)
		} else {
			throw RuntimeException("'customerId' argument is mandatory, but was not present!")
		}
	}

	public data class NavArgs(
		public val resetToken: String?,
		public val customerId: Long,
	)
}
