/*
 * Compose navigation helpers built on Compose Destinations. The two result handlers turn a
 * NavResult into either onResult or emptyAction, the Boolean one treating cancel and false alike.
 * navigateWithPopUpTo may first remove the current screen, then navigates with options that pop up
 * to a given route, saving its state, and open the target single-top with restored state.
 */
package app.ui.util

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.ramcosta.composedestinations.navigation.clearBackStack as clearBackStackOf
import com.ramcosta.composedestinations.navigation.popBackStack as popBackStackTo
import com.ramcosta.composedestinations.navigation.popUpTo as popUpToRoute
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.spec.Route

@Composable
fun ResultRecipient<*, Boolean>.handleBooleanNavResult(
    onResult: () -> Unit,
    emptyAction: () -> Unit = ::emptyActionBoolean
) = onNavResult { result ->
    onBooleanNavResult(onResult, emptyAction, result)
}

private fun emptyActionBoolean() = Unit

private fun onBooleanNavResult(
    onResult: () -> Unit,
    emptyAction: () -> Unit,
    result: NavResult<Boolean>
) {
    // A cancelled result counts as false
    val value = when (result) {
        is NavResult.Canceled -> false
        is NavResult.Value -> result.value
    }
    // Value(true) runs onResult; Value(false) and Canceled both run emptyAction.
    when (value) {
        true -> onResult()
        false -> emptyAction()
    }
}

@Composable
fun <R> ResultRecipient<*, R>.handleNavResult(
    onResult: (R) -> Unit,
    emptyAction: () -> Unit = ::emptyActionNav
) = onNavResult { result ->
    onNavResult(onResult, emptyAction, result)
}

private fun <R> onNavResult(
    onResult: (R) -> Unit,
    emptyAction: () -> Unit,
    result: NavResult<R>
) {
    // Only a Value reaches onResult, even one holding null when R is nullable; Canceled goes to
    // emptyAction.
    when (result) {
        is NavResult.Value -> onResult(result.value)
        else -> emptyAction()
    }
}

private fun emptyActionNav() = Unit

fun NavController.navigateWithPopUpTo(
    route: String,
    currentScreen: Route? = null,
    popUpTo: Route
) {
    // When clearing the back stack for currentScreen reports false, currentScreen is popped
    // inclusively without saving its state.
    if (currentScreen != null && !clearBackStackOf(currentScreen)) {
        popBackStackTo(currentScreen, true, false)
    }
    // The NavOptionsBuilder receiver is passed as an argument, which picks the private
    // configureNavigation overload, not the NavController extension of the same name.
    navigate(
        route,
        { configureNavigation(popUpTo, this) }
    )
}

/** Opens [route] over [parent], the one instance on top, with its saved state. */
fun NavController.configureNavigation(route: String, parent: Route) = navigateWithPopUpTo(route, popUpTo = parent)

private fun configureNavigation(
    popUpState: Route,
    navigate: NavOptionsBuilder
) {
    navigate.popUpToRoute(popUpState, ::configurePopUpTo)
    // A target already on top is reused instead of stacked twice.
    navigate.launchSingleTop = true
    navigate.restoreState = true
}

// The popped tab's state is saved (restoreState brings it back), and the dashboard stays as the base of the stack.
private fun configurePopUpTo(popUpTo: PopUpToBuilder) {
    popUpTo.saveState = true
}
